/*
 * Fetches the list items for a user token and reports the outcome to a MainLoTView. getLotList
 * empties the held list, signals start, then queues one GET request that carries the token as a
 * header. The reply's code field picks the callback: "200" parses result into BaseKeyValue entries
 * and calls success, "403" calls failureToken, and any other code calls failed with the server
 * message.
 */
package com.belvovio.propro.propro.w_loT;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainLoTPresenter {

    private Context context;
    private MainLoTView view;
    /**
     * Reused across calls and handed straight to success, so it is cleared at the start of each
     * getLotList rather than replaced.
     */
    private List<BaseKeyValue> mLotIcons = new ArrayList<>();

    public MainLoTPresenter(Context context, MainLoTView view) {
        this.context = context;
        this.view = view;
    }

    public void getLotList(final String token) {
        if (!mLotIcons.isEmpty()){
            mLotIcons.clear();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                "http://api.example:8083/app-wgb/wgbiot/hasiot", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        // Each element becomes one entry: name goes to the key and click to the
                        // boolean. For example, [{name:A,click:true}] yields one entry, A/true.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject wgOrder = (JSONObject) result.opt(i);
                            BaseKeyValue baseKeyValue = new BaseKeyValue();
                            baseKeyValue.setKey(wgOrder.getString("name"));
                            baseKeyValue.setaBoolean(wgOrder.getBoolean("click"));
                            mLotIcons.add(baseKeyValue);
                        }
                        view.success(mLotIcons);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing field lands here and is reported as a failure
                    // with a fixed message. Entries added before the error stay in the list.
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                // Network and HTTP errors are reported with a fixed message, not the server's.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
