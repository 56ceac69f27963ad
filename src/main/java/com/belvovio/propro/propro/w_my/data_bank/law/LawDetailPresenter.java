/*
 * Fetches one law's detail over Volley and reports the outcome to a LawDetailView. ShowDetail
 * marks the view as loading and queues a GET that carries the token as a header. The reply is
 * parsed as a JSON envelope: code "200" leads to success then lawDetail, "403" to failureToken,
 * and any other code to failed with the server message. Parse errors and network errors both end
 * in failed with fixed messages.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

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

public class LawDetailPresenter {
    private LawDetailView view;
    private Context context;

    public LawDetailPresenter(LawDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void ShowDetail(final String userToken, final String id) {
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/doclib/law/detail?id=" + id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Codes are compared as strings. getString also returns a numeric JSON code in
                    // its string form, so 200 and "200" both match.
                    if (object.getString("code").equals("200")) {
                        JSONObject result = object.getJSONObject("result");
                        // success runs before the fields are read. If title, create_time or
                        // content is missing, the catch below calls failed after the content state
                        // was already shown.
                        view.success();
                        view.lawDetail(
                                result.getString("title"), result.getString("create_time"), result.getString("content")
                        );
                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
