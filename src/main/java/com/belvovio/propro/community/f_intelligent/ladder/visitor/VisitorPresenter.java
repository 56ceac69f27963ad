/*
 * Requests lift QR content by POSTing the user id, timestamp, time, isDirect flag and floor
 * string, and hands the outcome to a VisitorView. The request goes on VolleySingleton's queue and
 * the method returns at once. A reply whose "success" is true passes its "result" string to
 * buildQASuccess; a false flag or unparsable body gives one retry text and a network error gives
 * another, both through buildQAFailed.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorPresenter {
    private VisitorView view;
    private Context context;

    public VisitorPresenter(Context context, VisitorView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * All five values are sent unchanged as string form fields, so the caller must convert any
     * numbers to text first.
     */
    public void buildQAData(final String userId, final String timestamp, final String time, final String isDirect, final String deviceFloorStr) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.community.example:8083/api/zsh/liftQrcodeSecret",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("success")) {
                                view.buildQASuccess(obj.getString("result"));
                            } else {
                                view.buildQAFailed("请求失败，点击重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.buildQAFailed("请求失败，点击重试");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.buildQAFailed("请检查网络");
            }
        }) {
            // Volley calls this when it builds the POST body, which is why the five parameters are
            // final and captured.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("timestamp", timestamp);
                map.put("time", time);
                map.put("isDirect", isDirect);
                map.put("deviceFloorStr", deviceFloorStr);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
