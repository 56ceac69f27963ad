/*
 * Sends three HTTP requests for the main screen through the app-wide Volley queue and reports each
 * outcome to the MainTabView passed to the constructor. Each public method builds a StringRequest,
 * queues it and returns at once. Later, the anonymous listeners parse the JSON reply and choose a
 * view callback. getTicket and getRongCloud read different reply envelopes, one keyed by code and
 * one by rstId, and each sends one specific code, 403 or 101, to failureToken.
 */
package com.belvovio.propro.community.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面：门禁 ticket、融云 token、版本检查
 */
public class MainTabPresenter {

    /**
     * Used to reach the Volley singleton and, in getTicket's headers, to look up the stored user
     * token.
     */
    private Context context;
    private MainTabView view;
    private Activity activity;

    public MainTabPresenter(Context context, MainTabView view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Posts phone and umac as a form. A code of 200 sends ticket, uMac, nameId and cpId to
     * getTicketSuccess, and 403 sends the server message to failureToken. Any other code,
     * malformed JSON or a missing key ends in getTicketFailed.
     */
    public void getTicket(final String mobile, final String umac) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.example:8083/app-wgb/wgbiot/eto/wyTicket", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString also turns a numeric code into text, so 200 and "200" both match;
                    // a reply with no code key throws and falls to the catch below.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONObject userAccount = result.getJSONObject("userAccount");
                        // nameId fills the view's companyId slot and cpId its serviceId slot,
                        // while uMac is read from the nested userAccount object rather than from
                        // result.
                        view.getTicketSuccess(result.getString("ticket"), userAccount.getString("uMac"), result.getString("nameId"), result.getString("cpId"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getTicketFailed("获取ticket失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getTicketFailed("获取ticket失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("getTicket", String.valueOf(error));
                // Network and HTTP errors get a different fixed message from the one used for a
                // bad reply body.
                view.getTicketFailed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("phone", mobile);
                paramMap.put("umac", umac);
                return paramMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Read each time Volley asks for headers, so the token current at send time is
                // used rather than one captured when the request was built.
                headers.put("token", AppConstants.userToken_Community(context));
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Puts every argument into the query string by plain concatenation, with refresh written as
     * true or false. A reply rstId of "1" sends object.token to getRongCloudSuccess, "101" sends
     * rstDesc to failureToken, and any other value sends rstDesc to getRongCloudFailed.
     */
    public void getRongCloud(String ticket, boolean refresh, String type, String appType, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/wgbiot/eto/imToken?ticket=" + ticket + "&refresh=" + refresh
                + "&type=" + type + "&appType=" + appType + "&companyId=" + companyId + "&serviceId=" + serviceId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("rstId").equals("1")) {
                        view.getRongCloudSuccess(json.getJSONObject("object").getString("token"));
                    } else if (json.getString("rstId").equals("101")) {
                        view.failureToken(json.getString("rstDesc"));
                    } else {
                        // If rstDesc is absent here, getString throws and the catch reports a
                        // fixed message instead.
                        view.getRongCloudFailed(json.getString("rstDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getRongCloudFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike getTicket, the error is not logged before the fixed message goes to the
                // view.
                view.getRongCloudFailed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Asks for the release record of app on platform. Only a reply whose success is true reaches
     * the view; false, malformed JSON and network errors cause no view call, only a stack trace or
     * log line.
     */
    public void updata(String app, String platform) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/appversion/release?platform=" + platform + "&app=" + app,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // The result object is serialised back to a JSON string, so the
                                // view receives text rather than a JSONObject.
                                view.updata(jsonObject.getJSONObject("result").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("updata", String.valueOf(error));
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
