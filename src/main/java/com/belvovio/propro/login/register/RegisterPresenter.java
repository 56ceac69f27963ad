/*
 * Submits the last registration step as one form POST with mobile, nick_name and pwd. It reports
 * to RegisterView: success with the server's message when the code is 200, failed with the
 * server's message otherwise, and failed with a fixed text for malformed JSON or a network error.
 */
package com.belvovio.propro.login.register;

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
 * 注册第二步：昵称与密码
 */
public class RegisterPresenter {

    private static final String HOST = "http://api.service.example:8083";
    private Context context;
    private RegisterView view;

    public RegisterPresenter(RegisterView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Sends the three values as given. Nothing here checks the mobile, nickname or password before
     * sending.
     */
    public void Regist(final String mobile, final String nickname, final String password) {
        post("/api/user/register", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.success(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks code or message, lands here, so each
                    // response produces exactly one call to success or to failed.
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                view.failed("请求失败，请检查网络");
            }
        }, "mobile", mobile, "nick_name", nickname, "pwd", password);
    }

    /**
     * Each pair in params is a form field name followed by its value. getParams turns them into
     * the body map when Volley builds the request.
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
