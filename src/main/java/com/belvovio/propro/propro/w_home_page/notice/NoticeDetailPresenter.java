/*
 * Fetches one notice with Volley and reports the outcome to a NoticeDetailView. ShowDetail first
 * puts the view into its loading state. It then queues a GET request that carries the token in a
 * header. The response's "code" field picks one of three outcomes: success with the result object,
 * a token failure, or a plain failure with the server's message.
 */
package com.belvovio.propro.propro.w_home_page.notice;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailPresenter {
    private NoticeDetailView view;
    private Context context;

    public NoticeDetailPresenter(NoticeDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void ShowDetail(final String token, String id) {
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.notice.example:8083/app-wgb/notice/detail?id=" + id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            // The code is compared as text, and getString also turns a numeric 200
                            // into "200". For example, {"code":"500","message":"x"} calls
                            // failed("x").
                            if (json.getString("code").equals("200")) {
                                JSONObject jsonObject = json.getJSONObject("result");
                                // success comes before NoticeDetail, so the content pane is
                                // already showing while its fields are filled.
                                view.success();
                                view.NoticeDetail(jsonObject.toString());
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                view.failed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
