/*
 * Fetches the signed-in user's profile and order counts with a GET request that carries the token
 * header. It reports one of three outcomes to MainMyView: success with six fields, failureToken
 * when the server code is 403, or failed for any other code, a malformed reply or a network error.
 * Each call builds and queues one new request on the shared Volley queue.
 */
package com.belvovio.propro.leader.l_my;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 领导端“我的”：个人信息与订单数
 */
public class MainMyPresenter {

    private Context context;
    private MainMyView view;

    public MainMyPresenter(Context context, MainMyView view) {
        this.context = context;
        this.view = view;
    }

    public void personal(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/food/personal", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code is read with getString, so a numeric 200 also matches. Any code other
                    // than 200 or 403 goes to failed with the server's message.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // All six fields are read with getString, so a single missing key throws
                        // and reaches the catch, which reports a failure instead of partial data.
                        view.success(object.getString("belongRegionName"), object.getString("mobile"), object.getString("icon"),
                                object.getString("takeOrderCount"), object.getString("tobeEvaluteOrderCount"), object.getString("innerInspectCount"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is logged under the tag personal, and the view gets a fixed network
                // message.
                Log.e("personal", String.valueOf(error));
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token travels in a header named token on each request, not as a query
                // parameter.
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
