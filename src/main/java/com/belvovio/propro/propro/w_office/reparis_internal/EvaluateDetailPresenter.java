/*
 * Loads one evaluation record by id with a Volley GET and reports it to an EvaluateDetailView.
 * When the response's success flag is true, the result object's evaluate_time, evaluate_content
 * and evaluate_score strings go to EvaluateDetail, and then success is called. Otherwise failed
 * receives the server's message, a fixed parse-failure text or a fixed network text.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDetailPresenter {
    private Context context;
    private EvaluateDetailView view;

    public EvaluateDetailPresenter(EvaluateDetailView view, Context context) {
        this.view = view;
        this.context = context;

    }

    public void EvaluateDetail(String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The id is concatenated into the query as given; a null id yields the literal text null.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/workOrder/api/viewEvaluate?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject jb = jsonObject.getJSONObject("result");
                                // All three fields must be present, or getString throws and the
                                // view gets the parse-failure text instead; EvaluateDetail is
                                // always called before success.
                                view.EvaluateDetail(jb.getString("evaluate_time"),jb.getString("evaluate_content"),jb.getString("evaluate_score"));
                                view.success();
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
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

        };


        // The request only goes out once it is added to the shared queue, and the listeners above
        // run when it completes.
        VolleySingleton.getVolleySingleton(this.context).addToRequestQueue(stringRequest);
    }
}
