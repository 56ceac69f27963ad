/*
 * Posts a sign-up for an activity as a form-encoded Volley request and turns the JSON reply into
 * one call on the given NearActivitiesApplyView. The reply's boolean "success" chooses between
 * success and failed, and both receive its "message". Unparseable JSON or a network error lead to
 * failed with a fixed text.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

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

public class NearActivitiesApplyPresenter {
    private NearActivitiesApplyView view;
    /**
     * Used only to reach the shared Volley request queue.
     */
    private Context context;

    public NearActivitiesApplyPresenter(NearActivitiesApplyView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The parameters are final so the anonymous request can read them later, when Volley asks for
     * the body.
     */
    public void applyActivities(final String activityId, final String userId, final String contact, final String phoneNum, final String peopleNum, final String remark) {
        final String url = "http://api.community.example:8083/api/activity/api/add";
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        view.success(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("activityId", activityId);
                params.put("userId", userId);
                params.put("contact", contact);
                params.put("mobilePhone", phoneNum);
                params.put("signNum", peopleNum);
                params.put("signRemark", remark);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
