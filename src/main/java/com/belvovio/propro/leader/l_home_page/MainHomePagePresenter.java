/*
 * Fetches the property phone number and reports the outcome to a MainHomePageView. showFoodList
 * sends a GET through the shared Volley queue with the token in a header. The response's code
 * field picks the callback: 200 passes result.mobile to success, 403 passes message to
 * failureToken, and any other code passes message to failed. Unparseable JSON and network errors
 * both go to failed with fixed texts.
 */
package com.belvovio.propro.leader.l_home_page;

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

public class MainHomePagePresenter {
    private Context context;
    private MainHomePageView view;


    public MainHomePagePresenter(Context context, MainHomePageView view) {
        this.context = context;
        this.view = view;
    }


    public void showFoodList(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //api/food/recommend
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/food/recommend", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The code is compared as a string; org.json getString also turns a numeric
                    // 200 into "200", so either form matches.
                    if (object.getString("code").equals("200")) {

                        JSONObject jsonObject = object.getJSONObject("result");
                        view.success(jsonObject.getString("mobile"));

                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        String message = object.getString("message");
                        view.failed(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing code, result, mobile or message key also throws JSONException and
                    // ends here.
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            // Volley reads the headers when it sends the request, so each send carries the token
            // captured from showFoodList's argument.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


}
