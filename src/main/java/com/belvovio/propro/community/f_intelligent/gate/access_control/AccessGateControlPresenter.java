/*
 * Loads the devices linked to a person guid from the gate service and shows them in the given
 * XRecyclerView as a three-column grid. Each call empties the shared list, tells the view to show
 * loading, and queues a GET; the reply handler fills the list, installs a fresh adapter, ends the
 * refresh animation, and reports empty, success or failed to the view.
 */
package com.belvovio.propro.community.f_intelligent.gate.access_control;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.GateAccessControlAdapter;
import com.belvovio.propro.community.bean.GateControlList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通行控制
 */

public class AccessGateControlPresenter {
    private Context context;
    private AccessGateControlView view;
    private GateAccessControlAdapter mGateAccessControlAdapter;
    /**
     * Shared across loads and handed to each adapter; cleared at the start of every call so rows
     * are not duplicated by a reload.
     */
    private List<GateControlList> mGateControlLists = new ArrayList<>();

    public AccessGateControlPresenter(Context context, AccessGateControlView view) {
        this.context = context;
        this.view = view;
    }

    public void showAccessGateControlList(final XRecyclerView mXrclv, String token, String guid) {
        // Clearing before the request and notifying the old adapter keeps the recycler from
        // drawing rows that are no longer in the list.
        if (!mGateControlLists.isEmpty()) {
            mGateControlLists.clear();
            if (mGateAccessControlAdapter != null) {
                mGateAccessControlAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        String url = "http://gs-api.uface.uni-ubi.com/v1/YOUR_APP_ID/" + "/person/" + guid + "/devices?token=" + token;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    Log.e("gate", object.toString());
                    // Success is a "result" string equal to "1"; the devices are under "data".
                    if (object.getString("result").equals("1")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Each entry needs all six string fields; a missing one throws
                            // JSONException, which aborts the loop, leaves the rows added so far
                            // in the list, and reports failure.
                            JSONObject item = (JSONObject) array.opt(i);
                            GateControlList list = new GateControlList();
                            list.setId(item.getString("id"));
                            list.setUserGuid(item.getString("userGuid"));
                            list.setDeviceKey(item.getString("deviceKey"));
                            list.setName(item.getString("name"));
                            list.setState(item.getString("state"));
                            list.setStatus(item.getString("status"));
                            mGateControlLists.add(list);
                        }
                        mGateAccessControlAdapter = new GateAccessControlAdapter(context, mGateControlLists);
                        // Three columns per row, so for example seven devices fill rows of 3, 3
                        // and 1.
                        mXrclv.gridLayoutManager(3);
                        mXrclv.setAdapter(mGateAccessControlAdapter);
                        // Called in each branch, including the error listener, so the
                        // pull-to-refresh indicator stops whatever the outcome.
                        mXrclv.refreshComplete();
                        // An empty "data" array still counts as a successful reply but shows the
                        // empty state.
                        if (mGateControlLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else {
                        mXrclv.refreshComplete();
                        view.failed("请求失败，点击重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mXrclv.refreshComplete();
                    view.failed("请求失败，点击重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                mXrclv.refreshComplete();
                view.failed("请求失败，请检查网络");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
