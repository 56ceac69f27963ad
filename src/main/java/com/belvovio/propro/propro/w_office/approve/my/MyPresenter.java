/*
 * Fetches three counts for the current user from the server and hands them to a MyView.
 * getApproveNum builds a POST request that carries the token as a header and queues it on the
 * shared Volley queue. The reply arrives later on the listener callbacks. The reply's "code" field
 * picks the outcome: "200" passes the three counts to success, "403" passes the server message to
 * failureToken, and any other code passes it to failed. Unparsable replies and network errors also
 * end in failed, with a fixed message.
 */
package com.belvovio.propro.propro.w_office.approve.my;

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

public class MyPresenter {
    private Context context;
    private MyView view;

    public MyPresenter(Context context, MyView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once. The view is called later, from the Volley response or error callback, never
     * from inside this method.
     */
    public void getApproveNum(final String userToken) {
        //1.创建请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //2.创建请求
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/rovalProcess/getUsetSelfCount", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as a string. org.json's getString also turns a numeric
                    // 200 into "200", so either JSON form matches.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // If any of the three count fields is missing or not an integer, getInt
                        // throws JSONException. The catch below then reports failure, so success
                        // is never called with partial counts.
                        int stayCount = result.getInt("stayCount");
                        int endCount = result.getInt("endCount");
                        int makeCount = result.getInt("makeCount");
                        view.success(stayCount, endCount, makeCount);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<>();
                // The server reads the user's token from the "token" request header. The same
                // header is used by every request in these presenters.
                map.put("token",userToken);
                return map;
            }
        };

        //3.将请求添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
