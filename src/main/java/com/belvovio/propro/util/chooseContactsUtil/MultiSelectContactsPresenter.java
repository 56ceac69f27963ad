/*
 * Loads the department address book from the server and turns it into groups of staff entries for
 * MultiSelectContactsActivity. showAddressBookList puts the view into its loading state and sends
 * a GET request with the user token in a header. The response builds fresh group and child
 * objects, installs a new MultiSelectContectsAdapter on the given list view, and reports empty,
 * success or failed to the view. The groupList field is reused across loads and is the very list
 * the activity keeps after success.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import android.content.Context;
import android.util.Log;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.MultiSelectContectsAdapter;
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

public class MultiSelectContactsPresenter {
    /**
     * Cleared and refilled on each successful response rather than replaced, so the reference the
     * view keeps from success() sees every reload.
     */
    private List<AddressBookGroup> groupList = new ArrayList<>();
    private MultiSelectContactsView view;
    private Context context;
    /**
     * Parsed with fastjson only to tell an empty result from a non-empty one.
     */
    private List<AddressBookGroup> parentEntities;

    public MultiSelectContactsPresenter(MultiSelectContactsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 展示通讯录
     */

    public void showAddressBookList(final ExpandableListView expandableListView) {
        // The view enters its loading state before the request is even queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workmate/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject returnObject = new JSONObject(response);
                    // A false success flag sends the server's message to view.failed; a missing or
                    // mistyped key throws JSONException, which is reported with a fixed retry
                    // prompt.
                    if (returnObject.getBoolean("success")) {
                        JSONArray resultArray = returnObject.getJSONArray("result");
                        parentEntities = JSON.parseArray(resultArray.toString(), AddressBookGroup.class);
                        groupList.clear();
                        // Groups and children are built by hand with checked set to false, so each
                        // load starts with nothing selected.
                        for (int k = 0; k < resultArray.length(); k++) {
                            JSONObject groupObject = (JSONObject) resultArray.opt(k);
                            AddressBookGroup group = new AddressBookGroup();
                            group.setDeptName(groupObject.getString("deptName"));
                            group.setDeptId(groupObject.getString("deptId"));
                            group.setChecked(false);
                            List<AddressBookChild> staffList = new ArrayList<>();
                            for (int j = 0; j < groupObject.getJSONArray("staffList").length(); j++) {
                                JSONObject childObject = (JSONObject) groupObject.getJSONArray("staffList").opt(j);
                                AddressBookChild child = new AddressBookChild();
                                child.setId(childObject.getString("id"));
                                child.setName(childObject.getString("name"));
                                child.setChecked(false);
                                staffList.add(child);
                                // Child and group register as observers of each other, linking
                                // each staff entry to its department.
                                child.addObserver(group);
                                group.addObserver(child);
                            }
                            group.setStaffList(staffList);
                            groupList.add(group);
                        }
                        MultiSelectContectsAdapter adapter = new MultiSelectContectsAdapter(context, groupList);
                        expandableListView.setAdapter(adapter);
                        expandableListView.expandGroup(0);
                        // Emptiness is judged on the fastjson list, which holds one entry per
                        // element of result, the same count as groupList.
                        if (parentEntities.isEmpty()) {
                            view.empty();
                        } else {
                            view.success(groupList,adapter);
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
                // Network and HTTP errors end here with a fixed connection prompt rather than the
                // retry prompt.
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", AppConstants.userToken(context));
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
