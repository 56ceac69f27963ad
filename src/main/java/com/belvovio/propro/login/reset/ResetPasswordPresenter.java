/*
 * Checks a new password on the device, then posts the mobile number and password as form fields to
 * the reset endpoint and reports the outcome through the view's ResetSuccess or ResetFailed. The
 * length check runs before the repeat check, and a request is sent only when both pass. post turns
 * alternating key/value strings into the POST body and enqueues the request on the shared Volley
 * queue, whose listeners run when the reply or error arrives.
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
 * 找回密码第二步：设置新密码
 */
public class ResetPasswordPresenter {

    private static final String HOST = "http://api.service.example:8083";
    private Context context;
    private ResetPasswordView view;

    public ResetPasswordPresenter(ResetPasswordView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void resetPassword(final String mobile, final String pwd, final String pwdAgain) {
        // Length counts chars: a 5-char password fails, 6 and 20 pass, and 21 fails.
        if (pwd.length() < 6 || pwd.length() > 20) {
            view.ResetFailed("密码须在6-20位之间！");
            return;
        }
        // The match is exact, so case and spaces count; only pwd is sent, and pwdAgain is just
        // compared.
        if (!pwd.equals(pwdAgain)) {
            view.ResetFailed("两次密码输入不一致！");
            return;
        }
        post("/api/user/resetPwd", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply that is not JSON, or lacks code or message, throws and ends in the
                    // catch's generic failure text.
                    if (jsonObject.getString("code").equals("200")) {
                        view.ResetSuccess(jsonObject.getString("message"));
                    } else {
                        view.ResetFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ResetFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                view.ResetFailed("请求失败，请检查网络");
            }
        }, "mobile", mobile, "pwd", pwd);
    }

    /**
     * params must hold an even count, with a key at each even index and its value right after it.
     */
    private void post(String path, Response.Listener<String> listener, Response.ErrorListener errorListener, final String... params) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, HOST + path, listener, errorListener) {//使用POST发送请求
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // A key repeated later overwrites the earlier value in the map.
                for (int i = 0; i < params.length; i += 2) {
                    map.put(params[i], params[i + 1]);
                }
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
