/*
 * Backs the health check-in form: it fetches the signed-in user's staff details, fetches the
 * high-risk city text, and posts the filled-in report. Each method builds one Volley request with
 * the token header, queues it on the shared queue and returns. Replies are JSON routed by their
 * code field: 200 carries the data, and 403 goes to the shared failureToken callback. Other codes,
 * parse errors and network errors go to a failure callback specific to that request. The three
 * requests share only the context and view, so they may be in flight together and answer in any
 * order.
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

public class HealthPunchPresenter {

    private Context context;
    private HealthPunchView view;

    public HealthPunchPresenter(Context context, HealthPunchView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * On code 200 the result object must hold all four keys. staffName, staffDeptName, projectName
     * and projectId are handed to userInfoSuccess in that order, and one missing key sends the
     * fixed failure text to userInfoFailed instead.
     */
    public void getUserInfo(final String token) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest getUserInfoRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/user/info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // The code is read with getString, which turns a numeric 200 into
                            // "200", so either form matches. A reply with no code key throws and
                            // falls to the catch.
                            if (jsonObject.getString("code").equals("200")) {

                                JSONObject resultInfo = jsonObject.getJSONObject("result");

                                view.userInfoSuccess(
                                        resultInfo.getString("staffName"),
                                        resultInfo.getString("staffDeptName"),
                                        resultInfo.getString("projectName"),
                                        resultInfo.getString("projectId")
                                );

                            } else if (jsonObject.getString("code").equals("403")) {

                                // A 403 from this call, or from either other request, reaches the
                                // same failureToken callback, so the view handles a rejected token
                                // in one place.
                                view.failureToken(jsonObject.getString("message"));

                            } else {

                                view.userInfoFailed(jsonObject.getString("message"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Parse failures and missing keys end here with a fixed text.
                            view.userInfoFailed("请求失败");

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("sss", error.getMessage(), error);

                        view.userInfoFailed("请求失败");

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                // Each of the three requests sets this same single header from the token passed to
                // its method.
                headers.put("token", token);

                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(getUserInfoRequest);

    }

    /**
     * Sends the same request and routing as the detail presenter's method of this name, but
     * reports to HealthPunchView. Its failures go to getHighRiskFailed, so they never mix with
     * user-info or submit failures.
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

                            if (jsonObject.getString("code").equals("200")) {

                                JSONObject resultInfo = jsonObject.getJSONObject("result");

                                // A JSON null here arrives as the text null, because getString
                                // coerces the value instead of throwing.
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

                        view.getHighRiskFailed("请求失败");

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                headers.put("token", token);

                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(getHigRiskNameRequest);

    }

    /**
     * Takes the token plus 26 form values. Each value is sent under a form key with the same name
     * as its parameter. The final modifiers let the anonymous request read them when Volley later
     * builds the body.
     */
    public void submit(final String token,
                       final String userId,
                       final String temperatureToday,
                       final String healthySituation,
                       final String isCoPersonnel,
                       final String coPersonnelName,
                       final String isCoResidents,
                       final String coResidentsName,
                       final String isOverseasPersonnel,
                       final String ownOverseasRelationship,
                       final String ownOverseasPlace,
                       final String ownOverseasTime,
                       final String isOverseasResidents,
                       final String residentsOverRelationship,
                       final String residentsOverPlace,
                       final String residentsOverTime,
                       final String isAbroad,
                       final String identityNumber,
                       final String residencePlace,
                       final String residenceDetailAddress,
                       final String isLeavingCity,
                       final String destinationPlace,
                       final String destinationDetailAddress,
                       final String returnTime,
                       final String specificItinerary,
                       final String currentPlace,
                       final String currentDetailAddress) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // Unlike the GET handlers, the success path reads result as text from the top level and
        // passes it to submitSuccess, so any result value arrives in its text form.
        Response.Listener<String> submitResponseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("code").equals("200")) {

                        view.submitSuccess(jsonObject.getString("result"));

                    } else if (jsonObject.getString("code").equals("403")) {

                        view.failureToken(jsonObject.getString("message"));

                    } else {

                        view.submitFailed(jsonObject.getString("message"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    // A malformed reply gets a fixed submit-failed text. That text differs from
                    // the network text below, so the user can tell a bad reply from a lost
                    // connection.
                    view.submitFailed("提交失败");

                }

            }
        };

        Response.ErrorListener submitErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("sss", error.getMessage(), error);

                // Any Volley error, including a rejected status from the server, gets the
                // connection-check text, so a server rejection is shown the same way as no
                // network.
                view.submitFailed("请检查网络连接");

            }
        };

        // POST with getParams overridden, so Volley sends the map as a form-encoded body; the same
        // request also carries the token header.
        StringRequest getQrCodeRequest = new StringRequest(
                Request.Method.POST,
                "http://api.example:8083/backend/HealthReport/add",
                submitResponseListener,
                submitErrorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                headers.put("token", token);

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it encodes the body, so the map reflects the arguments
                // captured at submit time. The 26 keys are put into a HashMap, which keeps no
                // order.
                Map<String, String> params = new HashMap<>();

                // userId goes in the body, while the token stays in the header.
                params.put("userId", userId);
                params.put("temperatureToday", temperatureToday);
                params.put("healthySituation", healthySituation);
                params.put("isCoPersonnel", isCoPersonnel);
                params.put("coPersonnelName", coPersonnelName);
                params.put("isCoResidents", isCoResidents);
                params.put("coResidentsName", coResidentsName);
                params.put("isOverseasPersonnel", isOverseasPersonnel);
                params.put("ownOverseasRelationship", ownOverseasRelationship);
                params.put("ownOverseasPlace", ownOverseasPlace);
                params.put("ownOverseasTime", ownOverseasTime);
                params.put("isOverseasResidents", isOverseasResidents);
                params.put("residentsOverRelationship", residentsOverRelationship);
                params.put("residentsOverPlace", residentsOverPlace);
                params.put("residentsOverTime", residentsOverTime);
                params.put("isAbroad", isAbroad);
                params.put("identityNumber", identityNumber);
                params.put("residencePlace", residencePlace);
                params.put("residenceDetailAddress", residenceDetailAddress);
                params.put("isLeavingCity", isLeavingCity);
                params.put("destinationPlace", destinationPlace);
                params.put("destinationDetailAddress", destinationDetailAddress);
                params.put("returnTime", returnTime);
                params.put("specificItinerary", specificItinerary);
                params.put("currentPlace", currentPlace);
                params.put("currentDetailAddress", currentDetailAddress);

                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(getQrCodeRequest);

    }

}
