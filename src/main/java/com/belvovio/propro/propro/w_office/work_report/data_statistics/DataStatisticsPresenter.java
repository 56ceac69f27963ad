/*
 * Fetches weekly and monthly work-report submission counts from the server and passes them to a
 * DataStatisticsView. Each public method builds a Volley POST that carries the caller's token in a
 * "token" header and queues it on the shared VolleySingleton queue. The reply is then routed by
 * its code: "200" unpacks the "result" object into the matching success callback, "403" goes to
 * failureToken, and any other code, a malformed body or a network error goes to the matching
 * failed callback. The two methods share only the context and view fields, can be called in any
 * order, and neither cancels an earlier request.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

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

/**
 * Holds no per-request state, so two overlapping calls of the same method each deliver their own
 * callback to the view.
 */
public class DataStatisticsPresenter {

    private Context context;
    private DataStatisticsView view;

    public DataStatisticsPresenter(Context context, DataStatisticsView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once; the view hears the outcome later, through Volley's response delivery, which
     * posts to the main thread by default.
     */
    public void getWeekNum(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/customers/workreport/selectCountWeekly";

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as a string; getString turns a JSON number 200
                            // into "200", so that also matches.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                // The four result strings are passed by position, so the view's
                                // first parameter receives timeInterval; a missing key throws
                                // JSONException and lands in the catch below.
                                view.weekSuccess(result.getString("timeInterval"),
                                        result.getString("anShiTiJiao"),
                                        result.getString("chiJiao"),
                                        result.getString("weiTiJiao"));
                            } else if (jsonObject.getString("code").equals("403")) {
                                // A 403 code in the body is reported through failureToken rather
                                // than weekFailed, so the view can handle it apart from ordinary
                                // failures.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.weekFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Any parse problem, including a missing code, result or message key,
                            // ends here with a fixed message instead of propagating.
                            e.printStackTrace();
                            view.weekFailed("请求失败");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, transport errors and non-2xx HTTP statuses arrive here rather than in
                // onResponse, so an HTTP 403 status differs from a 403 code inside the body.
                Log.e("aaa", error.getMessage(), error);
                view.weekFailed("请检查网络连接");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

        };
        // Queuing is what starts the request; building it sends nothing.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Same flow as getWeekNum against the monthly endpoint, reporting through monthSuccess and
     * monthFailed, while a 403 still goes to the shared failureToken.
     */
    public void getMonthNum(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://api.example:8083/app-wgb/customers/workreport/selectCountMonthly";

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                view.monthSuccess(result.getString("timeInterval"),
                                        result.getString("anShiTiJiao"),
                                        result.getString("chiJiao"),
                                        result.getString("weiTiJiao"));
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.monthFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.monthFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.monthFailed("请检查网络连接");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
