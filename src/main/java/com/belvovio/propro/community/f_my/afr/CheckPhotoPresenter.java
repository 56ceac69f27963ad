/*
 * Uploads one photo with a POST through the shared Volley queue, carrying userId, base64 and name
 * as form parameters. A true "success" in the JSON reply calls view.success, and false passes the
 * reply's "message" to view.failed. A parse error or a network error sends a fixed retry message
 * instead.
 */
package com.belvovio.propro.community.f_my.afr;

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
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();

        String url = "https://uat.saas.vendor.example/saasiot/api/face/add";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Log.e("success", jsonObject.toString());
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        view.success();
                    } else {
                        // If the reply has no "message" key this throws too, and the catch reports
                        // the fixed message.
                        String message = jsonObject.getString("message");
                        view.failed(message);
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
                // Network errors go to VolleyErrorUtil and to view.failed.
                VolleyErrorUtil.checkError(error, context);
                view.failed("提交失败，请重试");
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
        // Volley grows the timeout by the multiplier on a retry: the first try waits 500000 ms,
        // and the single retry waits 500000 + 500000 * 1.0 = 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));//超时时间500秒，重试一次
        volleySingleton.addToRequestQueue(stringRequest);


    }

}
