/*
 * Submits an order evaluation as a Volley form POST, with the token in a request header and the
 * six values as body parameters. The JSON reply is mapped to one view callback: code "200" calls
 * success, "403" calls failureToken with the server message, and any other code calls failed with
 * that message. A reply that cannot be parsed, or a network error, calls failed with a fixed text.
 * The context is used only to reach VolleySingleton.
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

public class OrderEvaluatePresenter {

    private Context context;
    private OrderEvaluateView view;

    public OrderEvaluatePresenter(Context context, OrderEvaluateView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 提交订餐评价
     * headers
     *      token: {token}
     * body
     *      "orderId":"oid1aa", //订单id
     *      "evaluateOverall":"5", //总体评价
     *      "evaluateFlavor":"4", //口味评价
     *      "evaluatePack":"3", //包装评价
     *      "evaluateAttitude":"5", //服务态度评价
     *      "evaluateSpeed":"2" //送餐速度评价
     */
    public void submit(final String token, final String orderId, final String evaluateOverall,
                       final String evaluateFlavor, final String evaluatePack,
                       final String evaluateAttitude, final String evaluateSpeed) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/food/order/evaluate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as a string; getString also turns a numeric 200
                            // into "200". A reply with no "code" or "message" throws JSONException
                            // and ends in the catch below.
                            if (jsonObject.getString("code").equals("200")) {
                                view.success();
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure still reaches the view, so the screen always gets
                            // one of its callbacks for a delivered response.
                            view.failed("提交失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("提交失败");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // These values become the form-encoded body, with all six fields sent as the
                // strings the activity built.
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("evaluateOverall", evaluateOverall);
                params.put("evaluateFlavor", evaluateFlavor);
                params.put("evaluatePack", evaluatePack);
                params.put("evaluateAttitude", evaluateAttitude);
                params.put("evaluateSpeed", evaluateSpeed);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token goes in a header named "token", not in the body, as the endpoint
                // expects.
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };

        // The first attempt waits 5000 ms, and one retry is allowed. With a backoff multiplier of
        // 1, the timeout grows by 5000 × 1, so the retry waits 10000 ms before the error listener
        // runs.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,//超时时间
                1,//最大重试次数
                1f
        ));
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, so the view callbacks can touch the UI.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

}
