/*
 * Fetches the payment summary for a token over HTTP with Volley and hands the parsed result to a
 * PaymentMainView. showDetail empties the three monthly lists and queues a GET that carries the
 * token header. On a 200 response it reads twelve values each from the water, power and air arrays
 * into those lists, then calls success; other codes and errors go to failureToken or failed. The
 * lists are fields reused across calls, and these same objects are passed to the view.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MVP模式中的P层
 */
public class PaymentMainPresenter {
    private Context context;
    private PaymentMainView view;
    /**
     * Each holds 12 monthly amounts after a successful response. They are cleared at the start of
     * every showDetail, so a view that keeps the references sees them emptied on the next request.
     */
    private List<Integer> mWater = new ArrayList<>();
    private List<Integer> mGas = new ArrayList<>();
    private List<Integer> mElectricity = new ArrayList<>();

    public PaymentMainPresenter(Context context, PaymentMainView view) {
        this.context = context;
        this.view = view;
    }

    public void showDetail(final String token) {
        if (!mWater.isEmpty()){
            mWater.clear();
        }
        if (!mGas.isEmpty()){
            mGas.clear();
        }
        if (!mElectricity.isEmpty()){
            mElectricity.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/wuyePayment/getInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    // Code 200 parses the result, 403 goes to failureToken, and any other code
                    // passes the server message to failed.
                    if (jsonObject0.getString("code").equals("200")) {
                        JSONObject jsonObject = jsonObject0.getJSONObject("result");

                        JSONArray waterList = jsonObject.getJSONArray("waterList");
                        JSONArray powerList = jsonObject.getJSONArray("powerList");
                        JSONArray airList = jsonObject.getJSONArray("airList");

                        // Reads indices 0 to 11 of each array. A shorter array makes getInt throw
                        // JSONException, which reaches the catch below with the lists partly
                        // filled.
                        int i=0;
                        while (i<12){
                            mWater.add(waterList.getInt(i));
                            mGas.add(airList.getInt(i));
                            mElectricity.add(powerList.getInt(i));
                            i++;
                        }

                        // Passes the lists in the order water, electricity, gas, which the view
                        // receives as list, list2 and list3.
                        view.success(jsonObject.getString("id"), jsonObject.getString("logo")
                                , jsonObject.getString("real_name"), jsonObject.getString("propertyName")
                                , jsonObject.getDouble("builtup_area"), jsonObject.getString("count")
                                ,mWater,mElectricity,mGas);
                    }else if (jsonObject0.getString("code").equals("403")){
                        view.failureToken(jsonObject0.getString("message"));
                    } else {
                        view.failed(jsonObject0.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures, timeouts and HTTP error statuses arrive here instead of in
                // onResponse.
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            // Sends the token as a "token" header on this request only.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
