/*
 * Loads one activity's detail over HTTP with Volley and pushes the result into a
 * MyActivitiesDetailView. ShowDetail creates a Handler used as a timer and queues a GET request
 * for the id. On a successful reply it parses the fields and collects the cover image URIs into
 * mBannerList; when there is at least one, it sets up the given ViewPager as an auto-advancing
 * carousel whose selected page drives the view's dots. A server failure flag, a JSON parsing error
 * and a network error each end in view.failed with a message.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;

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

/**
 * <p>Description//我的活动详情
 */
public class MyActivitiesDetailPresenter {
    private final int HOME_AD_RESULT = 1;

    private Context context;
    private MyActivitiesDetailView view;
    private Handler mHandler;

    public MyActivitiesDetailPresenter(Context context, MyActivitiesDetailView view) {
        this.context = context;
        this.view = view;
    }
    /**
     * Cover image URIs from the reply; its size sets the dot count and the modulo used for the dot
     * index.
     */
    private List<String> mBannerList = new ArrayList<>();


    public void ShowDetail(String activityId,final ViewPager viewPager) {

        // Each timer message moves the pager one page forward with animation while the pager is
        // still attached to a window.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HOME_AD_RESULT && viewPager.getWindowToken() != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/my/activity/api/detail?activityId="+Uri.encode(activityId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject allObj = new JSONObject(response);
                    // Any missing key, whether "success" here or a result field below, throws
                    // JSONException and ends in the catch with a fixed failure text.
                    Boolean success = allObj.getBoolean("success");
                    if (success){
                        JSONObject result = allObj.getJSONObject("result");
                        String theme = result.getString("theme");
                        String contact = result.getString("contact");
                        String phone = result.getString("mobile_phone");
                        String startTime = result.getString("start_date");
                        String endTime = result.getString("stop_date");
                        String address_all = result.getString("address");
                        String sponsor = result.getString("sponsor_head");
                        String mobilePhone = result.getString("head_phone");
                        String remark=result.getString("sign_remark");
                        String status = result.getString("status");

                        JSONArray cuArrar = result.getJSONArray("cover_uri");
                        for (int i = 0; i < cuArrar.length(); i++) {
                            //循环拿到轮播数组
                            mBannerList.add(cuArrar.opt(i).toString());
                        }
                        // mobilePhone goes before sponsor, matching the view's parameter order,
                        // which is the reverse of the order in which they are read.
                        view.showDetail(theme,contact,phone,startTime,endTime,address_all,mobilePhone,sponsor,remark,status);

                        final int size = mBannerList.size();
                        if (size>=1) {
                            view.isBanner(true);
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // The pager position runs far beyond the image count, so the
                                    // dot index wraps; with three images, position 3001 lights dot
                                    // 1.
                                    view.refreshPoint(position % size);
                                    // Each selection cancels the pending tick and schedules a new
                                    // one 3000 ms later, so the carousel advances every three
                                    // seconds after the last page change.
                                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                        mHandler.removeMessages(HOME_AD_RESULT);
                                    }
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    // Starting a drag cancels the pending tick; the next selected
                                    // page restarts the timer.
                                    if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                                        if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.removeMessages(HOME_AD_RESULT);
                                        }
                                    }
                                }
                            });
                            view.initPointsLayout(size);
                            // Starting at 1000 times the count leaves room to swipe backwards and,
                            // being a multiple of the count, maps to image 0; with three images
                            // the pager starts at position 3000.
                            viewPager.setCurrentItem(1000 * size, false);
                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                        }else if (size==0){
                            view.isBanner(false);
                        }
                        view.success();
                    }else {
                        // When the server reports failure, its message text is shown; a missing
                        // message key also falls into the catch.
                        String message = allObj.getString("message");
                        view.failed(message);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors skip parsing and report a fixed connection hint.
                Log.e("aaa",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){

        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
