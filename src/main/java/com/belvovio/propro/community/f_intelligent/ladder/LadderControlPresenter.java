/*
 * Wraps four Volley requests for elevator control: a staff check against the community API, a
 * mobile-number login to the lift server, and two privilege queries to that server. Each listener
 * parses the JSON envelope and treats code "200" as success. On success it mirrors the result into
 * SharedPreferences (file "user" for is_staff; file "ladder" for token, userControlList and lift)
 * before calling the matching LadderControlView method. getLoginToken is the only method here that
 * obtains a lift token; the two privilege queries take theirs as an argument from the caller.
 * Failures report the server message, a parse-failure text or a network text.
 */
package com.belvovio.propro.community.f_intelligent.ladder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.LadderBlockPopList;
import com.belvovio.propro.community.bean.LadderControlAuthorization;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 梯控：是否工作人员、登录梯控服务器、我可控制的电梯、我的楼层权限。结果同时存入 ladder 偏好，与首页一致。
 */
public class LadderControlPresenter {

    /**
     * Base address of the lift server; login and both privilege paths are appended to it.
     */
    private static final String LADDER = "https://lift.example/api/app/v1";

    /**
     * Used both to reach the Volley singleton and to open the "user" and "ladder" preference
     * files.
     */
    private Context context;
    private LadderControlView view;

    public LadderControlPresenter(Context context, LadderControlView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 是否是工作人员
     */
    public void isStaff(String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/user/isStaff?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "200" reaches the view. Any other code, a parse error or a
                            // network error calls no view method, so the view hears about success
                            // only.
                            if (jsonObject.getString("code").equals("200")) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so readers of user/is_staff see the new
                                // value before the view callback runs.
                                editor.putBoolean("is_staff", jsonObject.getBoolean("result"));
                                editor.apply();
                                view.isStaff(jsonObject.getBoolean("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // This request sends the community token from AppConstants, not the lift token
                // used by the privilege queries.
                headers.put("token", AppConstants.userToken_Community(context));
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 用手机号登录梯控服务器，保存梯控token
     */
    public void getLoginToken(final String mobile) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // A form POST whose only body field is the mobile from getParams. No token header is sent,
        // since this call is what produces one.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, LADDER + "/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // The token lives at result.token. A missing result object or
                                // token field throws JSONException, which ends in
                                // ladderLoginFailed("请求失败").
                                ladder().putString("token", jsonObject.getJSONObject("result").getString("token")).apply();
                                view.ladderLoginSuccess();
                            } else {
                                // Any non-200 code passes the server's own message to the view. A
                                // reply without a message field throws instead and falls to the
                                // catch below.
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
                Log.e("aaa", volleyError.getMessage(), volleyError);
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
     * 我可控制的电梯
     */
    public void getUserControlList(String type, final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // type is passed through to the server's user_control_list query, and the lift token from
        // the caller goes in the header.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, LADDER + "/privilege/user_control_list?type=" + type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray array = jsonObject.getJSONArray("result");
                                List<LadderBlockPopList> list = new ArrayList<>();
                                // Every element must carry all eight string fields. One missing
                                // field throws, and the whole list fails with "请求失败", so the view
                                // gets nothing partial. getString also turns numeric values into
                                // their text.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    LadderBlockPopList bean = new LadderBlockPopList();
                                    bean.setName(o.getString("name"));
                                    bean.setUnit_uid(o.getString("unit_uid"));
                                    bean.setBlock_id(o.getString("block_id"));
                                    bean.setCommunity_id(o.getString("community_id"));
                                    bean.setUnit_id(o.getString("unit_id"));
                                    bean.setStatus(o.getString("status"));
                                    bean.setType(o.getString("type"));
                                    bean.setAuth_secret(o.getString("auth_secret"));
                                    list.add(bean);
                                }
                                // The raw JSON array text is stored, not the beans, and only after
                                // every element parsed; readers of ladder/userControlList must
                                // parse it again.
                                ladder().putString("userControlList", array.toString()).apply();
                                view.laddergetBlockListSuccess(list);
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
                Log.e("aaa", volleyError.getMessage(), volleyError);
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
     * 我的楼层权限
     */
    public void getUserLadderControl(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, LADDER + "/privilege/user_ladder_control",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // Each element must have unit_id, direct_arrival and floors. A
                                // missing one aborts the whole list through the catch.
                                JSONArray array = jsonObject.getJSONArray("result");
                                List<LadderControlAuthorization> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    LadderControlAuthorization bean = new LadderControlAuthorization();
                                    bean.setUnit_id(o.getString("unit_id"));
                                    bean.setDirect_arrival(o.getString("direct_arrival"));
                                    // floors is kept as the single string the server sent; it is
                                    // not split here.
                                    bean.setFloors(o.getString("floors"));
                                    list.add(bean);
                                }
                                // Stored under the key "lift", again as raw array text written
                                // only after a full parse.
                                ladder().putString("lift", array.toString()).apply();
                                // On success the list is delivered first and the plain success
                                // signal second, so the view already holds the permissions when
                                // ladderControlSuccess runs.
                                view.ladderControlAuthorization(list);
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
                Log.e("aaa", volleyError.getMessage(), volleyError);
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
     * Returns a fresh editor on each call; every call site chains one put with apply, so no edit
     * is left pending.
     */
    private SharedPreferences.Editor ladder() {
        return context.getSharedPreferences("ladder", Context.MODE_PRIVATE).edit();
    }
}
