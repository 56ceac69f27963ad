/*
 * Loads door-open records with Volley GET requests, parses the JSON replies and shows them through
 * an adapter on the given XRecyclerView. showRecord starts a new query: it clears the shared list,
 * raises the generation counter, shows the loading state and, on success, installs a fresh adapter
 * over that list. LoadMoreRecord appends the next page to the same list and notifies that adapter,
 * so it relies on an earlier successful showRecord. Both check the generation counter so that
 * replies from a superseded query are dropped. Results and failures reach the screen through
 * OpenDoorRecordView.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door_record;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.OpenDoorRecordAdapter;
import com.belvovio.propro.community.bean.OpenDoorRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenDoorRecordPresenter {
    private Context context;
    private OpenDoorRecordView view;
    private OpenDoorRecordAdapter mOpenDoorRecordAdapter;
    /**
     * Holds the rows of both first-page and later-page loads, and is changed in place. The adapter
     * is built over this same list, so clearing or appending here is what the adapter shows once
     * notified.
     */
    private List<OpenDoorRecordList> mOpenDoorRecordLists = new ArrayList<>();
    /**
     * Raised only by showRecord. Each request records the value current when it was sent, and its
     * reply is ignored if the value has moved on. For example, if a query is sent as 1 and the
     * user picks another range (2), the late reply of query 1 returns early.
     */
    private int mLoadGeneration;

    public OpenDoorRecordPresenter(Context context, OpenDoorRecordView view) {
        this.context = context;
        this.view = view;
    }

    public void showRecord(final XRecyclerView xRecyclerView, String ticket, String userType, String dayType, String day, String page, String pageSize,
                           String companyId, String serviceId) {
        // Empties the list and notifies the old adapter, so stale rows disappear while the new
        // query loads.
        if (!mOpenDoorRecordLists.isEmpty()) mOpenDoorRecordLists.clear();
        if (mOpenDoorRecordAdapter != null) mOpenDoorRecordAdapter.notifyDataSetChanged();
        final int generation = ++mLoadGeneration;
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "https://api.doorapp.example/gateLock/openRecords.do?ticket=" + ticket +
                "&userType=" + userType + "&dayType=" + dayType + "&day=" + day + "&page=" + page + "&pageSize=" + pageSize + "&companyId=" + companyId +
                "&serviceId=" + serviceId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Checked before any parsing, so a stale reply neither adds rows nor ends the
                    // refresh indicator.
                    if (generation != mLoadGeneration) return;
                    JSONObject jsonObject = new JSONObject(response);
                    // Only "1" counts as success. Any other value ends in the failure state.
                    if (jsonObject.getString("rstId").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        JSONArray rows = object.getJSONArray("rows");
                        for (int i = 0; i < rows.length(); i++) {
                            // A row without lockName, openType or openTime makes getString throw,
                            // which is handled by the catch below.
                            JSONObject opt = (JSONObject) rows.opt(i);
                            OpenDoorRecordList openDoorRecordList = new OpenDoorRecordList();
                            openDoorRecordList.setLockName(opt.getString("lockName"));
                            openDoorRecordList.setOpenType(opt.getString("openType"));
                            openDoorRecordList.setOpenTime(opt.getString("openTime"));
                            mOpenDoorRecordLists.add(openDoorRecordList);
                        }
                        // A new adapter is built for every first-page load. LoadMoreRecord
                        // notifies this same instance.
                        mOpenDoorRecordAdapter = new OpenDoorRecordAdapter(context, mOpenDoorRecordLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mOpenDoorRecordAdapter);
                        // Every branch ends the pull-to-refresh indicator, whether the load
                        // succeeded, failed or hit a network error.
                        xRecyclerView.refreshComplete();
                        // An empty result shows the empty state, which the activity lets the user
                        // tap to retry.
                        if (mOpenDoorRecordLists.isEmpty())
                            view.empty();
                        else
                            view.success();
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed("请求失败，点击重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击重试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error gets its own message, separate from a failed parse or a
                // non-"1" status.
                xRecyclerView.refreshComplete();
                view.failed("请检查网络");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    public void LoadMoreRecord(final XRecyclerView xRecyclerView, String ticket, String userType, String dayType, String day, String page, String pageSize,
                               String companyId, String serviceId) {
        // Records the current generation without raising it, so this page counts as part of the
        // present query. If showRecord runs before the reply, the page is dropped.
        final int generation = mLoadGeneration;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "https://api.doorapp.example/gateLock/openRecords.do?ticket=" + ticket +
                "&userType=" + userType + "&dayType=" + dayType + "&day=" + day + "&page=" + page + "&pageSize=" + pageSize + "&companyId=" + companyId +
                "&serviceId=" + serviceId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (generation != mLoadGeneration) return;
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("rstId").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("object");
                        JSONArray rows = object.getJSONArray("rows");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject opt = (JSONObject) rows.opt(i);
                            OpenDoorRecordList openDoorRecordList = new OpenDoorRecordList();
                            openDoorRecordList.setLockName(opt.getString("lockName"));
                            openDoorRecordList.setOpenType(opt.getString("openType"));
                            openDoorRecordList.setOpenTime(opt.getString("openTime"));
                            mOpenDoorRecordLists.add(openDoorRecordList);
                        }
                        // Uses the adapter installed by the last successful showRecord.
                        mOpenDoorRecordAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // A page with no rows marks the end of the list.
                        if (rows.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else {
                        // Failures here switch the whole loading layout to its failure state, and
                        // the refresh indicator is not ended.
                        view.failed("请求失败，点击重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击重试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.failed("请检查网络");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

}
