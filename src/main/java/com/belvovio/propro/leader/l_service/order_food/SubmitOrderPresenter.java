/*
 * Posts one food order to the server with Volley and reports the result to a SubmitOrderView.
 * submit builds a StringRequest that carries the token in its headers and the order fields in its
 * form parameters, sets a retry policy and queues the request. Volley then runs one of the two
 * listeners. A parsed response is routed by its "code" field, and a parse error or network error
 * is reported through failed with a fixed message.
 */
package com.belvovio.propro.leader.l_service.order_food;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderPresenter {


    private Context context;
    private SubmitOrderView view;

    public SubmitOrderPresenter(Context context, SubmitOrderView view){
        this.context = context;
        this.view = view;
    }

    public void submit(final String token, final String dateStr, final String mealType, final String tablewareNum, final String remark, final String foodList){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/food/order/submit", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Code "200" goes to success and "403" goes to failureToken. Any other code
                    // passes the server's "message" to failed.
                    if (jsonObject.getString("code").equals("200")) {
                        view.success();
                    }else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks "code" or "message", ends up here and
                    // is reported as a plain submit failure.
                    e.printStackTrace();
                    view.failed("提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa",volleyError.getMessage(),volleyError);
                view.failed("提交失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels as a "token" header, not as a form field.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                // These pairs form the POST body. foodList is the JSON array string the caller
                // built, sent as a single field.
                Map<String, String> map = new HashMap<>();
                map.put("dateStr", dateStr);
                map.put("mealType", mealType);
                map.put("tablewareNum", tablewareNum);
                map.put("remark", remark);
                map.put("foodList", foodList);
                return map;
            }
        };
        // Sets a 5000 ms initial timeout, with Volley's default retry count and default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
