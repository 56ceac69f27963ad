/*
 * Wraps the gate service's HTTP calls: each method queues a Volley request, parses the JSON reply,
 * stores the wanted value in the private SharedPreferences file "gate", and then reports success
 * or failure to the GateControlView. The token is kept under "token" and the guid under "guid",
 * overwriting any earlier value. The gate screen fetches the token first and asks for the guid
 * only from getTokenSuccess. Replies arrive asynchronously, so the view's callbacks fire some time
 * after the method returns.
 */
package com.belvovio.propro.community.f_intelligent.gate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GateControlPresenter {
    private Context context;
    private GateControlView view;

    public GateControlPresenter(Context context, GateControlView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Posts the four credentials as form fields (see getParams) and treats a "result" field equal
     * to the string "1" as success, storing "data" as the token.
     */
    public void getGateToken(final String appId, final String appKey, final String timestamp, final String sign) {
        String url = "http://gate-service.example/saasiot/api/uface/token";
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // A missing "result" or "data" field throws JSONException, which lands in the
                    // catch and reports the same failure as a result other than "1".
                    if (result.getString("result").equals("1")) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("gate", Context.MODE_PRIVATE).edit();
                        editor.putString("token", result.getString("data"));
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so code run from getTokenSuccess can read the token
                        // right away.
                        editor.apply();
                        view.getTokenSuccess();
                    } else {
                        view.getTokenFailed("获取token失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getTokenFailed("获取token失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.getTokenFailed("请求失败");
            }
        }) {
            // Volley sends this map as the URL-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("appId", appId);
                params.put("appKey", appKey);
                params.put("timestamp", timestamp);
                params.put("sign", sign);
                return params;
            }
        };
        // Queued on the shared singleton queue; the request is sent from there.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    /**
     *  获取Token
     */
    public void getGateTokentoMyService() {
        String url = "http://gate-service.example/saasiot/api/uface/token";
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Same endpoint as getGateToken but a GET with no body; this reply wraps the value as
        // {"success": true, "result": {"token": ...}}.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("result");
                        SharedPreferences.Editor editor = context.getSharedPreferences("gate", Context.MODE_PRIVATE).edit();
                        editor.putString("token", result.getString("token"));
                        editor.apply();
                        view.getTokenSuccess();
                    } else {
                        view.getTokenFailed("获取token失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getTokenFailed("获取token失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                // Network or HTTP errors give a different message from a bad reply, so the user
                // can tell the two apart.
                view.getTokenFailed("请求失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 获取我的Guid
     */
    public void getMyGuid(String user_id) {
        // The user id is appended to the query string as given, without encoding.
        String url = "http://gate-service.example/saasiot/api/uface/userGuid?userId=" + user_id;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    Log.e("gate1", result.toString());
                    // Success needs a boolean "success" of true and a "result" object holding
                    // "guid"; anything else, including malformed JSON, reports the same failure.
                    if (result.getBoolean("success")) {
                        JSONObject data = result.getJSONObject("result");
                        SharedPreferences.Editor editor = context.getSharedPreferences("gate", Context.MODE_PRIVATE).edit();
                        editor.putString("guid", data.getString("guid"));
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
                Log.e("aaa", error.getMessage(), error);
                view.getMyGuidFailed("请求失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
