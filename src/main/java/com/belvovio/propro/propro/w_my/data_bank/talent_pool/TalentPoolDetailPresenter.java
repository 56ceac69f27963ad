/*
 * Fetches one talent record over HTTP for TalentPoolDetailActivity and reports the outcome through
 * the TalentPoolDetailView it was built with. showDetail queues a GET with the record id in the
 * query and the user token in a "token" header. Response code "200" maps to showDetail followed by
 * success, "403" to failureToken, and any other code to failed with the server message. An
 * unparseable body or a network error ends in failed with a fixed message.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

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

public class TalentPoolDetailPresenter {
    private TalentPoolDetailView view;
    private Context context;

    public TalentPoolDetailPresenter(Context context,TalentPoolDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void showDetail(final String userToken,final String id){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The id is concatenated into the query string as given.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/doclib/talent/detail?id="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("code");
                            // Code is compared as text; getString also returns a numeric JSON code
                            // in text form, so 200 and "200" both match.
                            if (status.equals("200")){
                                JSONObject object = jsonObject.getJSONObject("result");
                                    // Every key is read with getString, so one missing field
                                    // throws JSONException and lands in the catch below instead of
                                    // showing partial data. dept_name fills the view's type
                                    // parameter and skills its comma-separated flow parameter.
                                    view.showDetail(object.getString("logo"),
                                object.getString("name"),
                                object.getString("position_name"),
                                object.getString("project_name"),
                                object.getString("dept_name"),
                                object.getString("mobile"),
                                object.getString("email"),
                                object.getString("age"),
                                object.getString("talent_introduce"),
                                object.getString("skills"));
                                view.success();
                            }else if (status.equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", userToken);
                return headers;
            }
        };
        // Queued on the shared queue from VolleySingleton; the callbacks above run after this
        // method returns.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
