/*
 * Posts an evaluation's id, content and score with Volley and reports the outcome to an
 * EvaluateSubmitView. The server's success flag chooses between success and failed, each given the
 * server message. JSON that cannot be read and network errors go to failed with fixed texts.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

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

public class EvaluateSubmitPresenter {
    private EvaluateSubmitView view;
    private Context context;

    public EvaluateSubmitPresenter(EvaluateSubmitView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The parameters are final because the anonymous request reads them later in getParams, after
     * this method has returned.
     */
    public void EvaluateSubmit(final String id, final String content, final String score) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/workOrder/api/workOrderEvaluate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                view.success(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，请重试");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("sss", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("content", content);
                map.put("score", score);
                return map;
            }
        };


        // The request is only sent once it is added to the shared queue.
        VolleySingleton.getVolleySingleton(this.context).addToRequestQueue(stringRequest);
    }
}
