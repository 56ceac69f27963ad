/*
 * Fetches the pending and finished approval counts for ApproveFragment. getApproveNum posts a
 * request through the shared Volley queue with the user token as a "token" header, then parses the
 * JSON reply and reports back through ApproveView: code "200" calls success with result.stayCount
 * and result.endCount, "403" calls failureToken, and any other code calls failed with the server
 * message.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovePresenter {

    private ApproveView view;
    private Context context;

    public ApprovePresenter(Context context, ApproveView view){
        this.context = context;
        this.view = view;
    }

    public void getApproveNum(final String token) {
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://approval-api.example:8083/app-wgb/customers/rovalProcess/getApproveCount",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The code is compared as text; getString turns a numeric 200 into
                            // "200", so either form matches.
                            if (object.getString("code").equals("200")) {
                                JSONObject result = object.getJSONObject("result");
                                view.success(result.getInt("stayCount"),result.getInt("endCount"));
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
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
