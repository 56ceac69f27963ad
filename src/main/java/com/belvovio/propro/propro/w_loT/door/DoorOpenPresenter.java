/*
 * Sends the remote open-door request as a form POST through the shared Volley queue and reports
 * the outcome to DoorOpenView. The request succeeds only when the JSON reply's rstId is "1"; any
 * other rstId or an unparsable reply goes to openDoorFailed with an empty message, and a network
 * error goes there with a fixed message.
 */
package com.belvovio.propro.propro.w_loT.door;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorOpenPresenter {
    private Context context;
    private DoorOpenView view;

    public DoorOpenPresenter(Context context, DoorOpenView view) {
        this.context = context;
        this.view = view;
    }

    public void openDoor(String uId, String uMac, String devCode, String ticket, String openType, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The view is reached only from these callbacks, which run when Volley delivers the reply,
        // never directly from openDoor.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.door-portal.example/wyOwner/openDoorRemote.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("sssss",jsonObject.toString());
                    // Compares rstId as a string, so a reply holding the number 1 also matches,
                    // because getString converts it to "1".
                    if (jsonObject.getString("rstId").equals("1")) {
                        view.openDoorSuccess();
                    }else {
                        view.openDoorFailed("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.openDoorFailed("");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                // The view is told first, then the error is passed to VolleyErrorUtil with the
                // context.
                view.openDoorFailed("请求失败");
                VolleyErrorUtil.checkError(error,context);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uId", uId);
                params.put("uMac", uMac);
                params.put("devCode", devCode);
                params.put("ticket", ticket);
                params.put("openType", openType);
                params.put("companyId", companyId);
                params.put("serviceId", serviceId);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
