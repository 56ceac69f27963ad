/*
 * Requests staff grouped by department over Volley and reports to a FollowPersonView.
 * getFollowList calls start, sends a GET with the token header, and on a "200" reply rebuilds the
 * shared group list, each group carrying its own staff list, before calling success. A "403" code
 * goes to failureToken, other codes and parse errors go to failed, and network errors go to failed
 * with a connection message. An empty result still goes to success.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.FollowPersonChild;
import com.belvovio.propro.propro.bean.FollowPersonGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowPersonPresenter {

    private Context context;
    private FollowPersonView view;

    /**
     * One list instance is reused across calls: it is cleared, not replaced, so the list handed to
     * the view on an earlier success is the same object being refilled.
     */
    private List<FollowPersonGroup> mFollowPersonGroups = new ArrayList<>();

    public FollowPersonPresenter(Context context, FollowPersonView view) {
        this.context = context;
        this.view = view;
    }

    public void getFollowList(final String token) {
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/matter/deptStaff",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                // Clearing happens only after the "200" check and after the array
                                // is read, so a failed reply keeps the previous groups.
                                mFollowPersonGroups.clear();
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jsonResult = (JSONObject) result.opt(i);
                                    FollowPersonGroup followPersonGroup = new FollowPersonGroup();
                                    followPersonGroup.setId(jsonResult.getString("id"));
                                    followPersonGroup.setCommunity_name(jsonResult.getString("community_name"));
                                    followPersonGroup.setDept_name(jsonResult.getString("dept_name"));

                                    List<FollowPersonChild> list = new ArrayList<>();
                                    // The staffList array is looked up again on each pass; every
                                    // group needs a staffList array whose entries have id, name
                                    // and dept_header strings, or JSONException ends parsing and
                                    // leaves the groups parsed so far in the shared list.
                                    for(int j = 0;j<jsonResult.getJSONArray("staffList").length();j++){
                                        JSONObject persons = (JSONObject) jsonResult.getJSONArray("staffList").opt(j);
                                        FollowPersonChild followPersonChild = new FollowPersonChild();
                                        followPersonChild.setId(persons.getString("id"));
                                        followPersonChild.setName(persons.getString("name"));
                                        followPersonChild.setDept_header(persons.getString("dept_header"));
                                        list.add(followPersonChild);
                                    }
                                    followPersonGroup.setStaffList(list);
                                    mFollowPersonGroups.add(followPersonGroup);
                                }

                                // Called even when the result is empty; the activity handles the
                                // zero-group case itself.
                                view.success(mFollowPersonGroups);

                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // No refresh view is passed in here, so there is nothing to stop; the
                        // view's failed callback closes the loading dialog.
                        Log.e("ss", volleyError.getMessage(), volleyError);
                        view.failed("请检查网络连接");
                    }
                }) {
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
