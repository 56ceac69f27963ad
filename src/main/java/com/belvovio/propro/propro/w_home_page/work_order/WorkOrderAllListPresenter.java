/*
 * Loads work order lists from a paged HTTP endpoint and shows them in an XRecyclerView. A refresh
 * call empties the shared list, fetches a page and installs a fresh adapter over that list. A
 * load-more call appends the next page to the same list and notifies the existing adapter, so a
 * successful refresh must come first. Both send the user token as a request header, parse the JSON
 * reply and report start, empty, success, failure or token expiry through WorkOrderAllListView,
 * while a refresh counter lets load-more replies that arrive after a newer refresh be dropped.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.WorkOrderListNewAdapter;
import com.belvovio.propro.propro.bean.WorkOrderList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderAllListPresenter {
    /**
     * Single backing list for both calls; each adapter built here wraps this same instance, so
     * clearing or appending to it changes what the adapter shows.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();//建立并实例化WorkOrderList列表
    /**
     * Incremented by each refresh; a load-more captures it at call time and ignores its reply if
     * the value has moved, e.g. load-more starts at 3, the user refreshes to 4, and the late page
     * is discarded instead of being appended to the new list.
     */
    private int mRefreshCount;
    private Context context;
    private Activity activity;
    private WorkOrderAllListView view;
    /**
     * Null until the first successful refresh, replaced on every successful refresh, and reused by
     * load-more.
     */
    private WorkOrderListNewAdapter mWorkOrderListNewAdapter;

    public WorkOrderAllListPresenter(Context context, Activity activity, WorkOrderAllListView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Replaces the list contents with the page selected by pageIndex and pageSize; type goes into
     * the query and is also handed to the adapter.
     */
    public void showWorkOrderWaitingList(final XRecyclerView mRclvWorkOrder, final String token, final String type, String pageIndex, String pageSize) {
        // Bumping the counter before the request invalidates any load-more still in flight.
        mRefreshCount++;
        // Clearing and notifying before the network call keeps the old rows from staying on screen
        // while the request runs; the null check covers the case where no adapter has been built
        // yet.
        if (!mWorkOrderLists.isEmpty()) {
            mWorkOrderLists.clear();
            if (mWorkOrderListNewAdapter != null) {
                mWorkOrderListNewAdapter.notifyDataSetChanged();
            }
        }
        // Signals the view that a request has started, before it is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.orders.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only a code of "200" is parsed; "403" goes to failureToken and any
                            // other code to failed with the server's message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result_object = jsonObject.getJSONObject("result");
                                JSONArray arr = result_object.getJSONArray("list");
                                for (int i = 0; i < arr.length(); i++) {
                                    // Fields are read with getString, so a missing key throws and
                                    // jumps to the catch, leaving the items of this page that were
                                    // already added in the list; contact comes from contact_mobile
                                    // and status from order_state.
                                    JSONObject json = (JSONObject) arr.opt(i);
                                    WorkOrderList mWorkOrderList = new WorkOrderList();
                                    mWorkOrderList.setId(json.getString("id"));
                                    mWorkOrderList.setApply_type(json.getString("apply_type"));
                                    mWorkOrderList.setContent(json.getString("content"));
                                    mWorkOrderList.setContact(json.getString("contact_mobile"));
                                    mWorkOrderList.setOperator_name(json.getString("operator_name"));
                                    mWorkOrderList.setCreate_time(json.getString("create_time"));
                                    mWorkOrderList.setProject_name(json.getString("project_name"));
                                    mWorkOrderList.setApply_type_text(json.getString("apply_type_text"));
                                    mWorkOrderList.setDept_name(json.getString("dept_name"));
                                    mWorkOrderList.setStatus(json.getString("order_state"));
                                    mWorkOrderList.setTaker_logo(json.getString("taker_logo"));
                                    mWorkOrderList.setTaker_name(json.getString("taker_name"));
                                    mWorkOrderLists.add(mWorkOrderList);
                                }
                                // A new adapter is created on every successful refresh and set on
                                // the recycler, replacing the one the previous refresh installed.
                                mWorkOrderListNewAdapter = new WorkOrderListNewAdapter(mWorkOrderLists, context, activity, type);
                                mRclvWorkOrder.verticalLayoutManager().setAdapter(mWorkOrderListNewAdapter);
                                mRclvWorkOrder.refreshComplete();//停止刷新
                                // Emptiness is judged on the whole list, which after the clear
                                // above holds only this page.
                                if (mWorkOrderLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }

                            } else {
                                // Each failure branch still completes the refresh so the pull
                                // indicator stops.
                                if (jsonObject.getString("code").equals("403")) {
                                    mRclvWorkOrder.refreshComplete();
                                    view.failureToken(jsonObject.getString("message"));
                                } else {
                                    mRclvWorkOrder.refreshComplete();
                                    view.failed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is reported to the view with a fixed retry message
                            // after the refresh indicator is stopped.
                            e.printStackTrace();
                            mRclvWorkOrder.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors arrive here; the view gets a fixed connectivity
                // message rather than the error text.
                Log.e("ss", error.getMessage(), error);
                mRclvWorkOrder.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            // The token travels in a request header named token, not in the URL.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        // Volley runs the listeners above on the main thread once the queued request finishes.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches another page and appends it to the list that the last refresh's adapter already
     * wraps, so it needs a prior successful refresh; unlike the refresh path it neither clears the
     * list nor calls view.start().
     */
    public void LoadMoreWorkOrderWaitingList(final XRecyclerView mRclvWorkOrder, final String token, final String type, String pageIndex, String pageSize) {
        // Snapshot of the refresh generation at call time, compared in both listeners below.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.orders.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A refresh issued after this call has cleared and refilled the list, so
                        // this stale page is dropped rather than appended to it.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result_object = jsonObject.getJSONObject("result");
                                JSONArray arr = result_object.getJSONArray("list");
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = (JSONObject) arr.opt(i);
                                    WorkOrderList mWorkOrderList = new WorkOrderList();
                                    mWorkOrderList.setId(json.getString("id"));
                                    mWorkOrderList.setApply_type(json.getString("apply_type"));
                                    mWorkOrderList.setContent(json.getString("content"));
                                    mWorkOrderList.setContact(json.getString("contact_mobile"));
                                    mWorkOrderList.setDept_name(json.getString("dept_name"));
                                    mWorkOrderList.setOperator_name(json.getString("operator_name"));
                                    mWorkOrderList.setCreate_time(json.getString("create_time"));
                                    mWorkOrderList.setProject_name(json.getString("project_name"));
                                    mWorkOrderList.setApply_type_text(json.getString("apply_type_text"));
                                    mWorkOrderList.setStatus(json.getString("order_state"));
                                    mWorkOrderList.setTaker_logo(json.getString("taker_logo"));
                                    mWorkOrderList.setTaker_name(json.getString("taker_name"));
                                    mWorkOrderLists.add(mWorkOrderList);
                                }
                                // Notifying the existing adapter is enough because it holds the
                                // same list instance the new items were added to.
                                mWorkOrderListNewAdapter.notifyDataSetChanged();
                                mRclvWorkOrder.refreshComplete();//停止刷新
                                // Only a page with zero items ends paging; e.g. with pageSize 10,
                                // a page of 3 items still leaves load-more enabled, and the next,
                                // empty page shows the no-more-data footer.
                                if (arr.length() == 0) {
                                    mRclvWorkOrder.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                if (jsonObject.getString("code").equals("403")) {
                                    view.failureToken(jsonObject.getString("message"));
                                } else {
                                    view.failed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are ignored too, so a failure from an outdated load-more does not
                // overwrite the state set by a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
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
