/*
 * Requests a camera's stream details with one Volley GET and reports them to a CameraLiveView.
 * getLiveUrl puts the id in the query string and the token in a header. A 200 response passes the
 * result's capture_img and FLV values to success, and 403 passes the server's message to
 * failureToken. Any other code, a parse failure or a network error goes to failed.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_live;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraLivePresenter {

    private Context context;
    private CameraLiveView view;

    public CameraLivePresenter(Context context, CameraLiveView view) {
        this.context = context;
        this.view = view;

    }

    public void getLiveUrl(final String token, String id) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();


        StringRequest request = new StringRequest(Request.Method.GET,
                "http://uat.saas.example/saasiot/app-xwg/camera/stream/url?id="+id, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")){

                        JSONObject mJsonObject= jsonObject.getJSONObject("result");
                        // A 200 response whose result lacks capture_img or FLV throws
                        // JSONException here and ends in failed instead of success.
                        view.success(mJsonObject.getString("capture_img"),mJsonObject.getString("FLV"));

                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP errors are only logged and shown with a fixed failure message.
                Log.e("aaa",volleyError.getMessage(),volleyError);
                view.failed("请求失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


}
