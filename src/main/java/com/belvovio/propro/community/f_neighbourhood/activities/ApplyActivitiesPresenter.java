/*
 * Wraps two Volley calls for activity enrollment and reports their results to an
 * ApplyActivitiesView. isOverstep sends a GET with the activity id and party size and passes the
 * server's boolean result to the view. applyActivities POSTs the enrollment form and calls success
 * or failed. Each reply is a JSON object whose success flag decides the path, and parse or network
 * errors become failed with a fixed message.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyActivitiesPresenter {
    private Context context;
    private ApplyActivitiesView view;

    public ApplyActivitiesPresenter(Context context, ApplyActivitiesView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The parameters are final because the anonymous request reads them later in getParams, when
     * Volley builds the body.
     */
    public void applyActivities(final String userId, final String activityId, final String peopleNumber, final String contacts, final String phone) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/activity/enroll",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a true success flag counts as enrolled; otherwise the server's
                            // message reaches the user.
                            if (object.getBoolean("success")){
                                view.success();
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，请重试");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请求失败，请检查网络");
            }
        }) {
            // Volley calls getParams to form-encode these five fields as the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("activityId", activityId);
                map.put("peopleNumber", peopleNumber);
                map.put("contacts", contacts);
                map.put("phone", phone);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }


    // 判断报名人数是否超出活动剩余名额
    public void isOverstep(String activityId, String peopleNumber) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The activity id and party size go into the query string exactly as given.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/activity/enroll/is_overstep"
                + "?activityId=" + activityId + "&peopleNumber=" + peopleNumber,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Here a true success flag only means the check ran; the answer itself
                            // is in "result". getBoolean also accepts the strings true and false,
                            // and any other value throws and ends in failed.
                            if (object.getBoolean("success")) {
                                view.isOverstep(object.getBoolean("result"));
                            } else {
                                // Unlike applyActivities, the server's message is not shown here.
                                view.failed("请求失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，请重试");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
