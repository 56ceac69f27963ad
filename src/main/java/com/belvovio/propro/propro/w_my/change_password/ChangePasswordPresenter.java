/*
 * Sends a password change to the server as a form POST and reports the result to a
 * ChangePasswordView. The caller's session token goes in a "token" header. The "code" field of the
 * JSON reply picks the callback: "200" means success, "403" means the token has expired, and any
 * other code is a failure that carries the server's message. Network errors and replies that
 * cannot be parsed both end in failed, with a fixed text.
 */
package com.belvovio.propro.propro.w_my.change_password;

import android.content.Context;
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

/**
 * 修改密码
 */
public class ChangePasswordPresenter {
    private Context context;
    private ChangePasswordView view;

    public ChangePasswordPresenter(Context context, ChangePasswordView view) {
        this.context = context;
        this.view = view;
    }

    public void changePwd(final String token, final String oldPassWord, final String newPassWord) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/user/password/update", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String code = jo.getString("code");
                    // Android's getString also turns a numeric code into text, so both 200 and
                    // "200" match here.
                    if (code.equals("200")) {
                        view.success(jo.getString("message"));
                    } else if (code.equals("403")) {
                        view.failureToken(jo.getString("message"));
                    } else {
                        view.failed(jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This branch covers a reply that is not JSON, or one that lacks "code" or
                    // "message".
                    view.failed("修改失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            // Overriding getParams makes Volley send these two fields as a form-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("oldPassWord", oldPassWord);
                params.put("newPassWord", newPassWord);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
