/*
 * Fetches three home-page data sets over HTTP with Volley and passes the results to a
 * MainHomePageViewNew and to the widgets handed in: a notice list, a banner carousel and work
 * counts. Each public method builds a GET StringRequest that carries the caller's token in a
 * "token" header and queues it on the shared VolleySingleton queue. On response it parses the JSON
 * and calls the matching view success or failure method. banner also owns the carousel timer, a
 * Handler kept in a field that the page-change and attach listeners post to and cancel, so banner
 * must run before those listeners fire.
 */
package com.belvovio.propro.propro.w_home_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.BannerAdapter;
import com.belvovio.propro.propro.bean.AutoNoticeVerticalData;
import com.belvovio.propro.propro.bean.BannerList;
import com.belvovio.propro.propro.view.AutoVerticalViewView;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @Description: 运维作为页面首页的控制中心
 */
public class MainHomePagePresenterNew {

    /**
     * Receives every parsed result and error message; set once by the constructor.
     */
    private MainHomePageViewNew view;
    private Context context;
    /**
     * Rebuilt by each banner response; the BannerAdapter is created from this list.
     */
    private List<BannerList> mBannerList;
    /**
     * Created by banner; the listeners read this field when they fire, so they act on the Handler
     * from the latest banner call.
     */
    private Handler mHandler;
    /**
     * Filled by autoNotice responses and handed to the notice view as a whole.
     */
    private List<AutoNoticeVerticalData> mAutoNoticeVerticalDataList = new ArrayList<AutoNoticeVerticalData>();
    /**
     * What-code of the auto-advance message; it equals the literal 1 checked in handleMessage and
     * used in the page listener, so all of them post and cancel the same message.
     */
    private final int HOME_AD_RESULT = 1;

    //接收上面传递过来的View
    public MainHomePagePresenterNew(MainHomePageViewNew view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 方法名：autoNotice
     * 功能（描述）：公告列表
     *
     * @param mAutoNoticeView
     * @param token
     * @param pageIndex
     * @param pageSize
     */
    public void autoNotice(final AutoVerticalViewView mAutoNoticeView, final String token, String pageIndex, String pageSize) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // pageIndex and pageSize are appended to the query string exactly as given.
        StringRequest stringrequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/notice/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code field in the body decides the branch, not the HTTP status:
                            // "200" builds the list, "403" reports an expired token, and any other
                            // value shows the server message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray noticeArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                JSONObject noticeList;
                                for (int i = 0; i < noticeArray.length(); i++) {
                                    noticeList = (JSONObject) noticeArray.opt(i);
                                    // Each item is shown as the category name in brackets followed
                                    // by the title, e.g. category "A" and title "B" give "【A】 B";
                                    // the id travels with the text and the third field is left
                                    // empty.
                                    AutoNoticeVerticalData noticeInfo = new AutoNoticeVerticalData("【" + noticeList.getString("category_name") + "】 " + noticeList.getString("title"), noticeList.getString("id"), "");
                                    mAutoNoticeVerticalDataList.add(noticeInfo);
                                }
                                // The view receives the whole accumulated field list once, after
                                // the loop, not item by item.
                                mAutoNoticeView.setViews(mAutoNoticeVerticalDataList);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.ShowNoticeListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A missing key or a non-JSON body lands here, including a missing
                            // message in the error branches, and shows a fixed failure text.
                            e.printStackTrace();
                            view.ShowNoticeListFailed("公告列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("aaa", volleyError.toString());
                // Network and HTTP errors get the same fixed text as a parse error, so the view
                // cannot tell them apart.
                view.ShowNoticeListFailed("公告列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A new map is built on every call and holds only the token captured when the
                // request was created.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringrequest);
    }

    //轮播图
    @SuppressLint("HandlerLeak")
    public void banner(final ViewPager viewPager, final String token) {
        // 处理轮播图每隔一段时间切换一张
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Advances one page with a smooth scroll. The page change triggers onPageSelected,
                // which posts the next message, so the carousel keeps running without a loop here.
                if (msg.what == 1) {
                    // 让viewpager的页面加1

                    // 设置当前ViewPager的页面
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringrequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/banner/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Unlike the other two requests, no code field is checked; a body
                            // without a result array throws and hides the banner.
                            JSONArray bannerArray = jsonObject.getJSONArray("result");
                            // A new list replaces the previous one on each response.
                            mBannerList = new ArrayList<BannerList>();
                            JSONObject bannerList;
                            for (int i = 0; i < bannerArray.length(); i++) {
                                bannerList = (JSONObject) bannerArray.opt(i);
                                BannerList ban = new BannerList();
                                ban.setImg(bannerList.getString("img"));
                                ban.setLink_type(bannerList.getString("link_type"));
                                ban.setLink_object(bannerList.getString("link_object"));
                                mBannerList.add(ban);
                            }
                            final int size = mBannerList.size();
                            // One or more banners show the carousel; zero hides it.
                            if (size >= 1) {
                                view.isBanner(true);
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float offset, int offsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // 显示对应的红点
                                        view.refreshPoint(position % size);
                                        // 先移除未执行完的代码
                                        if (mHandler.hasMessages(1)) {
                                            mHandler.removeMessages(1);
                                        }
                                        // 给Handler增加了发送轮播图下一张的任务
                                        mHandler.sendEmptyMessageDelayed(1, 3000);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                        // State 1 is dragging: the pending advance is dropped so
                                        // it cannot fight the user's swipe.
                                        if (1 == state) {
                                            if (mHandler.hasMessages(1)) {
                                                mHandler.removeMessages(1);
                                            }
                                        } else if (0 == state && !mHandler.hasMessages(1)) {
                                            // Back in state 0, idle, the timer restarts only if
                                            // nothing is queued, so a settle after onPageSelected
                                            // has already posted does not add a second message.
                                            mHandler.sendEmptyMessageDelayed(1, 3000);
                                        }
                                    }
                                });
                                viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                    @Override
                                    public void onViewAttachedToWindow(View v) {
                                        // Reattaching restarts the timer without duplicating a
                                        // message that is already queued.
                                        if (!mHandler.hasMessages(HOME_AD_RESULT)) {
                                            mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                        }
                                    }

                                    @Override
                                    public void onViewDetachedFromWindow(View v) {
                                        // Dropping the pending message on detach stops the
                                        // carousel while the pager is off screen.
                                        mHandler.removeMessages(HOME_AD_RESULT);
                                    }
                                });
                                BannerAdapter adapter = new BannerAdapter(context, mBannerList);
                                viewPager.setAdapter(adapter);
                                // The dot row gets one dot per banner. The page is then set to
                                // size * 1000 without animation, and its remainder modulo size is
                                // 0, e.g. 3 banners start at 3000 on dot 0.
                                view.initPointsLayout(size);
                                // 改变viewpager当前的页面
                                viewPager.setCurrentItem(size * 1000, false);
                                // If the pager is already attached, the attach callback will not
                                // fire for that attach, so the first advance is posted here;
                                // otherwise onViewAttachedToWindow posts it.
                                if (viewPager.getWindowToken() != null) {
                                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                                }
                            } else if (size == 0) {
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
                // Any network error hides the banner instead of reporting a message.
                view.isBanner(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);

                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringrequest);
    }


    /**
     * 方法名：myJob
     * 功能（描述）：我的工作（包括派单，工单提醒）
     *
     * @param token
     */
    public void myJob(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringrequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/index/work/num",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Codes are handled as in autoNotice: "200" reads the counts and
                            // flags, "403" signals an expired token, and other codes show the
                            // server message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                String gongdan = resultObject.getString("remainGongdanNum");
                                String task = resultObject.getString("remainTaskNum");
                                boolean dynamicAuthority = resultObject.getBoolean("dynamicAuthority");
                                String managementNum = resultObject.getString("managementNum");

                                // Each getBoolean and getInt throws if its key is absent or cannot
                                // be converted, so one missing field sends the whole response to
                                // the failure path.
                                boolean gondanB = resultObject.getBoolean("gondan");
                                boolean taskB = resultObject.getBoolean("task");
                                boolean log = resultObject.getBoolean("log");
                                boolean report = resultObject.getBoolean("report");
                                boolean process = resultObject.getBoolean("process");
                                boolean meet = resultObject.getBoolean("meet");

                                int gondanNum = resultObject.getInt("gondanNum");
                                int taskNum = resultObject.getInt("taskNum");
                                int logNum = resultObject.getInt("logNum");
                                int reportNum = resultObject.getInt("reportNum");
                                int processNum = resultObject.getInt("processNum");
                                int meetNum = resultObject.getInt("meetNum");

                                // All sixteen values go to the view in one call, in the order read
                                // above, which must match the parameter order of the view method.
                                view.showMyJobSuccess(gongdan,
                                        task,
                                        dynamicAuthority,
                                        managementNum,
                                        gondanB,
                                        taskB,
                                        log,
                                        report,
                                        process,
                                        meet,
                                        gondanNum,
                                        taskNum,
                                        logNum,
                                        reportNum,
                                        processNum,
                                        meetNum);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.showMyJobFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures and network errors pass an empty message, unlike the
                            // non-200 branch, which passes the server's message.
                            view.showMyJobFailed("");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("aaa", volleyError.toString());
                view.showMyJobFailed("");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringrequest);
    }
}
