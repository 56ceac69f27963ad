/*
 * Runs the two Volley requests behind the work-log form and reports their outcome to a
 * JobRecordWriteView. initData sends a GET with user id and type, then passes staff name,
 * department and cycle time to the view. submitJobRecord POSTs the form fields and reports the
 * server's message. Both parse a JSON reply whose "success" flag picks the callback, and both turn
 * parse or network errors into fixed failure messages.
 */
package com.belvovio.propro.propro.w_office.job_record;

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

/**
 * 描述:日志填写界面的作用见activtiy
 */
public class JobRecordWritePresenter {

    /**
     * The view receives every callback; the context is used only to reach the shared Volley queue.
     */
    private JobRecordWriteView view;
    private Context context;

    public JobRecordWritePresenter(JobRecordWriteView view, Context context) {
        this.view=view;
        this.context = context;
    }

    /**
     * The view enters its loading state first, and every response path ends with success or
     * failed.
     */
    public void initData(String type, final String  userId) {
        view.start();
        VolleySingleton.getVolleySingleton(this.context).getRequestQueue();
        // User id and type go into the query string unencoded.
        String url="http://api.example:8083/workreport/init/info?userId="+userId+"&type="+type;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The three header values are read from the nested "result" object. A missing
                    // key throws and lands in the parse-failure branch.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject resultJsonObject=jsonObject.getJSONObject("result");
                        view.initData(resultJsonObject.getString("staffName"),
                                resultJsonObject.getString("deptName"),
                                resultJsonObject.getString("cycle_time"));
                        view.success();
                    }else {
                        view.failed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Any JSON problem, including a missing "success" flag, shows a retry hint.
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Network errors, timeouts and HTTP error statuses all end here with the same
                // connectivity message.
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");

            }
        });

        VolleySingleton.getVolleySingleton(this.context).addToRequestQueue(stringRequest);
    }

    /**
     * The parameters are final so that getParams can read them later, when Volley builds the body.
     * No loading state is shown while sending.
     */
    public void submitJobRecord(final String userId,
                                final String type,
                                final String readoverStaffId,
                                final String summary,
                                final String plan,
                                final String images,
                                final String ccStaffJSON){
        VolleySingleton.getVolleySingleton(this.context).getRequestQueue();
        String url="http://api.example:8083/workreport/submit";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultJsonObject=new JSONObject(response);
                    // The server's message is shown either way; only the flag decides whether the
                    // activity closes.
                    if (resultJsonObject.getBoolean("success")) {
                        view.sendSuccess(resultJsonObject.getString("message"));
                    }else {
                        view.sendFailed(resultJsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.sendFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.sendFailed("请检查网络连接");

            }
        }){
            // For this POST, Volley form-encodes the returned map as the request body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId); // 提交userid参数
                params.put("type", type);
                params.put("readoverStaffId", readoverStaffId);
                params.put("summary", summary);
                params.put("plan", plan);
                params.put("images", images);
                params.put("ccStaffJSON", ccStaffJSON);
                return params;
            }
        };


        VolleySingleton.getVolleySingleton(this.context).addToRequestQueue(stringRequest);
    }


}
