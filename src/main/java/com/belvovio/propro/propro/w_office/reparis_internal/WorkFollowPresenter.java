/*
 * Fetches the supervised work-order list page by page with Volley, turns each JSON item into a
 * WorkOrderList and shows the items in the caller's XRecyclerView. showWorkOrderWaitingList
 * reloads from scratch: it empties the shared list, reports start, and on a 200 reply fills the
 * list and installs a new adapter over it. LoadMoreWorkOrderWaitingList appends a later page to
 * that same list and only notifies the current adapter, so it follows a successful reload.
 * mRefreshCount links the two, so load-more replies that arrive after a newer reload are dropped.
 * Results and errors go to the WorkFollowView.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.WorkOrderListAdapter;
import com.belvovio.propro.propro.bean.WorkOrderList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkFollowPresenter {

    private WorkFollowView view;
    private Context context;
    /**
     * Replaced on each successful reload. Load-more only notifies whichever adapter is current.
     */
    private WorkOrderListAdapter mWorkOrderListAdapter;
    /**
     * Shared by both requests and by every adapter built here. It is cleared and appended in
     * place, never replaced, so an adapter holding it sees each change.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    /**
     * Counts reloads started. A load-more remembers the value it started under and ignores its
     * reply if a reload began since. For example, a load-more sent while the count is 3 is dropped
     * if a refresh raises the count to 4 before the reply arrives.
     */
    private int mRefreshCount;
    private Activity activity;

    public WorkFollowPresenter(WorkFollowView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * type is not sent to the server; it only goes to the new WorkOrderListAdapter. pageIndex and
     * pageSize go into the query string, and token is sent as a "token" header.
     */
    public void showWorkOrderWaitingList(final XRecyclerView recyclerView, final String token, final String type, String pageIndex, String pageSize) {
        // Raised before anything else, so any load-more still in flight becomes stale.
        mRefreshCount++;
        // Clearing now and notifying the old adapter keeps the view from showing rows of the
        // previous load while this request is pending.
        if (!mWorkOrderLists.isEmpty()) {
            mWorkOrderLists.clear();
            if (mWorkOrderListAdapter != null) {
                mWorkOrderListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        Log.e("sadasd", "http://api.service.example:8083/app-wgb/workOrder/superviseList?pageIndex=" + pageIndex + "&pageSize=" + pageSize);
        // The returned queue is not used; the request is queued through addToRequestQueue at the
        // end.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/workOrder/superviseList?pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The body's own code decides the outcome: 200 carries data, 403 is a rejected
                    // token, and anything else is shown as a failure with the server's message.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("list");
                        // contact_mobile is stored as the contact and order_state as the status. A
                        // missing key in any item throws JSONException, which sends the whole
                        // reply to the catch block.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object2 = (JSONObject) jsonArray.opt(i);
                            WorkOrderList workOrderList = new WorkOrderList();
                            workOrderList.setId(object2.getString("id"));
                            workOrderList.setApply_type(object2.getString("apply_type"));
                            workOrderList.setContent(object2.getString("content"));
                            workOrderList.setHouse_location(object2.getString("house_location"));
                            workOrderList.setContact(object2.getString("contact_mobile"));
                            workOrderList.setOperator_name(object2.getString("operator_name"));
                            workOrderList.setCreate_time(object2.getString("create_time"));
                            workOrderList.setProject_name(object2.getString("project_name"));
                            workOrderList.setApply_type_text(object2.getString("apply_type_text"));
                            workOrderList.setDept_name(object2.getString("dept_name"));
                            workOrderList.setStatus(object2.getString("order_state"));
                            mWorkOrderLists.add(workOrderList);
                        }
                        // Each successful reload builds a new adapter over the same list and
                        // attaches it through the layout manager.
                        mWorkOrderListAdapter = new WorkOrderListAdapter(mWorkOrderLists, context, activity, type);
                        recyclerView.verticalLayoutManager().setAdapter(mWorkOrderListAdapter);
                        // refreshComplete is called on every outcome in this method, so the
                        // pull-to-refresh indicator always stops.
                        recyclerView.refreshComplete();
                        // A 200 reply with no items shows the empty state instead of content.
                        if (mWorkOrderLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        recyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        recyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is reported to the view the same way as a
                    // server failure.
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP-level errors reach this handler instead of onResponse.
                Log.e("ss", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }
        ) {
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
     * Fetches a later page and appends it. No type is taken, because the existing adapter is
     * reused.
     */
    public void LoadMoreWorkOrderWaitingList(final XRecyclerView recyclerView, final String token, String pageIndex, String pageSize) {
        // Snapshot of the reload count, checked by both reply handlers below.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/workOrder/superviseList?pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reload started after this request has already cleared the list, so appending
                // this page would mix old rows into the new list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Same field mapping as the reload path, but rows are added after the ones
                    // already shown.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object2 = (JSONObject) jsonArray.opt(i);
                            WorkOrderList workOrderList = new WorkOrderList();
                            workOrderList.setId(object2.getString("id"));
                            workOrderList.setApply_type(object2.getString("apply_type"));
                            workOrderList.setContent(object2.getString("content"));
                            workOrderList.setHouse_location(object2.getString("house_location"));
                            workOrderList.setContact(object2.getString("contact_mobile"));
                            workOrderList.setOperator_name(object2.getString("operator_name"));
                            workOrderList.setCreate_time(object2.getString("create_time"));
                            workOrderList.setProject_name(object2.getString("project_name"));
                            workOrderList.setApply_type_text(object2.getString("apply_type_text"));
                            workOrderList.setDept_name(object2.getString("dept_name"));
                            workOrderList.setStatus(object2.getString("order_state"));
                            mWorkOrderLists.add(workOrderList);
                        }
                        // The appended rows are shown by notifying the adapter from the last
                        // successful reload, which already holds this list.
                        mWorkOrderListAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        // Only a page with no items is reported through loadMoreNoData. A page
                        // shorter than pageSize does not trigger it.
                        if (jsonArray.length() == 0) {
                            recyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // refreshComplete is not called on these paths; WorkFollowActivity.failed
                        // stops the indicator and steps page back when the page is above 1.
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
                // A stale error is dropped too, so a failure from before a reload cannot change
                // the page number or show an error over fresh data.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }
        ) {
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
