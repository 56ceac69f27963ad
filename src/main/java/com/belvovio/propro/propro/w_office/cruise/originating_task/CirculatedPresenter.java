/*
 * Fetches the staff list for circulation over Volley and reports the outcome to a CirculatedView.
 * getStaffList signals start, sends a GET carrying the token header, then parses the JSON reply
 * into StaffList items and calls one of empty, success, failed or failureToken. The list built
 * here is the same object handed to the view on success, and a new list replaces it at the start
 * of the next non-empty call.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.StaffList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirculatedPresenter {
    private Context context;
    private CirculatedView view;

    /**
     * Collects the rows parsed from one response; passed by reference to the view on success.
     */
    private List<StaffList> mStaffLists = new ArrayList<>();

    public CirculatedPresenter(Context context, CirculatedView view) {
        this.context = context;
        this.view = view;
    }

    public void getStaffList(final XRecyclerView xRecyclerView, final String token) {
        // Replaces rather than clears the list, so the list an earlier success gave to the adapter
        // is not modified while the new response is parsed.
        if(!mStaffLists.isEmpty()){
            mStaffLists = new ArrayList<>();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/matter/staffList",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                        // Ends the pull-to-refresh animation whether or not the body parses.
                        xRecyclerView.refreshComplete();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code field is compared as a string: "200" parses the result
                            // array, "403" is a token failure, and any other code shows the
                            // server's message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    // Each of the four string fields is required; a missing one
                                    // throws JSONException, which is caught below.
                                    JSONObject jsonResult = (JSONObject) result.opt(i);
                                    StaffList staffList = new StaffList();
                                    staffList.setId(jsonResult.getString("id"));
                                    staffList.setDept_name(jsonResult.getString("dept_name"));
                                    staffList.setName(jsonResult.getString("name"));
                                    staffList.setDept_header(jsonResult.getString("dept_header"));

                                    mStaffLists.add(staffList);
                                }

                                // A "200" reply with an empty result array goes to empty, not
                                // success.
                                if (mStaffLists.isEmpty()) {
                                    view.empty();
                                }else{
                                    view.success(mStaffLists);
                                }

                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or a missing field ends in the generic failure
                            // message instead of propagating.
                            view.failed("请求失败，点击刷新");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        xRecyclerView.refreshComplete();
                        Log.e("ss", volleyError.getMessage(), volleyError);
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
