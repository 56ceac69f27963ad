/*
 * Fetches one service item's detail with Volley and drives the activity's auto-scrolling image
 * carousel. showServiceReservationDetail first creates the handler that advances the ViewPager,
 * then requests the item. On success it hands the fields to the view; when cover images exist, it
 * installs a page listener, builds the dots, jumps to a far-out page and schedules the first
 * auto-advance. CanReservation separately asks the server whether a user may book an item and
 * forwards the boolean. Both requests report unsuccessful responses, parse errors and network
 * errors through ShoeDetailFailed.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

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

public class ServiceReservationDetailPresenter {
    /**
     * Cover image URLs parsed from the detail response, which are passed to the view along with
     * the other fields.
     */
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Created in showServiceReservationDetail and used by the page listener and the initial
     * schedule to post advance steps. It is null before that call.
     */
    private Handler mHandler;
    private String itemid = "";
    /**
     * Message code for one auto-advance step of the carousel.
     */
    private final int HOME_AD_RESULT=1;
    public ServiceReservationDetailPresenter(ServiceReservationDetailView view,Context context){
        this.view = view;
        this.context = context;
    }
    private ServiceReservationDetailView view;
    private Context context;
    public void showServiceReservationDetail(String id,final ViewPager viewPager) {
        // The no-argument Handler binds to the calling thread's Looper, so this method needs a
        // thread that has one; onCreate calls it on the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HOME_AD_RESULT) {
                    // Once the activity is finishing, pending steps are dropped and the chain ends
                    // instead of moving a pager that is going away.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        removeMessages(HOME_AD_RESULT);
                        return;
                    }
                    // Each step moves one page forward with animation. The onPageSelected that
                    // follows posts the next step, which keeps the loop running.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://service-api.example:8083/api/service/api/item/detail?id="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a true "success" flag reaches the parsing below. A missing key
                            // throws JSONException, which ends in the catch with a "请求失败" toast.
                            if (jsonObject.getBoolean("success")){
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray cover_uri = result.getJSONArray("cover_uri");
                                for (int i = 0; i < cover_uri.length(); i++) {
                                    // opt(i).toString() turns each array entry into its string
                                    // form.
                                    mBannerList.add(cover_uri.opt(i).toString());
                                }
                                view.ShowDetail(mBannerList,result.getString("id"),result.getString("name"),
                                        result.getString("service_day"),result.getString("service_time"),
                                        result.getString("service_place"),result.getString("price"),
                                        result.getString("unit"),result.getString("orderCount"),result.getString("detail"));
                                view.ShowDetailSuccess();
                                itemid = result.getString("id");
                                // size is captured as final for the listener, which maps page
                                // positions back to image indexes.
                                final int size = mBannerList.size();
                                if (size >= 1) {
                                    view.isBanner(true);
                                    // The listener maps the page to a dot with position % size.
                                    // For example, with 3 images, page 3001 maps to dot 1 and page
                                    // 3002 to dot 2.
                                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageSelected(int position) {
                                            // 更新mLayoutPoints
                                            view.refreshPoint(position % size);
                                            // Any pending step is removed before a new one is
                                            // posted, so at most one advance is queued. A manual
                                            // swipe therefore restarts the 3-second wait.
                                            if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                                mHandler.removeMessages(HOME_AD_RESULT);
                                            }
                                            // 设置每3秒滚动一次
                                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3*1000);
                                        }

                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                            // 如果用户开始拖动，就不自动滚动
                                            if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                                                // Dragging cancels the pending step. Auto-advance
                                                // resumes only when the next page selection posts a
                                                // new one.
                                                if (mHandler.hasMessages(HOME_AD_RESULT)) {
                                                    mHandler.removeMessages(HOME_AD_RESULT);
                                                }
                                            }
                                        }
                                    });
                                    view.initPointsLayout(size);
                                    // With 3 images the pager opens on page 3000, and 3000 % 3 = 0
                                    // matches the first dot that initPointsLayout highlights.
                                    viewPager.setCurrentItem(size * 1000, false);
                                    // This is the first scheduled step; every later step is posted
                                    // from onPageSelected.
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3*1000);
                                }else if (size==0){
                                    view.isBanner(false);
                                }
                            }else {
                                view.ShoeDetailFailed("失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShoeDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LoginActivity", error.getMessage(), error);
                view.ShoeDetailFailed("请检查网络连接");
            }
        }){
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Asks the server whether userId may book itemId. A successful response's boolean sets the
     * button's visibility, while an unsuccessful one shows the server's message.
     */
    public void CanReservation(String userId,String itemId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://service-api.example:8083/api/service/api/is/order/add?userId="+userId+"&itemId="+itemId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")){
                                // getBoolean also accepts the strings "true" and "false". Any
                                // other value throws and reaches the catch.
                                Boolean result = jsonObject.getBoolean("result");
                                view.isCanReservation(result);
                            }else{
                                view.ShoeDetailFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShoeDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.ShoeDetailFailed("请检查网络连接");
            }
        }){
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
