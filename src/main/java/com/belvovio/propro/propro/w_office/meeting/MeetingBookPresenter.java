/*
 * Sends the two token-authenticated GET requests behind the meeting booking screen and reports
 * their results to MeetingBookView. isPermission decides whether the management tab appears and
 * fetches its two pending counts; redPoint fetches the flags for the tab red dots. Each reply is
 * read by its code field: 200 carries data in result, 403 goes to failureToken, and any other code
 * passes the server message to a failure callback. JSON errors and network errors also end in a
 * failure callback.
 */
package com.belvovio.propro.propro.w_office.meeting;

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

public class MeetingBookPresenter {
    private MeetingBookView view;
    private Context context;
    /**
     * Takes the context first and the view second, the reverse of the maintenance presenter's
     * constructor.
     */
    public MeetingBookPresenter(Context context, MeetingBookView view) {
        this.context = context;
        this.view = view;
    }
    /**
     * 判断是否显示会议管理显示
     */
    public void isPermission(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/customers/meetingApply/getCurrentPeople",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Android's getString turns a numeric code into text, so both 200 and
                            // "200" match here.
                            if (jsonObject.getString("code").equals("200")){
                                Log.e("isPermission",response);
                                JSONObject result = jsonObject.getJSONObject("result");
                                // The inner result is compared as text, so both boolean false and
                                // the string "false" hide the tab; any other value counts as
                                // permitted and requires both counts to be present.
                                if (result.getString("result").equals("false")){
                                    view.success(false,"0","0");
                                }else {
                                    // Arguments go in the order success declares: notPreparedCount
                                    // first, then notApprovedCount.
                                    view.success(true,result.getString("notPreparedCount"),result.getString("notApprovedCount"));
                                }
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
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            // The token goes in a header named token; it is final so that this anonymous request
            // can read it when Volley builds the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 获取是否有红点
     */
    public void redPoint(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/customers/meetingApply/getRed",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                Log.e("isPermission",response);
                                JSONObject result = jsonObject.getJSONObject("result");
                                // getBoolean accepts real booleans or the strings "true" and
                                // "false"; any other value throws and is reported through
                                // redPointFailed.
                                view.redPointSuccess(result.getBoolean("approval"),result.getBoolean("me"));
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.redPointFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.redPointFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.redPointFailed("请检查网络连接");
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
