/*
 * Loads one health article by id, sending the token header, and passes title, release time,
 * source, read count and HTML content to HealthRegimentDetailView. Code 200 leads to showDetail
 * then success, and 403 to failureToken with the server message. Any other code, a JSON error or a
 * network error leads to failed.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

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

public class HealthRegimentDetailPresenter {
    private Context context;
    private HealthRegimentDetailView view;

    public HealthRegimentDetailPresenter(Context context, HealthRegimentDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The id is appended to the query as given, and the result is handled later on the listeners.
     */
    public void showDetail(final String token, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/health/care/detail?id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        // result must be an object with title, releaseTime, source, readNum and
                        // content; all five are read before showDetail is called, so a missing key
                        // throws into the catch and showDetail is never called with partial data.
                        JSONObject result = jsonObject.getJSONObject("result");
                        Log.d("result",result.toString());
                        view.showDetail(result.getString("title"), result.getString("releaseTime"),
                                result.getString("source"), result.getString("readNum"), result.getString("content"));
                        // Called after showDetail, so the view already has its content when
                        // notified.
                        view.success();
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed or incomplete bodies show a fixed failure message.
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                // Transport errors show a fixed message instead of the Volley error text.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Volley reads this header map when it sends the request.
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
