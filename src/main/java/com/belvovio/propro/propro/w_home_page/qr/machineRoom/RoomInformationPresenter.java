/*
 * Fetches room details for a scanned code over Volley and reports the outcome to a
 * RoomInformationView. showDetail clears the device list and queues a POST that carries the token
 * as a header and the code as a form parameter. The response listener parses the JSON into
 * MachineDeviceInfoList items and then calls one view callback. The same list instance is handed
 * to the view on every success, so its contents change when showDetail runs again.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.MachineDeviceInfoList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 机房信息Presenter
 */
public class RoomInformationPresenter {
    private Context context;
    private RoomInformationView view;
    /**
     * The presenter owns this list, but the adapter the view builds in showDetailSuccess holds the
     * same object.
     */
    private List<MachineDeviceInfoList> mMachineDeviceInfoLists = new ArrayList<>();


    public RoomInformationPresenter(Context context, RoomInformationView view) {
        this.context = context;
        this.view = view;
    }

    public void showDetail(final String token ,final String qrcode) {
        if (!mMachineDeviceInfoLists.isEmpty()) mMachineDeviceInfoLists.clear();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        final StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "http://api.example:8083/app-wgb/qrcode/pc/scanlogin",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code is read with getString, which also returns numeric JSON values
                            // as text. A body with code set to the number 200 therefore still
                            // matches "200".
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray deviceInfoList = result.getJSONArray("deviceInfoList");

                                // Each array entry becomes one MachineDeviceInfoList with code,
                                // name, id and state. An empty array yields an empty list, and the
                                // success callback still runs.
                                for (int i = 0; i < deviceInfoList.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject)deviceInfoList.opt(i);

                                    MachineDeviceInfoList machineDeviceInfoList = new MachineDeviceInfoList();
                                    machineDeviceInfoList.setCode(jsonObject1.getString("code"));
                                    machineDeviceInfoList.setName(jsonObject1.getString("name"));
                                    machineDeviceInfoList.setId(jsonObject1.getString("id"));
                                    machineDeviceInfoList.setState(jsonObject1.getString("state"));

                                    mMachineDeviceInfoLists.add(machineDeviceInfoList);
                                }
                                // The room's own name comes from the result's name key and is
                                // passed on as roomName.
                                view.showDetailSuccess(result.getString("deptName"),result.getString("projectName"),
                                        result.getString("name"), result.getString("place"),
                                        result.getString("phone"), mMachineDeviceInfoLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));

                            } else {
                                view.showDetailFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showDetailFailed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.showDetailFailed("请求失败");
                    }
                }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token",token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String , String> params = new HashMap<>();
                params.put("qrcode",qrcode);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }


}
