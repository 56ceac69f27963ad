/*
 * Requests the gate lock list for the signed-in user with a Volley GET on the shared
 * VolleySingleton queue. It turns the reply into exactly one DoorControlView callback, which
 * Volley delivers on the main thread.
 */
package com.belvovio.propro.community.f_intelligent.door;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorControlPresenter {

    private Context context;
    private DoorControlView view;

    public DoorControlPresenter(Context context, DoorControlView view) {
        this.context = context;
        this.view = view;
    }

    public void getGuardList(String ticket, String type, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // ticket, type, companyId and serviceId are appended to the query string exactly as given.
        String url = "http://api.service.example:8083/api/eto/wyOwner/gateLockList?ticket=" + ticket
                + "&type=" + type + "&companyId=" + companyId + "&serviceId=" + serviceId;
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply with rstId "1" sends object.data to getGuardSuccess as JSON array
                    // text. A reply with "101" sends rstDesc with tokenValid false. Any other
                    // rstId gives getGuardFailed. For example, {"rstId":"101","rstDesc":"x"} calls
                    // tokenFailed("x", false).
                    if (json.getString("rstId").equals("1")) {
                        JSONObject object = json.getJSONObject("object");
                        JSONArray data = object.getJSONArray("data");
                        view.getGuardSuccess(data.toString());
                    } else if (json.getString("rstId").equals("101")) {
                        view.tokenFailed(json.getString("rstDesc"), false);
                    } else {
                        view.getGuardFailed("请求失败，登录失效");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getGuardFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Reached on a network failure or an HTTP error status.
                view.getGuardFailed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
