/*
 * Sends three independent requests to the inspection backend through the shared Volley queue and
 * reports each outcome to an InspectionProcessSubmitView. Each method builds a StringRequest whose
 * listeners parse the JSON body, check its boolean "success" key, and call the matching success or
 * failure view method with the server's "message" or a fixed text. The three flows load a finished
 * inspection's detail, submit an inspection result, and file a repair order. submitInspection does
 * not call SubmitReparis itself; for some results it only asks the view to go on to a repair order
 * through sbumitReparis.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionProcessSubmitPresenter {
    private InspectionProcessSubmitView view;
    /**
     * Used only to reach the VolleySingleton queue for each request.
     */
    private Context context;

    public InspectionProcessSubmitPresenter(InspectionProcessSubmitView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * URL-encodes one query value as UTF-8, so "a b&c" becomes "a+b%26c" and cannot split the
     * query string. A null value passes through String.valueOf and is sent as the text "null".
     * Every Java platform supports UTF-8, so the checked exception cannot occur and is rethrown
     * unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads the detail for taskId and passes six string fields of "result" to view.showDetail
     * before signalling success. A false "success" flag forwards the server's message to the
     * failure callback instead.
     */
    public void showInspectionFinishDetail(String taskId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/device/findOperStandList?id=" + encodeParam(taskId), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject info = jsonObject.getJSONObject("result");
                        // All six getString arguments are evaluated before the call, so a missing
                        // key throws first and the view gets only the failure callback, never
                        // partial data.
                        view.showDetail(info.getString("entryName"),info.getString("spatialLocation"),info.getString("deviceName"),info.getString("deviceCode"),info.getString("result"),info.getString("patrolStandard"));
                        view.ShowInspectionFinishDetailSuccess();
                    } else {
                        view.ShowInspectionFinishDetailFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // An unparsable body or a missing key ends here with a fixed retry text rather
                    // than a server message.
                    e.printStackTrace();
                    view.ShowInspectionFinishDetailFailed("请求失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley calls this for network failures, timeouts and non-2xx statuses; the view
                // then gets a fixed check-the-connection text.
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.ShowInspectionFinishDetailFailed("请检查网络连接");
            }
        }) {
        };
        // Nothing is sent until this point; the method returns at once and the view hears back
        // later through one of the listeners.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Reports an inspection outcome with a GET request. result is final so that the response
     * listener can branch on it after the request completes.
     */
    public void submitInspection(String id, final String result, String inspectionExplain, String imagesSet, final String submitOne){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/device/updatePatorTaskInfoStatusById?id=" + encodeParam(id) + "&result=" + encodeParam(result) + "&inspectionExplain=" + inspectionExplain + "&images=" + imagesSet + "&submitOne=" + encodeParam(submitOne), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // results "1" and "2" continue with a repair order
                        if (result.equals("1") || result.equals("2")) {
                            // On this branch the server's message is dropped and only
                            // sbumitReparis is called. result must be non-null, because equals is
                            // called on it.
                            view.sbumitReparis();
                        } else {
                            // Any other code ends the flow: for example, result "3" fails both
                            // equals checks and reaches submitSuccess with the server's message.
                            view.submitSuccess(jsonObject.getString("message"));
                        }
                    } else {
                        view.submitFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.submitFailed("提交失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.submitFailed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Files a repair work order by POST. All seven arguments are final so the anonymous request
     * subclass can read them later in getParams, which supplies them as a form body rather than in
     * the URL.
     */
    public void SubmitReparis(final String type, final String userId, final String content, final String mobile, final String location, final String orderTime, final String imageList){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/workOrder/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.reparisSuccess(jsonObject.getString("message"));
                    } else {
                        view.reparisFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.reparisFailed("请求失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.reparisFailed("请检查网络连接");
            }
        }) {
            // Volley reads this map when it builds the POST body, and form-encodes the values
            // itself. A fresh map is filled on each call.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("userId", userId);
                params.put("content", content);
                params.put("mobile", mobile);
                params.put("location", location);
                params.put("orderTime", orderTime);
                params.put("imageList", imageList);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
