/*
 * Asks the server whether the current user may use the supplier library and reports the answer to
 * a HomePageMoreView. supplierAccess builds a GET request that carries the token as a header,
 * queues it on the shared Volley queue and returns. The reply is routed by its string code field
 * to success, failureToken or failed.
 */
package com.belvovio.propro.propro.w_home_page.more;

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

public class HomePageMorePresenter {

    private Context context;
    private HomePageMoreView view;

    public HomePageMorePresenter(Context context, HomePageMoreView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Expects the reply as JSON with a code field. Code 200 needs a result object with a boolean
     * supplierAccess, while 403 or any other code needs a message.
     */
    public void supplierAccess(final String token) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest supplierAccessRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/doclib/supplier/access",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getString coerces values, so a numeric code 200 also equals the text
                            // "200". A reply without a code key throws and lands in the catch
                            // below.
                            if (jsonObject.getString("code").equals("200")) {

                                JSONObject resultInfo = jsonObject.getJSONObject("result");

                                view.success(resultInfo.getBoolean("supplierAccess"));

                            } else if (jsonObject.getString("code").equals("403")) {

                                view.failureToken(jsonObject.getString("message"));

                            } else {

                                view.failed(jsonObject.getString("message"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Malformed JSON, a missing result or a non-boolean supplierAccess all
                            // end here with the same fixed failure text.
                            view.failed("请求失败");

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("sss", error.getMessage(), error);

                        // Network errors and replies that Volley rejects for their status come
                        // here, so the view sees failed for both parse and transport trouble.
                        view.failed("请求失败");

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();

                // The token travels in a header named token; this map holds every header this
                // request adds.
                headers.put("token", token);

                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(supplierAccessRequest);

    }

}
