/*
 * Fetches one maintenance record by id over HTTP with Volley and reports the outcome to a
 * MaintenanceFinishDetailView. showDetail builds a GET request whose response is parsed as JSON:
 * when success is true, eight string fields of result go to view.showDetail, followed by the
 * success callback. A false success, a JSON parse failure or a network error each end in
 * ShowMiantenanceFinishDetailFailed with a message. The request is queued on the shared
 * VolleySingleton, so the callbacks arrive after showDetail has returned.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceFinishDetailPresenter {
    /**
     * Held for the presenter's lifetime; the listeners below call it after the response arrives,
     * whether or not the screen is still showing.
     */
    private MaintenanceFinishDetailView view;
    private Context context;

    public MaintenanceFinishDetailPresenter(MaintenanceFinishDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showDetail(String maintenanceFinishDetailId){
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        // The id is appended to the query string as given, with no encoding.
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.maintenance.example:8083/device/findOperStandList1?id="+maintenanceFinishDetailId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getBoolean throws JSONException if success is missing or not
                            // boolean-like, which lands in the catch below.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success){
                                // Every getString here throws if its key is absent, so one missing
                                // field sends the whole response to the generic failure path and
                                // nothing is shown.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                String entryName = jsonObject1.getString("entryName");
                                String spatialLocation = jsonObject1.getString("spatialLocation");
                                String deviceName = jsonObject1.getString("deviceName");
                                String deviceCode = jsonObject1.getString("deviceCode");
                                String yearMonth = jsonObject1.getString("yearMonth");
                                String maintenanceStandard = jsonObject1.getString("maintenanceStandard");
                                String maintenanceMethod = jsonObject1.getString("maintenanceMethod");
                                String maintenanceExplain = jsonObject1.getString("maintenanceExplain");
                                view.showDetail(entryName,spatialLocation,deviceName,deviceCode,yearMonth,maintenanceStandard,maintenanceMethod,maintenanceExplain);
                                view.ShowMiantenanceFinishDetailSuccess();
                            }else {
                                // If a failed response has no message key, getString throws and
                                // the catch reports 请求失败 instead.
                                view.ShowMiantenanceFinishDetailFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Covers any malformed or incomplete JSON from the lines above,
                            // including a body that is not JSON at all.
                            view.ShowMiantenanceFinishDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                // Any Volley error, such as no connection, a timeout or a non-2xx status, is shown
                // as the same network message.
                view.ShowMiantenanceFinishDetailFailed("请检查网络连接");
            }
        }){
        };

        // Sending happens on Volley's threads; the listeners above run later, on Volley's delivery
        // thread, which by default is the main thread.
        volleySingleton.addToRequestQueue(request);
    }
}
