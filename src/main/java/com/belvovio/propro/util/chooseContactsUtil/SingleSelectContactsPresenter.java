/*
 * Fetches the colleague directory from the server, turns it into department groups with their
 * staff, and hands it to an expandable list and the view callbacks; also posts a work-order
 * transfer to a chosen staff member. Both requests go through the shared Volley queue, send the
 * login token in a "token" header, and report results only through SingleSelectContactsView from
 * Volley's response callbacks.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import android.content.Context;
import android.util.Log;
import android.widget.ExpandableListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SingleSelectContectsAdapter;
import com.belvovio.propro.propro.bean.AddressBookChild;
import com.belvovio.propro.propro.bean.AddressBookGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the department and staff list for the single choice, and transfers a work order to the
 * chosen colleague.
 */
public class SingleSelectContactsPresenter {
    /**
     * Reused across loads: each successful response clears and refills it, and the new adapter is
     * given this list.
     */
    private List<AddressBookGroup> groupList = new ArrayList<>();
    private SingleSelectContactsView view;
    private Context context;

    public SingleSelectContactsPresenter(SingleSelectContactsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 展示通讯录
     */
    public void showAddressBookList(final ExpandableListView expandableListView, final String token) {
        // start comes before the request so the screen can show loading; the outcome is then
        // reported through empty, success or failed.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workmate/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject returnObject = new JSONObject(response);
                    // A false success flag sends the server's message to failed; a missing key
                    // throws JSONException and gives the fixed retry text instead.
                    if (returnObject.getBoolean("success")) {
                        JSONArray resultArray = returnObject.getJSONArray("result");
                        groupList.clear();
                        for (int k = 0; k < resultArray.length(); k++) {
                            JSONObject groupObject = (JSONObject) resultArray.opt(k);
                            AddressBookGroup group = new AddressBookGroup();
                            group.setDeptName(groupObject.getString("deptName"));
                            group.setDeptId(groupObject.getString("deptId"));
                            List<AddressBookChild> staffList = new ArrayList<>();
                            // Every staff entry starts unchecked, so no one is preselected in the
                            // single choice.
                            for (int j = 0; j < groupObject.getJSONArray("staffList").length(); j++) {
                                JSONObject childObject = (JSONObject) groupObject.getJSONArray("staffList").opt(j);
                                AddressBookChild child = new AddressBookChild();
                                child.setId(childObject.getString("id"));
                                child.setName(childObject.getString("name"));
                                child.setChecked(false);
                                staffList.add(child);
                            }
                            group.setStaffList(staffList);
                            groupList.add(group);
                        }
                        SingleSelectContectsAdapter adapter = new SingleSelectContectsAdapter(context, groupList);
                        expandableListView.setAdapter(adapter);
                        // The adapter is set even for an empty list; only a non-empty list opens
                        // its first department and reports success.
                        if (groupList.isEmpty()) {
                            view.empty();
                        } else {
                            expandableListView.expandGroup(0);
                            view.success(groupList, adapter);
                        }
                    } else {
                        view.failed(returnObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are logged and shown as a connection message.
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 转让工单
     */
    public void Transfer(final String token, final String id, final String staffId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Posts the work-order id and chosen staff id; the reply's code string picks the callback:
        // "200" transferSuccess, "403" failureToken, any other transferFailed, each with the
        // server message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/workOrder/transfer", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.transferSuccess(jsonObject.getString("message"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.transferFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks code or message reports a fixed
                    // transfer-failed text.
                    e.printStackTrace();
                    view.transferFailed("转让失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.transferFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("staffId", staffId);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
