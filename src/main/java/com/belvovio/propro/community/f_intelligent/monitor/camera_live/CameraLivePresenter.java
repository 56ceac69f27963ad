/*
 * Looks up one camera's stream through a Volley GET keyed by the camera id and reports to the view
 * either the capture image and stream address, or a failure message.
 */
package com.belvovio.propro.community.f_intelligent.monitor.camera_live;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraLivePresenter {

    private Context context;
    private CameraLiveView view;

    public CameraLivePresenter(Context context, CameraLiveView view) {
        this.context = context;
        this.view = view;
    }

    public void getLiveUrl(String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://uat.saas.service.example/saasiot/api/camera/stream/url?id=" + id;
        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    //请求成功
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            boolean success = json.getBoolean("success");
                            if (success) {
                                JSONObject result = json.getJSONObject("result");
                                // Both keys are required; the stream address is read from the FLV
                                // field, and a missing key throws and is reported as a generic
                                // failure.
                                view.success(result.getString("capture_img"), result.getString("FLV"));
                            } else {
                                // On a false flag the server's own message is shown; if that key
                                // is missing too, getString throws and the catch reports the
                                // generic text instead.
                                view.failed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    //请求失败
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors are logged with their cause and shown with the same
                        // generic text as parse failures.
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请求失败");
                    }
                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
