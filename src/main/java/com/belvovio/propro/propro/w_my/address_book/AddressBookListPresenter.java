/*
 * Loads the workmate directory from the server and feeds it to an expandable list.
 * showAddressBookList signals loading and sends a GET with the token header through the shared
 * Volley queue. On reply it parses the department groups into an array of department names plus a
 * map from name to staff list; together these back the adapter and later child lookups. Outcomes
 * reach the view as empty, success, token failure or failed. goDetail reads the same array and
 * map, so it depends on a prior successful response.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.AddressBookExpandableListAdapter;
import com.belvovio.propro.propro.bean.AddressBookChild;
import com.belvovio.propro.propro.bean.AddressBookGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookListPresenter {

    /**
     * Department names in server order; index i is the group position used by the adapter and by
     * goDetail.
     */
    private String[] PList;
    private Map<String, List<AddressBookChild>> datasets = new HashMap<>();
    private List<AddressBookGroup> parentEntities;
    private AddressBookListView view;
    private Context context;
    private AddressBookExpandableListAdapter mAddressBookExpandableListAdapter;

    public AddressBookListPresenter(AddressBookListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showAddressBookList(final ExpandableListView expandableListView, final String token) {
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workmate/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                parentEntities = JSON.parseArray(jsonArray.toString(), AddressBookGroup.class);
                                PList = new String[parentEntities.size()];
                                for (int i = 0; i < PList.length; i++) {
                                    PList[i] = parentEntities.get(i).getDeptName();
                                    for (int y = 0; y < parentEntities.get(i).getStaffList().size(); y++) {
                                        // The put runs once per staff member with the same key and
                                        // list, so a department with an empty staff list gets no
                                        // map entry, and a repeated department name keeps the last
                                        // group's list.
                                        datasets.put(PList[i], parentEntities.get(i).getStaffList());
                                    }
                                }
                                mAddressBookExpandableListAdapter = new AddressBookExpandableListAdapter(datasets, PList, context);
                                expandableListView.setAdapter(mAddressBookExpandableListAdapter);
                                // The adapter is set even for an empty result, before the view
                                // switches to its empty state.
                                if (parentEntities.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Each request carries the user token in a header named token.
                map.put("token", token);
                return map;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void goDetail(int groupPosition, int childPosition) {
        Intent intent=new Intent(context,AddressBookDetailActivity.class);
        intent.putExtra("id",datasets.get(PList[groupPosition]).get(childPosition).getId());
        context.startActivity(intent);
    }
}
