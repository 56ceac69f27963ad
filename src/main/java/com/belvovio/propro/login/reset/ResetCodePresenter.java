/*
 * Runs the first password-reset step. sendCode asks the server to text a code to a mobile, and
 * nextStep checks the code the user typed; both report to ResetCodeView. sendCode decides by a
 * boolean success flag and nextStep by a code equal to 200. CodeTrue carries no message, while
 * each other outcome passes the server's message or a fixed text for malformed JSON and network
 * errors. Nothing is stored on success, and the mobile is not checked locally first.
 */
package com.belvovio.propro.login.reset;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码第一步：发送并校验验证码
 */
public class ResetCodePresenter {

    private static final String HOST = "http://api.service.example:8083";
    private Context context;
    private ResetCodeView view;

    public ResetCodePresenter(ResetCodeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void sendCode(final String mobile) {
        post("/api/common/sms", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // success must be present and true or false. Otherwise getBoolean throws, and
                    // the catch reports a fixed failure.
                    if (jsonObject.getBoolean("success")) {
                        view.ResetCodeSuccess(jsonObject.getString("message"));
                    } else {
                        view.ResetCodeFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ResetCodeFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                view.ResetCodeFailed("请求失败，请检查网络");
            }
        }, "mobile", mobile);
    }

    public void nextStep(final String mobile, final String code) {
        post("/api/common/sms/verify", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the code decides; the server's message is passed on only when
                    // verification fails.
                    if (jsonObject.getString("code").equals("200")) {
                        view.CodeTrue();
                    } else {
                        view.CodeFalse(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.CodeFalse("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                view.CodeFalse("请求失败，请检查网络");
            }
        }, "mobile", mobile, "verifyCode", code);
    }

    /**
     * Names and values alternate in params, and each pair becomes one form field of the POST to
     * HOST + path. For example, the path /api/common/sms with the pair mobile and its value yields
     * one field named mobile.
     */
    private void post(String path, Response.Listener<String> listener, Response.ErrorListener errorListener, final String... params) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, HOST + path, listener, errorListener) {//使用POST发送请求
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < params.length; i += 2) {
                    map.put(params[i], params[i + 1]);
                }
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
