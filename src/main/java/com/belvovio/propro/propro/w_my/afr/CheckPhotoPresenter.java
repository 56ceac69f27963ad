/*
 * Uploads one photo for a user id, together with a name, as a form POST through the shared Volley
 * queue. The reply is JSON: success true calls view.success, false passes the server's message to
 * view.failed, and unparsable JSON reports a fixed failure text. Network errors go to
 * VolleyErrorUtil instead of the view.
 */
package com.belvovio.propro.propro.w_my.afr;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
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

public class CheckPhotoPresenter {
    private Context context;
    private CheckPhotoView view;

    public CheckPhotoPresenter(Context context, CheckPhotoView view) {
        this.context = context;
        this.view = view;
    }

    public void addPhoto(final String userId, final String base64, final String name) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://uat.saas.example/saasiot/api/facewy/add", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("success", jsonObject.toString());
                    if (jsonObject.getBoolean("success")) {
                        view.success();
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("提交失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                VolleyErrorUtil.checkError(error, context);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                params.put("base64", base64);
                params.put("name", name);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
        // The retry policy gives a 500000 ms timeout with Volley's default retry count and backoff
        // multiplier; it is set on the request after the request has been queued.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
