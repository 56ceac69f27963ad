/*
 * Sends a remote open-door request and reports the outcome through OpenDoorView. openDoor posts
 * the seven values as form parameters with Volley. A body whose rstId is "1" calls
 * openDoorSuccess; any other rstId, or a body that is not valid JSON or lacks rstId, calls
 * openDoorFailed with an empty reason; a network error calls it with a failure message.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenDoorPresenter {
    private Context context;
    private OpenDoorView view;

    public OpenDoorPresenter(Context context, OpenDoorView view) {
        this.context = context;
        this.view = view;
    }

    public void openDoor(final String uId, final String uMac, final String devCode, final String ticket, final String openType, final String companyId, final String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "https://app.example/wyOwner/openDoorRemote.do";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            Log.e("dddd", s);
                            // getString throws when rstId is missing, which lands in the catch
                            // below and is reported as a failure.
                            if (object.getString("rstId").equals("1")) {
                                view.openDoorSuccess();
                            } else {
                                view.openDoorFailed("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.openDoorFailed("");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.openDoorFailed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("uId", uId);
                map.put("uMac", uMac);
                map.put("devCode", devCode);
                map.put("ticket", ticket);
                map.put("openType", openType);
                map.put("companyId", companyId);
                map.put("serviceId", serviceId);
                return map;
            }
        };

        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
