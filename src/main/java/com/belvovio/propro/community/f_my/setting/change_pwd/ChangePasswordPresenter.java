/*
 * Sends a password-change request through a shared Volley queue and turns the JSON reply into one
 * of the view's callbacks. changePwd builds a POST request whose header carries the token and
 * whose form body carries the id and both passwords, then queues it and returns at once. The reply
 * arrives later on one of two listeners, and each path through them ends in a call to success,
 * failed or failureToken.
 */
package com.belvovio.propro.community.f_my.setting.change_pwd;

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
 * @desc 修改密码界面控制器
 */
public class ChangePasswordPresenter {
    private Context context;
    private ChangePasswordView view;

    public ChangePasswordPresenter(Context context, ChangePasswordView view) {
        this.context = context;
        this.view = view;
    }

    public void changePwd( final String token, final String id, final String oldPassWord, final String newPassWord){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://api.community.example:8083/api/user/password/update";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jo;
                try {
                    jo = new JSONObject(response);
                    String code = jo.getString("code");
                    // The code field is compared as a string: "200" means success, "403" means the
                    // token was rejected, and any other code goes to failed with the server's
                    // message. A missing code or message, or a body that is not JSON, lands in the
                    // catch and reports a fixed failure text.
                    if (code.equals("200")){
                        String message = jo.getString("message");
                        view.success(message);
                    }else if (code.equals("403")){
                        String message = jo.getString("message");
                        view.failureToken(message);
                    }else {
                        String message = jo.getString("message");
                        view.failed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("修改失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                // Network errors and HTTP error statuses reach this listener instead of
                // onResponse, and they report a fixed text rather than any server message.
                view.failed("请求失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
            // Volley reads getParams when it encodes the POST body, so the final values captured
            // from changePwd are sent form-encoded.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("oldPassWord", oldPassWord);
                params.put("newPassWord", newPassWord);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
