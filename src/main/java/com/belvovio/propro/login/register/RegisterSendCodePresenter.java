/*
 * Handles the first registration step in two calls. sendCode checks the mobile's format locally,
 * then asks the server for a registration code; VerificationCode checks the code the user typed.
 * sendCode has three outcomes by server code: 200 reports the code as sent, 201 goes to regist,
 * and any other code goes to SendCodeFailed. Only a verified code stores the mobile. Failures,
 * parse errors and network errors report a message instead. Both calls share post, which builds
 * and queues a form-encoded POST.
 */
package com.belvovio.propro.login.register;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.CheckMobile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册第一步：发送并校验验证码。校验通过的手机号存为 "user"/"mobile"，注册页从那里读取
 */
public class RegisterSendCodePresenter {

    private static final String HOST = "http://api.service.example:8083";
    private Context context;
    private RegisterSendCodeView view;

    public RegisterSendCodePresenter(RegisterSendCodeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void sendCode(final String mobile) {
        // An invalid number stops here with CheckMobileError, and no request is sent.
        if (!CheckMobile.isPhone(context, mobile)) {
            view.CheckMobileError();
            return;
        }
        post("/api/user/register/sms", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.SendCodeSuccess(jsonObject.getString("message"));
                    } else if (jsonObject.getString("code").equals("201")) {
                        view.regist(jsonObject.getString("message"));
                    } else {
                        view.SendCodeFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.SendCodeFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                view.SendCodeFailed("请求失败，请检查网络");
            }
        }, "mobile", mobile);
    }

    public void VerificationCode(final String mobile, final String code) {
        post("/api/common/sms/verify", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        // The mobile is saved before verifyCodeRight runs, so the view can read it
                        // in that callback. apply writes to disk in the background, but the
                        // in-memory value is visible at once.
                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        editor.putString("mobile", mobile);
                        editor.apply();
                        view.verifyCodeRight(jsonObject.getString("message"));
                    } else {
                        // On any code other than 200 nothing is stored, and an earlier saved
                        // mobile stays as it was.
                        view.verifyCodeError(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.verifyCodeError("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                view.verifyCodeError("请求失败，请检查网络");
            }
        }, "mobile", mobile, "verifyCode", code);
    }

    /**
     * Each call passes names and values alternately. getParams rebuilds the form map from them
     * when the body is built.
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
