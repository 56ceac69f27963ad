/*
 * Loads the home page banner list and the latest notices over Volley and reports each outcome
 * through the view callbacks. banner builds a Handler that moves the pager forward one page. Once
 * banners arrive, it wires listeners so that each page selection re-arms a 3000 ms advance,
 * dragging cancels it, and detaching from the window stops it, which gives timed rotation.
 * autoNotice fetches the first 10 notices with a token header and keeps their ids in mNoticeIds in
 * the same order as the titles it shows. toNoticeDetail uses that order to turn a tapped position
 * into an id, so it needs a successful autoNotice first.
 */
package com.belvovio.propro.community.f_home_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.BannerAdapter;
import com.belvovio.propro.community.f_community_service.notice.NoticeDetailActivity;
import com.belvovio.propro.community.view.AutoVerticalViewView;
import com.belvovio.propro.propro.bean.BannerList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @Description: 社区首页 轮播图与公告
 */
public class MainHomePagePresenterNew {

    /**
     * Receives every success and failure outcome; context is used for the Volley queue, the banner
     * adapter and starting activities.
     */
    private MainHomePageViewNew view;
    private Context context;
    /**
     * Replaced by a new list on every banner response, never appended to.
     */
    private List<BannerList> mBannerList;
    /**
     * Created again on each banner() call; the pager listeners read this field when they run, so
     * they act on the latest handler.
     */
    private Handler mHandler;
    /**
     * Index i holds the id of the notice whose title is at index i in the notice view.
     */
    private List<String> mNoticeIds = new ArrayList<String>();
    private final int HOME_AD_RESULT = 1;

    public MainHomePagePresenterNew(MainHomePageViewNew view, Context context) {
        this.view = view;
        this.context = context;
    }

    //轮播图
    @SuppressLint("HandlerLeak")
    public void banner(final ViewPager viewPager) {
        // 处理轮播图每隔一段时间切换一张
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HOME_AD_RESULT) {
                    // Moves one page forward with animation; the index only grows, and the dots
                    // use position % size.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringrequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/banner/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing "result" array throws JSONException, which hides the
                            // banner.
                            JSONArray bannerArray = jsonObject.getJSONArray("result");
                            mBannerList = new ArrayList<BannerList>();
                            for (int i = 0; i < bannerArray.length(); i++) {
                                // Each element must carry string fields img, link_type and
                                // link_object, or getString throws and the whole banner is hidden.
                                JSONObject bannerList = (JSONObject) bannerArray.opt(i);
                                BannerList ban = new BannerList();
                                ban.setImg(bannerList.getString("img"));
                                ban.setLink_type(bannerList.getString("link_type"));
                                ban.setLink_object(bannerList.getString("link_object"));
                                mBannerList.add(ban);
                            }
                            // Final so the page listener can take position % size for the dot
                            // index.
                            final int size = mBannerList.size();
                            if (size >= 1) {
                                view.isBanner(true);
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float offset, int offsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // 显示对应的小圆点
                                        view.refreshPoint(position % size);
                                        // Cancels any pending advance and re-arms it, so the next
                                        // automatic move is always 3000 ms after the latest
                                        // selection, whether a swipe or the timer caused it.
                                        if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.removeMessages(HOME_AD_RESULT);
                                        }
                                        mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        // 用户拖动时不自动滚动
                                        if (ViewPager.SCROLL_STATE_DRAGGING == state && mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.removeMessages(HOME_AD_RESULT);
                                        }
                                    }
                                });
                                // Pauses rotation while the pager is off the window and resumes
                                // it, without duplicating a pending message, when it is attached
                                // again.
                                viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                    @Override
                                    public void onViewAttachedToWindow(View v) {
                                        if (!mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                        }
                                    }

                                    @Override
                                    public void onViewDetachedFromWindow(View v) {
                                        mHandler.removeMessages(HOME_AD_RESULT);
                                    }
                                });
                                // The adapter is set before setCurrentItem so the start position
                                // refers to real pages.
                                viewPager.setAdapter(new BannerAdapter(context, mBannerList));
                                view.initPointsLayout(size);
                                // Starts at a multiple of size, for example size 4 gives position
                                // 4000, and 4000 % 4 = 0 selects the first dot.
                                viewPager.setCurrentItem(size * 1000, false);
                                // A null window token means the pager is not attached yet, and the
                                // attach listener starts the timer later.
                                if (viewPager.getWindowToken() != null) {
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                }
                            } else {
                                // An empty result array hides the banner area.
                                view.isBanner(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.isBanner(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("aaa", volleyError.toString());
                // Network or HTTP errors hide the banner in the same way an empty or malformed
                // response does.
                view.isBanner(false);
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringrequest);
    }

    /**
     * 公告轮播：最新一页公告的标题
     */
    public void autoNotice(final AutoVerticalViewView mAutoNoticeView, final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Always asks for page 1 with 10 items, so only the newest notices are shown.
        StringRequest stringrequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/notice/list?pageIndex=1&pageSize=10",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Code "200" shows the notices, "403" reports a rejected token with
                            // the server message, and any other code is a general failure with
                            // that message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray noticeArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                List<String> titles = new ArrayList<String>();
                                // Cleared before refilling so ids line up with the new titles
                                // index by index.
                                mNoticeIds.clear();
                                for (int i = 0; i < noticeArray.length(); i++) {
                                    JSONObject notice = (JSONObject) noticeArray.opt(i);
                                    titles.add(notice.getString("title"));
                                    mNoticeIds.add(notice.getString("id"));
                                }
                                // The view receives titles only after every element has parsed.
                                mAutoNoticeView.setViews(titles);
                                view.success();
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("公告列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("aaa", volleyError.toString());
                view.failed("公告列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Volley calls getHeaders when it sends the request, so the token captured at call
                // time goes with it.
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringrequest);
    }

    /**
     * 跳转至公告详情
     */
    public void toNoticeDetail(int position) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        // position must lie within the last loaded notice list, 0 to 9 at most, or get throws
        // IndexOutOfBoundsException.
        intent.putExtra("id", mNoticeIds.get(position));
        context.startActivity(intent);
    }
}
