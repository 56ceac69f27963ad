/*
 * Drives the community home page. Each public method either delegates to the banner presenter or
 * posts one Volley request, then fills a RecyclerView, saves a flag or token to SharedPreferences,
 * or calls back MainHomePageView. Banner, notice carousel and notice detail go to a
 * MainHomePagePresenterNew whose view forwards into this presenter's view. Community requests send
 * the stored user token through tokenHeader, while the two lift queries take their token as an
 * argument. State kept for later use goes only into the user, ladder and gate preference files;
 * the presenter itself holds just the view, context and delegate.
 */
package com.belvovio.propro.community.f_home_page;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.ActivitiesMainAdapter;
import com.belvovio.propro.community.adapter.HealthHeadlineMainListAdapter;
import com.belvovio.propro.community.adapter.HotPostMainAdapter;
import com.belvovio.propro.community.bean.HealthHeadlineList;
import com.belvovio.propro.community.bean.PrecinctActivitiesList;
import com.belvovio.propro.community.bean.PrecinctExchangeList;
import com.belvovio.propro.community.view.AutoVerticalViewView;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @Description: 社区首页的控制中心
 */
public class MainHomePagePresenter {

    private MainHomePageView view;
    private Context context;
    /**
     * 轮播图与公告与新版首页相同
     */
    private MainHomePagePresenterNew mBannerNotice;

    public MainHomePagePresenter(final MainHomePageView view, Context context) {
        this.view = view;
        this.context = context;
        // The anonymous MainHomePageViewNew passes each of its six callbacks to the same-named
        // method on this view. As a result, success, failed and failureToken from banner and
        // notice loading arrive mixed with those from this class's own requests.
        mBannerNotice = new MainHomePagePresenterNew(new MainHomePageViewNew() {
            @Override
            public void initPointsLayout(int count) {
                view.initPointsLayout(count);
            }

            @Override
            public void isBanner(Boolean is) {
                view.isBanner(is);
            }

            @Override
            public void refreshPoint(int position) {
                view.refreshPoint(position);
            }

            @Override
            public void failureToken(String message) {
                view.failureToken(message);
            }

            @Override
            public void success() {
                view.success();
            }

            @Override
            public void failed(String message) {
                view.failed(message);
            }
        }, context);
    }

    //轮播图
    public void banner(ViewPager viewPager) {
        // Each of the three carousel calls goes straight to mBannerNotice with the same arguments;
        // this class keeps no banner or notice state of its own.
        mBannerNotice.banner(viewPager);
    }

    //公告轮播
    public void autoNotice(AutoVerticalViewView mAutoNoticeView, String token) {
        mBannerNotice.autoNotice(mAutoNoticeView, token);
    }

    //公告详情
    public void toNoticeDetail(int position) {
        mBannerNotice.toNoticeDetail(position);
    }

    /**
     * 功能:查询用户是否为业主，并保存结果
     */
    public void showMyHouseList(String userId) {
        // The user id is appended to the query as given. The request carries the stored community
        // token from tokenHeader, not a caller-supplied one.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/user/house/api/is/owner?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                // Ownership is inferred only from the length of the result array:
                                // non-empty saves isOwner true, empty saves false. Example: result
                                // [] stores false, and a result listing two houses stores true.
                                // The flag persists in the user preferences file.
                                editor.putBoolean("isOwner", jsonObject.getJSONArray("result").length() != 0);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so a read through the same
                                // SharedPreferences right after success already sees the flag.
                                editor.apply();
                                view.success();
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A parse error, or a 200 reply whose result is not an array, ends
                            // here.
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 健康资讯：推荐列表的前 num 条
     */
    public void heathHeadlineList(final RecyclerView recyclerView, String num) {
        // num becomes pageSize for page 1 with secondId fixed at 0, so the list asks for at most
        // num items. The user id comes from AppConstants rather than from a parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://health-api.example:8083/api/health/care/category/second/list?secondId=0&pageIndex=1&pageSize=" + num
                        + "&userId=" + AppConstants.userId_Community(context),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                List<HealthHeadlineList> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = (JSONObject) jsonArray.opt(i);
                                    // Each item needs id, title, read_num, head_img and
                                    // release_time. A missing key throws, and the whole list is
                                    // discarded because the adapter is only set after the loop.
                                    HealthHeadlineList bean = new HealthHeadlineList(o.getString("id"), o.getString("title"),
                                            o.getString("read_num"), o.getString("head_img"));
                                    bean.setRelease_time(o.getString("release_time"));
                                    list.add(bean);
                                }
                                // A new layout manager and adapter are set on every successful
                                // call, replacing whatever the RecyclerView showed. On any failure
                                // the previous contents stay.
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(new HealthHeadlineMainListAdapter(context, list));
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 好友圈：邻里交流的第一页
     */
    public void postList(final RecyclerView recyclerView) {
        // Coordinates are read from AppConstants.location when the URL is built. Page and size are
        // fixed at 1 and 10, so only the first ten posts are requested.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://community-api.example:8083/api/around/talk/list?userId=" + AppConstants.userId_Community(context)
                        + "&longitude=" + AppConstants.location(context, "Longitude") + "&latitude=" + AppConstants.location(context, "Latitude")
                        + "&pageIndex=1&pageSize=10",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // This endpoint is judged by the boolean success field rather than
                            // code, so there is no token-failure branch: every unsuccessful reply,
                            // including a 403, goes to failed.
                            if (object.getBoolean("success")) {
                                JSONArray resultArray = object.getJSONArray("result");
                                List<PrecinctExchangeList> list = new ArrayList<>();
                                for (int i = 0; i < resultArray.length(); i++) {
                                    JSONObject result = (JSONObject) resultArray.opt(i);
                                    PrecinctExchangeList bean = new PrecinctExchangeList();
                                    bean.setId(result.getString("id"));
                                    bean.setTitle(result.getString("title"));
                                    bean.setFileType(result.getString("fileType"));
                                    bean.setCreateTime(result.getString("createTime"));
                                    // 图片取第一张，视频取地址
                                    if (result.getString("fileType").equals("1")) {
                                        // For fileType "1", the file field is a JSON array encoded
                                        // as a string and is parsed a second time. Only element 0
                                        // is kept, and an empty array stores an empty string.
                                        // Example: ["a.jpg","b.jpg"] stores a.jpg.
                                        JSONArray file = new JSONArray(result.getString("file"));
                                        bean.setFile(file.length() == 0 ? "" : file.opt(0).toString());
                                    } else {
                                        bean.setFile(result.getString("file"));
                                    }
                                    list.add(bean);
                                }
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                // The adapter gets a fresh list on each call, so a repeated call
                                // replaces the feed rather than extending it.
                                recyclerView.setAdapter(new HotPostMainAdapter(context, list));
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 最新活动：邻里活动的第一页
     */
    public void activitiesList(final RecyclerView recyclerView) {
        // This uses the same location and first-page parameters as postList, against the activity
        // list endpoint.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/around/activity/list?userId=" + AppConstants.userId_Community(context)
                        + "&longitude=" + AppConstants.location(context, "Longitude") + "&latitude=" + AppConstants.location(context, "Latitude")
                        + "&pageIndex=1&pageSize=10",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // As with postList, the success field decides the outcome, and this
                            // method never calls failureToken.
                            if (object.getBoolean("success")) {
                                JSONArray array = object.getJSONArray("result");
                                List<PrecinctActivitiesList> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = (JSONObject) array.opt(i);
                                    PrecinctActivitiesList bean = new PrecinctActivitiesList();
                                    bean.setId(o.getString("id"));
                                    bean.setTitle(o.getString("title"));
                                    bean.setEndTime(o.getString("endTime"));
                                    bean.setState(o.getString("state"));
                                    // file counts as absent when it is the empty string or exactly
                                    // "[]"; otherwise it is parsed as a JSON array and its first
                                    // element kept. Example: ["x.png","y.png"] stores x.png.
                                    if (o.getString("file").equals("") || o.getString("file").equals("[]")) {
                                        bean.setFile("");
                                    } else {
                                        bean.setFile(new JSONArray(o.getString("file")).opt(0).toString());
                                    }
                                    list.add(bean);
                                }
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(new ActivitiesMainAdapter(context, list));
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 是否是工作人员（用于门禁），保存结果
     */
    public void isStaff(String userId) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/user/isStaff?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On code 200, result must be a JSON boolean and is saved as is_staff
                            // in the user preferences. Any other code except 403, a parse error or
                            // a network error leaves the stored value unchanged and calls no view
                            // method.
                            if (jsonObject.getString("code").equals("200")) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("is_staff", jsonObject.getBoolean("result"));
                                editor.apply();
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the other requests, network errors here are only logged, and no view
                // callback fires.
                Log.e("aaa", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 梯控：用手机号登录梯控服务器，保存梯控token
     */
    public void getLoginToken(final String mobile) {
        // Posts the mobile number as a form field with no token header. On code 200, the token
        // inside result is stored in the ladder file; every other outcome calls ladderLoginFailed
        // with the server message or a fixed text.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, LADDER + "/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // The put and apply are chained on the one editor that ladder()
                                // returns, because changes put on one editor are not committed by
                                // apply on another.
                                ladder().putString("token", jsonObject.getJSONObject("result").getString("token")).apply();
                                view.ladderLoginSuccess();
                            } else {
                                view.ladderLoginFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ladderLoginFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // This path does not log; only the fixed network text reaches the view.
                view.ladderLoginFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 梯控：我可控制的电梯，保存为 ladder/userControlList
     */
    public void getUserControlList(String type, final String token) {
        // type is appended to the query as given, and the token passed in is sent as the header,
        // not the community token from tokenHeader.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, LADDER + "/privilege/user_control_list?type=" + type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // The result array is stored back as JSON text under
                                // userControlList, so readers must parse it again. A result that
                                // is not an array is handled as a parse failure.
                                ladder().putString("userControlList", jsonObject.getJSONArray("result").toString()).apply();
                                view.laddergetBlockListSuccess();
                            } else {
                                view.laddergetBlockListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.laddergetBlockListFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.laddergetBlockListFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 梯控：我的楼层权限，保存为 ladder/lift
     */
    public void getUserLadderControl(final String token) {
        // This follows the same pattern as getUserControlList but has no query parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, LADDER + "/privilege/user_ladder_control",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // Each success overwrites the previous lift value with the new
                                // array text, while failures leave it untouched.
                                ladder().putString("lift", jsonObject.getJSONArray("result").toString()).apply();
                                view.ladderControlSuccess();
                            } else {
                                view.ladderControlFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ladderControlFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.ladderControlFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 门禁：获取我的Guid
     */
    public void getMyGuid(String userId) {
        // No headers are sent. Success is judged by the boolean success field, and result.guid is
        // stored as guid in the gate preferences. Server refusal and parse errors report the same
        // fixed text, while network errors report a different one.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://gate-service.example/saasiot/api/uface/userGuid?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getBoolean("success")) {
                                // The gate file is separate from the user and ladder files, so
                                // clearing one leaves the others intact.
                                SharedPreferences.Editor editor = context.getSharedPreferences("gate", Context.MODE_PRIVATE).edit();
                                editor.putString("guid", result.getJSONObject("result").getString("guid"));
                                editor.apply();
                                view.getMyGuidSuccess();
                            } else {
                                view.getMyGuidFailed("初始化失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getMyGuidFailed("初始化失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.getMyGuidFailed("请求失败");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Prefix shared by the three lift-control requests, each of which appends its own path such as
     * /login.
     */
    private static final String LADDER = "https://lift.example/api/app/v1";

    /**
     * Opens a new editor on the private ladder preference file on every call. Callers must call
     * apply on the returned editor for the write to take effect.
     */
    private SharedPreferences.Editor ladder() {
        return context.getSharedPreferences("ladder", Context.MODE_PRIVATE).edit();
    }

    /**
     * Builds a fresh header map each time Volley asks for headers, reading the community user
     * token from AppConstants at that moment. A token saved after the request was queued but
     * before it is sent is therefore still used.
     */
    private Map<String, String> tokenHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", AppConstants.userToken_Community(context));
        return headers;
    }
}
