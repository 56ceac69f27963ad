/*
 * Fetches one property notice by id with a token-authorised GET and hands the result to the view.
 * Only two outcomes reach NoticeDetailView: the notice as a JSON string, or a token failure. Every
 * other server message, parse error and network error is shown as a toast from here, and the view
 * is not told.
 */
package com.belvovio.propro.community.f_community_service.notice;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proprietor NoticeDetailPresenter
 * 物业公告详情
 */
public class NoticeDetailPresenter {
    private Context context;
    private NoticeDetailView view;

    public NoticeDetailPresenter(Context context, NoticeDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The id is concatenated into the query string as given. The token is captured for getHeaders,
     * which Volley calls when it sends the request.
     */
    public void requestNoticeDetail(final String token, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/notice/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // The result object is serialised back with toString, so the view
                                // receives text and must parse it again to read fields.
                                view.NoticeDetail(jsonObject.getJSONObject("result").toString());
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                ToastUtil.showToast(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A missing code, message or result field also lands here, so a 200
                            // reply without a result object ends in a toast rather than a view
                            // call.
                            e.printStackTrace();
                            ToastUtil.showToast(context, "请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
