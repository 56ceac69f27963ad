/*
 * Loads one saved health report, and the server's high-risk city text, for a detail screen. Each
 * of the two methods builds its own GET request with the token header, queues it on the shared
 * Volley queue and returns at once. The JSON reply is routed by its code field: 200 gives data,
 * 403 goes to failureToken, and any other code, a parse error or a network error goes to a failure
 * callback. The two requests are independent, so their callbacks can arrive in either order.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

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

public class HealthPunchDetailPresenter {

    private Context context;
    private HealthPunchDetailView view;

    public HealthPunchDetailPresenter(Context context, HealthPunchDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * On code 200 this reads result.highRiskCity as text. Failures from this request go to
     * getHighRiskFailed and never to the detail's failed callback, so the view can tell the two
     * requests apart.
     */
    public void getHigRiskName(final String token) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest getHigRiskNameRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/backend/HealthReport/selectRisk",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getString turns numbers into text, so both "200" and 200 in the
                            // reply match.
                            if (jsonObject.getString("code").equals("200")) {

                                JSONObject resultInfo = jsonObject.getJSONObject("result");

                                // A JSON null in highRiskCity comes through as the four-letter
                                // text null, because getString coerces the value instead of
                                // rejecting it.
                                view.getHighRiskSuccess(resultInfo.getString("highRiskCity"));

                            } else if (jsonObject.getString("code").equals("403")) {

                                view.failureToken(jsonObject.getString("message"));

                            } else {

                                view.getHighRiskFailed(jsonObject.getString("message"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            view.getHighRiskFailed("请求失败");

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("sss", error.getMessage(), error);

                        // Transport errors share the fixed text used for parse failures, so the
                        // view cannot tell them apart from the message.
                        view.getHighRiskFailed("请求失败");

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                // Each request in this class authenticates through this single token header.
                headers.put("token", token);

                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(getHigRiskNameRequest);

    }

    /**
     * Fetches the report whose id is appended to the URL without encoding; for id 42 the query
     * becomes ?id=42.
     */
    public void getDetail(final String token, String id) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest getDetailRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/backend/HealthReport/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Code 200 requires every one of the 25 result fields below. A single
                            // absent key throws JSONException, and the whole reply is reported
                            // through failed, with nothing partial passed on.
                            if (jsonObject.getString("code").equals("200")) {

                                JSONObject resultInfo = jsonObject.getJSONObject("result");

                                // The 25 values are passed by position in this exact order, so the
                                // view's success method must list them in the same order. Because
                                // all of them are strings, reordering either side swaps fields
                                // without any error.
                                view.success(
                                        resultInfo.getString("temperatureToday"),
                                        resultInfo.getString("healthySituation"),
                                        resultInfo.getString("isCoPersonnel"),
                                        resultInfo.getString("coPersonnelName"),
                                        resultInfo.getString("isCoResidents"),
                                        resultInfo.getString("coResidentsName"),
                                        resultInfo.getString("isOverseasPersonnel"),
                                        resultInfo.getString("ownOverseasRelationship"),
                                        resultInfo.getString("ownOverseasPlace"),
                                        resultInfo.getString("ownOverseasTime"),
                                        resultInfo.getString("isOverseasResidents"),
                                        resultInfo.getString("residentsOverRelationship"),
                                        resultInfo.getString("residentsOverPlace"),
                                        resultInfo.getString("residentsOverTime"),
                                        resultInfo.getString("isAbroad"),
                                        resultInfo.getString("identityNumber"),
                                        resultInfo.getString("residencePlace"),
                                        resultInfo.getString("residenceDetailAddress"),
                                        resultInfo.getString("isLeavingCity"),
                                        resultInfo.getString("destinationPlace"),
                                        resultInfo.getString("destinationDetailAddress"),
                                        resultInfo.getString("returnTime"),
                                        resultInfo.getString("specificItinerary"),
                                        resultInfo.getString("currentPlace"),
                                        resultInfo.getString("currentDetailAddress")
                                );

                            } else if (jsonObject.getString("code").equals("403")) {

                                view.failureToken(jsonObject.getString("message"));

                            } else {

                                // Any other code hands the server's message to failed. If that
                                // reply has no message key, the lookup throws and the catch sends
                                // the fixed failure text instead.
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

                        // Network errors use the same failed callback and fixed text as parse
                        // errors.
                        view.failed("请求失败");

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                headers.put("token", token);

                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(getDetailRequest);

    }

}
