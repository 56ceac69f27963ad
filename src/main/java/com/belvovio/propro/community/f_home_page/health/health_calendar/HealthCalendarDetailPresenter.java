/*
 * Loads one health calendar entry by id with Volley and passes its title, creation time and HTML
 * content to the view. When the entry has images, it also runs an auto-advancing carousel on the
 * given ViewPager. A Handler created in ShowDetail moves the pager one page forward whenever it
 * receives HOME_AD_RESULT. The page listener reschedules that message three seconds after each
 * page change, a drag cancels it, and attaching or detaching the pager starts or stops it. The
 * collected image strings are used here only for their count, which sets the number of dots and
 * the modulo.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthCalendarDetailPresenter {
    /**
     * What code of the auto-advance message; every send, check and removal below uses it.
     */
    private final int HOME_AD_RESULT = 0x01;
    private Context context;
    private HealthCalendarDetailView view;
    private Handler mHandler;
    private List<String> mBannerList = new ArrayList<>();

    public HealthCalendarDetailPresenter(HealthCalendarDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void ShowDetail(final String id, final ViewPager mViewPager) {
        // Created on the thread that calls ShowDetail and run on that thread's looper. Each
        // message moves the pager one item forward with animation.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HOME_AD_RESULT) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
            }
        };
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/health/calendar/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray imgs = result.getJSONArray("imgs");
                                for (int i = 0; i < imgs.length(); i++) {
                                    mBannerList.add(imgs.opt(i).toString());
                                }
                                view.ShowDteail(result.getString("title"), result.getString("create_time"), result.getString("content"));
                                // Captured as final so the page listener can reduce positions by
                                // the image count.
                                final int size = mBannerList.size();
                                if (size >= 1) {
                                    view.isBanner(true);
                                    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // Reduces the pager position to a dot index; with 3
                                            // images, position 3001 lights dot 1. Any pending
                                            // message is removed before a new one is sent, so only
                                            // one advance is queued and each page stays about 3000
                                            // ms.
                                            view.refreshPoint(position % size);
                                            if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                                mHandler.removeMessages(HOME_AD_RESULT);
                                            }
                                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                            // A user drag cancels the pending advance. The next
                                            // page selection schedules a fresh one.
                                            if (ViewPager.SCROLL_STATE_DRAGGING == state && mHandler.hasMessages(HOME_AD_RESULT)) {
                                                mHandler.removeMessages(HOME_AD_RESULT);
                                            }
                                        }
                                    });
                                    mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                        @Override
                                        public void onViewAttachedToWindow(View v) {
                                            // Restarts auto-advance when the pager comes back into
                                            // a window, without queuing a second message.
                                            // Detaching removes it, so the handler stops moving a
                                            // pager that is not shown.
                                            if (!mHandler.hasMessages(HOME_AD_RESULT)) {
                                                mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                            }
                                        }

                                        @Override
                                        public void onViewDetachedFromWindow(View v) {
                                            mHandler.removeMessages(HOME_AD_RESULT);
                                        }
                                    });
                                    view.initPointsLayout(size);
                                    // Starts far from item 0 so the user can also swipe backwards.
                                    // The start index is a multiple of size, so it maps to dot 0,
                                    // which initPointsLayout already highlighted; for example, 3
                                    // images gives item 3000, and 3000 % 3 = 0.
                                    mViewPager.setCurrentItem(size * 1000, false);
                                    // The attach listener only reports later attach events. If the
                                    // pager is already in a window, the first advance is scheduled
                                    // here instead.
                                    if (mViewPager.getWindowToken() != null) {
                                        mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                    }
                                } else {
                                    view.isBanner(false);
                                }
                                view.ShowCalendarDetailSuccess();
                            } else {
                                view.ShowCalendarDetailFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Covers an unparsable body and any missing key, such as imgs, title,
                            // create_time or content. Both are reported with one fixed message.
                            e.printStackTrace();
                            view.ShowCalendarDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.ShowCalendarDetailFailed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
