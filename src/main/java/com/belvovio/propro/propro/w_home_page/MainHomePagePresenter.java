/*
 * Requests the home screen's data over Volley and turns each JSON response into calls on a view.
 * Every request sends the token as a header and reads a string code. "200" parses the result, and
 * "403" goes to failureToken with the server's message. Other codes, JSON errors and network
 * errors go to a failure callback. showIndexData and mainNineBox report to the MainHomePageView
 * given at construction, while the static SignQuery reports to whatever SignQueryView it is
 * handed. The four chart lists are fields reused across showIndexData calls.
 */
package com.belvovio.propro.propro.w_home_page;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainHomePagePresenter {
    /**
     * Series for the bar page, one string per JSON array element. Each list is cleared before it
     * is refilled, so repeated calls do not append to earlier data.
     */
    private ArrayList<String> mAlreadyHandleCounts = new ArrayList<>();
    private ArrayList<String> mNoHandleCounts = new ArrayList<>();
    private ArrayList<String> mCompletePros = new ArrayList<>();
    private ArrayList<String> mLast6Months = new ArrayList<>();
    private MainHomePageView view;
    private Context context;

    public MainHomePagePresenter(MainHomePageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 首页数据
     *
     * @param token
     */
    public void showIndexData(final String token) {
        // Callbacks fire in a fixed order on one response: PicData, PicData2, BarData, then
        // success. The fragment appends one page per callback, so this order sets its tabs.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.workorder.example:8083/app-wgb/index/data/survey",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                //饼状图数据1
                                JSONObject workOrderSourceEcharts = result.getJSONObject("workOrderSourceEcharts");
                                // getString returns the value's text, so a numeric _1 of 12
                                // arrives as "12".
                                String string1 = workOrderSourceEcharts.getString("_1");
                                String string2 = workOrderSourceEcharts.getString("_2");
                                view.PicData(string1, string2);
                                //饼状图数据2
                                String noHandleOrderCount = result.getString("noHandleOrderCount");
                                String alreadyHandleOrderCount = result.getString("alreadyHandleOrderCount");
                                view.PicData2(noHandleOrderCount, alreadyHandleOrderCount);
                                // If this or any later key is missing, PicData and PicData2 have
                                // already been delivered when the JSONException sends failed.
                                JSONObject workOrderEcharts = result.getJSONObject("workOrderEcharts");
                                JSONArray alreadyHandleCounts = workOrderEcharts.getJSONArray("alreadyHandleCounts");
                                JSONArray noHandleCounts = workOrderEcharts.getJSONArray("noHandleCounts");
                                JSONArray completePros = workOrderEcharts.getJSONArray("completePros");
                                JSONArray last6Month = workOrderEcharts.getJSONArray("last6Months");
                                mAlreadyHandleCounts.clear();
                                mNoHandleCounts.clear();
                                mCompletePros.clear();
                                mLast6Months.clear();
                                // toString turns each element into text: an array [3, 5.5] yields
                                // "3" and "5.5".
                                for (int i = 0; i < alreadyHandleCounts.length(); i++) {
                                    String s1 = alreadyHandleCounts.get(i).toString();
                                    mAlreadyHandleCounts.add(s1);
                                }
                                for (int i = 0; i < noHandleCounts.length(); i++) {
                                    String s2 = noHandleCounts.get(i).toString();
                                    mNoHandleCounts.add(s2);
                                }
                                for (int i = 0; i < completePros.length(); i++) {
                                    String s3 = completePros.get(i).toString();
                                    mCompletePros.add(s3);
                                }
                                for (int i = 0; i < last6Month.length(); i++) {
                                    String s4 = last6Month.get(i).toString();
                                    mLast6Months.add(s4);
                                }
                                // The field lists themselves are passed, so the next showIndexData
                                // call clears and refills these same list objects.
                                view.BarData(mAlreadyHandleCounts, mNoHandleCounts, mCompletePros, mLast6Months);
                                view.success();
                            } else {
                                if (jsonObject.getString("code").equals("403"))
                                    view.failureToken(jsonObject.getString("message"));
                                else {
                                    view.failed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // JSON parsing failures show a fixed message instead of the server's
                            // message.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("ss", volleyError.getMessage(), volleyError);
                        // Network and HTTP errors are only logged and shown with a fixed message
                        // here. The other two requests also pass the error to
                        // VolleyErrorUtil.checkError.
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 签到首页查询
     *
     * @param token
     */
    public static void SignQuery(final SignQueryView view, final Context context, final String token) {
//        签到接口请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The view and context are final so the anonymous listeners can use them. The method is
        // static, so no presenter instance or its fields are involved.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.workorder.example:8083/app-wgb/cruise/sign/query",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            if (jsonObject.getString("code").equals("200")) {
                                // An empty result object prints as "{}". That case is read as not
                                // signed in and reported as state 0 with an empty location and id.
                                if (jsonObject.getString("result").equals("{}")) {//未签到
                                    view.signQuerySuccess("0", "", "");
                                } else {
                                    JSONObject resultObject = jsonObject.getJSONObject("result");
                                    JSONObject location = resultObject.getJSONObject("location");
                                    // States 1 and 2 both report the location as district/name, so
                                    // district "A" and name "B" give "A/B", plus the location id.
                                    // Any other state reports nothing to the view.
                                    if (resultObject.getString("state").equals("1")) {//当前进行中
                                        view.signQuerySuccess("1", location.getString("district") + "/" + location.getString("name"), location.getString("id"));
                                    } else if (resultObject.getString("state").equals("2")) {//当前已完结
                                        view.signQuerySuccess("2", location.getString("district") + "/" + location.getString("name"), location.getString("id"));
                                    }
                                }
                            } else {
                                if (jsonObject.getString("code").equals("403"))
                                    view.failureToken(jsonObject.getString("message"));
                                else {
                                    // Non-403 error codes use a fixed message rather than the
                                    // server's message.
                                    view.signQueryFailed("查询签到状态失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.signQueryFailed("查询签到状态失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("AAA", volleyError.getMessage(), volleyError);
                        // checkError receives the error and context first; signQueryFailed is
                        // still called afterwards.
                        VolleyErrorUtil.checkError(volleyError, context);
                        view.signQueryFailed("查询签到状态失败");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 首页九宫格数据
     *
     * @param token
     */
    public void mainNineBox(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The result array is not parsed here. It is re-serialised with toString and handed over
        // as text, which the fragment passes on to the nine-box page.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.workorder.example:8083/app-wgb/index/data/box",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // getJSONArray throws if result is not an array; the exception
                                // lands in the catch, which reports mainNineBoxFailed.
                                JSONArray result = jsonObject.getJSONArray("result");
                                view.mainNineBoxSuccess(result.toString());
                            } else {
                                if (jsonObject.getString("code").equals("403"))
                                    view.failureToken(jsonObject.getString("message"));
                                else {
                                    // Failure paths other than 403 use mainNineBoxFailed, and the
                                    // fragment's handler still starts showIndexData, so the index
                                    // pages load either way. A 403 goes to failureToken instead
                                    // and does not start that request.
                                    view.mainNineBoxFailed("获取数据失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.mainNineBoxFailed("获取数据失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("AAA", volleyError.getMessage(), volleyError);
                        VolleyErrorUtil.checkError(volleyError, context);
                        view.mainNineBoxFailed("获取数据失败");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Sends the same single token header as the other two requests.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
