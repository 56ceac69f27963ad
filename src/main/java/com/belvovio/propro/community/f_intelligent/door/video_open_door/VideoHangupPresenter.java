/*
 * Sends the remote open-door request and turns the reply into a call on VideoHangupView. openDoor
 * builds a form POST from its seven arguments, queues it on the shared Volley queue and returns at
 * once. When the reply arrives, openDoorSuccess is called if the JSON field rstId equals "1", and
 * openDoorFailed is called otherwise.
 */
package com.belvovio.propro.community.f_intelligent.door.video_open_door;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoHangupPresenter {
    private VideoHangupView view;
    private Context context;


    public VideoHangupPresenter(Context context, VideoHangupView view) {
        this.context = context;
        this.view = view;
    }

    public void openDoor(String uId, String uMac, String devCode, String ticket, String openType, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest str = new StringRequest(Request.Method.POST, "https://app.example/wyOwner/openDoorRemote.do",
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when rstId is absent, so a missing field,
                        // a value other than "1" and non-JSON text all end in openDoorFailed("").
                        if (jsonObject.getString("rstId").equals("1"))
                            view.openDoorSuccess();
                        else
                            view.openDoorFailed("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.openDoorFailed("");
                    }
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                // Network and HTTP errors pass a message here, unlike the empty one used for bad
                // replies.
                view.openDoorFailed("请求失败");

            }
        }
        ) {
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

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(str);
    }

}
