/*
 * Fetches and posts data for a user's personal page over HTTP with Volley and hands the parsed
 * results to a MainMyView. Each public method builds one StringRequest, queues it on the shared
 * VolleySingleton queue and returns at once, and the outcome arrives later in that request's
 * listener. Every listener reads a JSON envelope whose boolean success chooses between a view
 * callback carrying result fields and a failure callback with the server's message. Parse errors
 * and network errors map to fixed messages. showMyHouseList also records in the "user"
 * SharedPreferences whether the returned house list was empty.
 */
package com.belvovio.propro.community.f_my;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMyPresenter {

    /**
     * Used both to reach the VolleySingleton and, in showMyHouseList, to open SharedPreferences.
     */
    private Context context;
    /**
     * Receives the outcome of each request whenever its response arrives.
     */
    private MainMyView view;

    public MainMyPresenter(Context context, MainMyView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads the counters and profile fields for userId; userId is appended to the query unchanged,
     * so Java string concatenation turns a null id into the text null in the URL.
     */
    public void showInfoNum(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/my/base_info?userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject ob;
                try {
                    // A body that is not a JSON object, or that lacks success, throws
                    // JSONException and lands in the catch below.
                    ob = new JSONObject(response);
                    boolean success = ob.getBoolean("success");
                    if (success) {
                        JSONObject result = ob.getJSONObject("result");
                        // Android's JSONObject.getString coerces non-string values, so a numeric
                        // field such as 120 arrives as "120"; a missing key throws instead.
                        String experienceValue = result.getString("experienceValue");
                        String topicCount = result.getString("topicCount");
                        String shareCount = result.getString("shareCount");
                        String activityCount = result.getString("activityCount");
                        String logo = result.getString("logo");
                        String nickName = result.getString("nickName");
                        // userInfo runs before success, so the view already holds the data when it
                        // is told the load finished.
                        view.userInfo(experienceValue, topicCount, shareCount, activityCount, logo, nickName);
                        view.success();
                    } else {
                        view.failed(ob.getString("message"));
                    }
                } catch (JSONException e) {
                    // Any missing or mistyped field aborts the whole parse, so the view gets only
                    // the fixed message and never partial data.
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley routes network errors, timeouts and non-2xx HTTP statuses here.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        });
        // Queuing sends the request asynchronously; the method returns before any callback runs.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * 获取连续签到信息
     */
    public void continuousSign(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Reads the sign-in streak: signDays as text plus whether today and yesterday were signed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/experience/sign/data?userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject ob;
                try {
                    ob = new JSONObject(response);
                    boolean success = ob.getBoolean("success");
                    if (success) {
                        JSONObject result = ob.getJSONObject("result");
                        String signDays = result.getString("signDays");
                        // getBoolean also accepts the strings "true" and "false"; any other value
                        // throws JSONException.
                        boolean todaySign = result.getBoolean("todaySign");
                        boolean yesterdaySign = result.getBoolean("yesterdaySign");
                        // yesterdaySign fills the view's third parameter, and this success path
                        // does not call view.success().
                        view.continuousSign(signDays, todaySign, yesterdaySign);

                    } else {
                        view.failed(ob.getString("message"));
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
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 签到操作
     */
    public void sign(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Posts a sign-in; the response is read only for its success flag, with no result payload.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/experience/sign", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject ob;
                try {
                    ob = new JSONObject(response);
                    boolean success = ob.getBoolean("success");
                    if (success) {
                        view.signSuccess();
                    } else {
                        view.failed(ob.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures and network failures give the view the same message in this
                    // method.
                    view.failed("签到失败,请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("签到失败,请重试");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * 获取用户信息
     */
    public void getBaseInfo(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Loads only the avatar and nickname nested under result.user; outcomes go to
        // ShowBaseInfoSuccess and ShowBaseInfoFailed instead of success and failed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/around/base_info?userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject ob;
                try {
                    ob = new JSONObject(response);
                    boolean success = ob.getBoolean("success");
                    if (success) {
                        JSONObject result = ob.getJSONObject("result");
                        // A result without a user object throws and is reported through
                        // ShowBaseInfoFailed.
                        JSONObject user = result.getJSONObject("user");
                        view.ShowBaseInfoSuccess(user.getString("logo"), user.getString("nickName"));

                    } else {
                        view.ShowBaseInfoFailed(ob.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowBaseInfoFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.ShowBaseInfoFailed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * 获取我的房屋列表
     */
    public void showMyHouseList(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Asks whether the user owns any house and stores the answer as the isOwner flag; the list
        // itself is not passed to the view.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/user/house/api/is/owner?userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject ob;
                try {
                    ob = new JSONObject(response);
                    boolean success = ob.getBoolean("success");
                    if (success) {
                        // Zero elements means not an owner, one or more means owner; a result that
                        // is not an array throws and leaves the stored flag unchanged.
                        if (ob.getJSONArray("result").length()==0){
                            final SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("isOwner", false);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so readers see the new flag right after this
                            // call.
                            editor.apply();
                            Log.e("sssdsfas","执行");
                        }else {
                            final SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("isOwner", true);
                            editor.apply();
                            Log.e("sssdsfas","执行2");
                        }
                        // success is called only after the flag is stored, so the view can read
                        // isOwner when notified.
                        view.success();
                    } else {
                        // On a failed response or any error the previously stored isOwner stays as
                        // it was.
                        view.failed(ob.getString("message"));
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
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
