/*
 * Fetches one maintenance task's detail and submits its completion report with Volley GET
 * requests, reporting every outcome to the MaintenanceProcessSubmitView passed to the constructor.
 * Both methods follow the same path: build a URL with query parameters, queue a StringRequest on
 * the shared VolleySingleton queue, and parse the JSON reply in its listener. A true success flag
 * leads to the view's success callbacks. A false flag, a JSON parse error or a network error leads
 * to its failure callbacks. Replies arrive asynchronously on Volley's main-thread delivery, so the
 * view must still be usable when they come back.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceProcessSubmitPresenter {

    private Context context;
    /**
     * Receives every result of both requests; it is held for the presenter's whole lifetime.
     */
    private MaintenanceProcessSubmitView view;

    public MaintenanceProcessSubmitPresenter(MaintenanceProcessSubmitView view, Context context){
        this.view = view;
        this.context = context;
    }

    /**
     * Loads the detail for one task; id goes through Uri.encode, so characters such as & or spaces
     * stay inside the id parameter.
     */
    public void showDetail(String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/device/findOperStandList1" + "?id=" + Uri.encode(id),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A non-JSON body or any missing key throws JSONException and lands in
                            // the catch, so the view gets a single failure instead of partly
                            // filled fields.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                String entryName = jsonObject1.getString("entryName");
                                String spatialLocation = jsonObject1.getString("spatialLocation");//位置
                                String deviceName = jsonObject1.getString("deviceName");
                                String deviceCode = jsonObject1.getString("deviceCode");
                                String yearMonth = jsonObject1.getString("yearMonth");
                                String maintenanceStandard = jsonObject1.getString("maintenanceStandard");//保养标准
                                String maintenanceMethod = jsonObject1.getString("maintenanceMethod");//保养方法
                                // The fields are pushed before the success signal, so the view
                                // already holds the data when it reacts to success.
                                view.showDetail(entryName, spatialLocation, deviceName, deviceCode, yearMonth, maintenanceStandard, maintenanceMethod);
                                view.ShowMiantenanceFinishDetailSuccess();
                            } else {
                                // If the reply lacks message, getString throws and the catch
                                // reports its fixed text instead.
                                view.ShowMiantenanceFinishDetailFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowMiantenanceFinishDetailFailed("显示详情失败");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.ShowMiantenanceFinishDetailFailed("请检查网络连接");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Sends the report as query parameters of a GET request; both outcomes hand the server's
     * message text to the view.
     */
    public void submitMaintenance(String id, String maintenanceExplain, String images, String submitOne) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/device/updateMaintenanceTaskById" + "?id=" + Uri.encode(id) + "&maintenanceExplain=" + maintenanceExplain
                        + "&images="
                        + images + "&submitOne=" + Uri.encode(submitOne),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // message is read before the branch, so a reply without it fails
                            // through the catch even when success is true.
                            String message = jsonObject.getString("message");
                            if (success) {

                                view.submitSuccess(message);
                            } else {

                                view.submitFailed(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("提交失败，请重试");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                // Covers Volley errors such as timeouts or no connection, as well as HTTP error
                // statuses.
                view.submitFailed("请检查网络连接");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
