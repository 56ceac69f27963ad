/*
 * Posts the assignment of a work order, made of the order id, a remark and the chosen staffId,
 * with the session token in a "token" header. It reports the result to a DistributeView. The JSON
 * "code" decides the callback: "200" gives success, "403" means the token has expired, and any
 * other code is a failure carrying the server's message.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Assigns or transfers a work order to a staff member (DistributeActivity).
 */
public class DistributePresenter {

    private DistributeView view;
    private Context context;

    public DistributePresenter(DistributeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * staffId is posted as given. The server's reply is the only check that the staff member
     * exists.
     */
    public void submit(final String token, final String id, final String remark, final String staffId) {
        // start runs before the request is queued, so the view's loading state covers the whole
        // round trip.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/gongdan/distribute",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // Android's getString also turns a numeric code into text, so a code
                            // of 200 matches "200".
                            if (jsonObj.getString("code").equals("200")) {
                                view.success();
                            } else if (jsonObj.getString("code").equals("403")) {
                                view.failureToken(jsonObj.getString("message"));
                            } else {
                                view.failed(jsonObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON, or that lacks "code" or "message", is
                            // reported with this fixed text.
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                // Connection errors, timeouts and non-2xx HTTP statuses all end here with the
                // network message.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            // getParams makes this a form-encoded POST with the fields id, remark and staffId.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("remark", remark);
                params.put("staffId", staffId);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
