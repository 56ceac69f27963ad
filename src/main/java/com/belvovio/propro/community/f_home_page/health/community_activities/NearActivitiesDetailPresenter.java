/*
 * Loads one activity's details and its cover images with a GET request. It passes the text fields
 * to the view and, when at least one cover is returned, runs an auto-advancing banner on the given
 * ViewPager. Each advance is driven by a Handler message. Selecting a page re-arms a 3-second
 * timer, a drag cancels it, and attaching or detaching the pager restarts or stops it. A second
 * request asks whether a user may reserve the activity. Both requests report server refusals,
 * unparsable replies and network errors through view.failed.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

public class NearActivitiesDetailPresenter {
    private NearActivitiesDetailView view;
    private Context context;
private Handler mHandler;
    /**
     * Message code for the only message mHandler handles; every post and removal on the handler
     * uses it, so removing it clears any pending advance.
     */
    private final int HOME_AD_RESULT = 1;
    /**
     * Cover URIs read from the detail reply; its size decides whether the banner is shown and how
     * many dots are laid out.
     */
    private List<String> mBannerList = new ArrayList<>();
    public NearActivitiesDetailPresenter(NearActivitiesDetailView nearActivitiesDetailView,Context context) {
        this.context=context;
        this.view=nearActivitiesDetailView;
    }
    /**
     * The banner code in the reply listener needs mViewPager, so the pager is captured by the
     * Handler and by the page and attach listeners set up below.
     */
    public void ShowDetail(String id, final ViewPager mViewPager){
        // Created before the request is sent, so the listeners installed from the reply can post
        // and remove messages on it.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Advances only while the pager has a window token, that is, while it is attached;
                // a message that fires after detach does nothing.
                if(msg.what==HOME_AD_RESULT && mViewPager.getWindowToken()!=null){
                    // 切换图片
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1,true);
                }
            }
        };
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                    JSONArray cover_uri=result.getJSONArray("cover_uri");
                        for (int i=0;i<cover_uri.length();i++){
                            // opt(i).toString() takes each array element as text, so non-string
                            // entries are stored in their JSON string form.
                            mBannerList.add(cover_uri.opt(i).toString());
                        }
                        // All nine fields are read with getString, so a missing key throws
                        // JSONException and the reply ends in the catch as a failure.
                        view.showDetail(result.getString("theme"),
                                result.getString("start_date"),
                                result.getString("stop_date"),
                                result.getString("address"),
                                result.getString("head_phone"),
                                result.getString("sponsor_head"),
                                result.getString("cost_price"),
                                result.getString("unit"),
                                result.getString("content"));
                        // Final so the page listener can use it for the modulo; the pager starts
                        // at size * 1000, e.g. 3 covers give item 3000, and 3000 % 3 = 0 selects
                        // the first dot.
                        final int size=mBannerList.size();
                        if( size>= 1) {
                            view.isBanner(true);
                            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Maps the large pager index back to a dot, e.g. with 3 covers
                                    // page 3001 gives dot 1; the pending advance is then removed
                                    // before a new one is posted, so only one timer runs and each
                                    // page stays a full 3000 ms.
                                    view.refreshPoint(position % size);
                                    // 移除所有消息
                                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                        mHandler.removeMessages(HOME_AD_RESULT);
                                    }
                                    // 继续发消息
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                }

                                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; cancelling the
                                // pending advance keeps the timer from moving the page under the
                                // finger, and onPageSelected re-arms it once a page is chosen.
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    // 当手势滚动的时候, 停止切换
                                    if (1 == state) {
                                        // 停止切换
                                        if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.removeMessages(HOME_AD_RESULT);
                                        }
                                    }
                                }
                            });
                            // Sized from the same count used for the modulo above, so dot indexes
                            // run 0 to size - 1.
                            view.initPointsLayout(size);
                            mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {
                                    // Reattaching starts a fresh 3-second countdown; removing
                                    // first prevents two advances being queued.
                                    mHandler.removeMessages(HOME_AD_RESULT);
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    // Detaching drops the pending advance, so nothing is scheduled
                                    // while the pager is off screen.
                                    mHandler.removeMessages(HOME_AD_RESULT);
                                }
                            });
                            // 设置中间位置, 在一定的范围内不断切换, 达到假无限轮播的功能
                            mViewPager.setCurrentItem(size * 1000, false);
                            // 开始轮播，发送一个延时消息
                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                        }else if (size == 0) {
                            // Zero covers hides the banner, and no handler message is ever posted
                            // for this reply.
                            view.isBanner(false);
                        }
                        // Called after either banner branch, so the view is told of success
                        // whether or not covers exist.
                        view.succes();
                    } else {
                        // A reply with success false passes the server's message text straight to
                        // the view.
                        view.failed(jsonObject.getString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors never reach the parse path; the view gets a fixed network message.
                Log.e("aaa", volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        };

        // The id is appended to the query string as given.
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/activity/api/detail?id="+id, listener, errorListener){
        };

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
    /**
     * Asks the server whether userId may reserve activity_id; only the boolean result, a server
     * message or an error reaches the view.
     */
    public void CanReservation(String userId, String activity_id){
        Response.Listener listener = new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // getBoolean throws JSONException if result is missing or not a boolean,
                        // and that case ends in the catch below.
                        Boolean result = jsonObject.getBoolean("result");
                       view.isCanReservation(result);
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        };

        StringRequest request = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/activity/api/is/add?userId="+userId+"&activityId="+activity_id, listener, errorListener){
        };

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
