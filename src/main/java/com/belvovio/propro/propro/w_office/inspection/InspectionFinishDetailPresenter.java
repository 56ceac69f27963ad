/*
 * Loads one finished inspection record by id with a single GET request and passes its fields to an
 * InspectionFinishDetailView. The reply is JSON with a boolean success flag and a result object.
 * On success, the seven result fields go to showDetail, and ShowInspectionFinishDetailSuccess is
 * called after it. A false flag, unparseable JSON, a missing field or a network error each ends in
 * ShowInspectionFinishDetailFailed with a fixed message.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionFinishDetailPresenter {

    private Context context;
    private InspectionFinishDetailView view;

    /**
     * Takes the view first and the context second, the reverse of the record-list presenter's
     * constructor.
     */
    public InspectionFinishDetailPresenter(InspectionFinishDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showInspectionFinishDetail(String id) {
        String url = "http://api.service.example:8083/device/findOperStandList?id=" + id;

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A missing or non-boolean success field throws JSONException, which
                            // the catch below handles.
                            if (jsonObject.getBoolean("success")) {
                                JSONObject result = jsonObject.getJSONObject("result");

                                // The server field names map to the view's parameters in order.
                                // result is the raw status code, which the view turns into a
                                // label.
                                view.showDetail(result.getString("entryName"),
                                        result.getString("spatialLocation"),
                                        result.getString("deviceName"),
                                        result.getString("deviceCode"),
                                        result.getString("result"),
                                        result.getString("patrolStandard"),
                                        result.getString("inspectionExplain"));

                                view.ShowInspectionFinishDetailSuccess();
                            } else {
                                view.ShowInspectionFinishDetailFailed("失败");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowInspectionFinishDetailFailed("请求失败，请重试");
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes both network failures and error HTTP responses here.
                Log.e("ss", error.getMessage(), error);
                view.ShowInspectionFinishDetailFailed("请检查网络连接");
            }
        }){};

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
