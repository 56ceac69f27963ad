/*
 * Loads one appointment order's detail with a Volley GET, hands the parsed fields to
 * MyAppointmentDetailView, and, when the order has cover images, runs an auto-advancing banner on
 * the given ViewPager. Each cover URI is appended to mBannerList, and the list's size drives the
 * page dots and the modulo that maps pager positions back to images. A Handler made on each call
 * advances the pager one page when it gets a HOME_AD_RESULT message. The page listener re-arms a 3
 * second delay on every page change and cancels it while the user drags, so the cycle keeps going
 * until the activity finishes.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.app.Activity;
import android.content.Context;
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

public class MyAppointmentDetailPresenter {
    private Context context;
    private MyAppointmentDetailView view;
    private List<String> mBannerList = new ArrayList<>();
    private Handler mHandler;
    /**
     * Message code for one auto-advance tick; the same value is used to send, test for and remove
     * pending ticks.
     */
    private final int HOME_AD_RESULT = 1;

    public MyAppointmentDetailPresenter(Context context, MyAppointmentDetailView view) {

        this.context = context;
        this.view = view;
    }

    public void showMyAppointmentDetail(final String mId, final ViewPager viewPager) {
        // The no-argument Handler binds to the calling thread's Looper, so this method has to be
        // called from the main thread, where the ViewPager lives; each call replaces the previous
        // handler.
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == HOME_AD_RESULT) {
                    // Once the activity is finishing or destroyed, pending ticks are dropped and
                    // the page is not moved, so onPageSelected never fires again and no new tick
                    // is scheduled.
                    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                        removeMessages(HOME_AD_RESULT);
                        return;
                    }
                    // 每隔3s换一页
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }

            ;
        };
        //获取RequestQueue
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //String类型的GET请求
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/my/service/order/api/detail?orderId=" + mId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only an explicit "success": true is parsed; any other value reports failure,
                    // and a missing key throws and lands in the catch below.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("cover_uri");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is stringified, so the view receives plain URI
                            // strings.
                            mBannerList.add(jsonArray.opt(i).toString());
                        }
                        view.ShowDetail(mBannerList,
                                jsonObject1.getString("id"),
                                jsonObject1.getString("nick_name"),
                                jsonObject1.getString("mobile_phone"),
                                jsonObject1.getString("name"),
                                jsonObject1.getString("order_time"),
                                jsonObject1.getString("order_place"),
                                jsonObject1.getString("price"),
                                jsonObject1.getString("unit"),
                                jsonObject1.getString("order_num"),
                                jsonObject1.getString("order_remark"));
                        view.ShowDetailSuccess();
                        // The size is captured for the listener below, which uses it as the modulo
                        // for the dot index.
                        int size = mBannerList.size();
                        // For 3 images the pager starts at item 3000, and 3000 % 3 = 0 lights the
                        // first dot; each tick moves to 3001, 3002, 3003, lighting dots 1, 2, 0,
                        // so it appears to loop.
                        if (size >= 1) {
                            view.isBanner(true);
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // 更新点
                                    view.refreshPoint(position % size);
                                    // Clears any tick already queued before scheduling a new one,
                                    // so a manual swipe and a pending auto tick never stack into a
                                    // double jump.
                                    if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                        mHandler.removeMessages(HOME_AD_RESULT);
                                    }
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    // 手动滑动, 暂停发送延时消息, 手指自然滑动松开后恢复发送
                                    if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                                        // Dragging removes the pending tick; onPageSelected
                                        // schedules it again after the swipe settles.
                                        if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.removeMessages(HOME_AD_RESULT);
                                        }
                                    }
                                }
                            });
                            // 初始化点
                            view.initPointsLayout(size);

                            // 设置广告无限滑动
                            viewPager.setCurrentItem(size * 1000, false);
                            // 发送延时消息, 开启自动播放广告的功能
                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                        } else if (size == 0) {
                            // A negative size can't occur, so this branch covers every order
                            // without cover images and hides the banner.
                            view.isBanner(false);
                        }
                    } else {
                        view.ShoeDetailFailed("失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing field gives the same generic failure as an
                    // unsuccessful response.
                    view.ShoeDetailFailed("失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Logs the Volley error with its stack trace before the view shows a network hint.
                Log.e("LoginActivity", volleyError.getMessage(), volleyError);
                view.ShoeDetailFailed("请检查网络连接");
            }
        });
        // The request runs asynchronously; Volley delivers both listeners on the main thread.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
