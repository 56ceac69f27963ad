/*
 * Fetches the user's daily, weekly and monthly work-report status from a remote endpoint and hands
 * the outcome to a WriteReportInletView. Each public method builds one Volley POST request that
 * carries the app token as a "token" header, queues it on the shared VolleySingleton queue and
 * returns at once. The view is called later, from either the response listener or the error
 * listener. The three methods differ only in URL and in which success and failure callbacks they
 * use. A "403" code from any of them goes to the single failureToken callback.
 */
package com.belvovio.propro.propro.w_office.work_report.write_report;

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

public class WriteReportInletPresenter {
    private Context context;
    private WriteReportInletView view;
    public WriteReportInletPresenter(Context context,WriteReportInletView view){
        this.context=context;
        this.view=view;
    }
    /**
     * appToken is final because the anonymous getHeaders override reads it when Volley sends the
     * request. No request body is sent; the token header is the only input.
     */
    public void getDailyStatus(final String appToken) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                 "http://workreport.example:8083/app-wgb/customers/workreport/logDaily",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON object, or that lacks a key read below,
                            // throws JSONException and lands in the catch, so the view gets
                            // dailyFailed with the fixed message.
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as a string; getString converts a numeric
                            // value, so both {"code":200} and {"code":"200"} take this branch.
                            if (jsonObject.getString("code").equals("200")){
                                JSONObject result = jsonObject.getJSONObject("result");
                                // Both timeInterval and remarks must be present in result; if
                                // either is missing, getString throws and the catch runs instead.
                                view.dailySuccess(result.getString("timeInterval"),result.getString("remarks"));
                            }else if(jsonObject.getString("code").equals("403")){
                                // A "403" code goes to failureToken rather than dailyFailed, the
                                // same callback the weekly and monthly requests use.
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                // Any other code passes the server's message through; if message
                                // is absent, the catch reports the fixed text instead.
                                view.dailyFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.dailyFailed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and HTTP statuses outside 2xx arrive here,
                        // not in onResponse, so a 403 sent as an HTTP status reaches dailyFailed,
                        // not failureToken.
                        Log.e("aaa", error.getMessage(), error);
                        view.dailyFailed("请检查网络连接");
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token",appToken);
                return map;
            }
        };
        // Queuing starts the request asynchronously; the method returns before any view callback
        // runs, and Volley delivers the listeners on the main thread.
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as getDailyStatus against the weekly endpoint, reporting through weekSuccess and
     * weekFailed; a "403" still goes to failureToken.
     */
    public void getWeekStatus(final String appToken) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                 "http://workreport.example:8083/app-wgb/customers/workreport/logWeekly",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONObject result = jsonObject.getJSONObject("result");
                                view.weekSuccess(result.getString("timeInterval"),result.getString("remarks"));
                            }else if(jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                view.weekFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.weekFailed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.weekFailed("请检查网络连接");
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token",appToken);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as getDailyStatus against the monthly endpoint, reporting through monthSuccess and
     * monthFailed; a "403" still goes to failureToken.
     */
    public void getMonthStatus(final String appToken) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                 "http://workreport.example:8083/app-wgb/customers/workreport/logMonthly",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONObject result = jsonObject.getJSONObject("result");
                                view.monthSuccess(result.getString("timeInterval"),result.getString("remarks"));
                            }else if(jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                view.monthFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.monthFailed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.monthFailed("请检查网络连接");
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token",appToken);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);
    }
}
