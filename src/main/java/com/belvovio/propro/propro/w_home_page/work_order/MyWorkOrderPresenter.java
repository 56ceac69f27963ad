/*
 * Loads work orders page by page with Volley GET requests, sending the user token in a "token"
 * header, and parses each JSON result into WorkOrderList rows. All rows go into one shared list
 * behind one adapter. showWorkOrderMyList replaces the contents of that list and creates a new
 * adapter, while LoadMoreWorkOrderMyList appends to the list and refreshes the existing adapter.
 * Results go back to the view as start, success, empty, failed or failureToken, and the recycler's
 * refresh indicator is ended on the full-load paths. A counter bumped by each full load lets
 * load-more responses that are now stale be dropped instead of being appended to a fresh first
 * page.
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

public class MyWorkOrderPresenter {
    private Context context;
    private Activity activity;
    private WorkOrderMyListView view;
    /**
     * The single list shown by the adapter: full loads clear and refill it, and load-more only
     * appends to it.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    /**
     * Counts full loads; load-more captures its value when the request is sent and ignores the
     * response if a full load has started since then.
     */
    private int mRefreshCount;
    /**
     * Stays null until the first successful full load, and is replaced by a new adapter on each
     * later one.
     */
    private WorkOrderListNewAdapter mWorkOrderListNewAdapter;

    public MyWorkOrderPresenter(WorkOrderMyListView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    public void showWorkOrderMyList(final XRecyclerView recyclerView, final String token, final String type, String page, String rows) {
        // Bumped before anything else, so any load-more request already in flight is made stale at
        // once.
        mRefreshCount++;
        // Empties the list and notifies the adapter before the request, so old rows do not stay on
        // screen while it loads; the adapter is told only after the list has shrunk.
        if (!mWorkOrderLists.isEmpty()) {
            mWorkOrderLists.clear();
            if (mWorkOrderListNewAdapter != null) {
                mWorkOrderListNewAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://workorder-api.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + page + "&pageSize=" + rows;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code field is compared as a string: "200" means rows, "403" goes
                            // to failureToken, and any other code passes the server message to
                            // failed.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                // Clears again when the response arrives: if two full loads
                                // overlap, both responses would otherwise add to the list, for
                                // example 10 + 10 = 20 rows for page one.
                                mWorkOrderLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = (JSONObject) jsonArray.opt(i);
                                    WorkOrderList workOrderList = new WorkOrderList();
                                    // getString throws JSONException when any item lacks one of
                                    // these keys, so a single bad item makes the whole page fail
                                    // through the catch below.
                                    workOrderList.setId(obj.getString("id"));
                                    workOrderList.setApply_type(obj.getString("apply_type"));
                                    workOrderList.setContent(obj.getString("content"));
                                    workOrderList.setContact(obj.getString("contact_mobile"));
                                    workOrderList.setOperator_name(obj.getString("operator_name"));
                                    workOrderList.setCreate_time(obj.getString("create_time"));
                                    workOrderList.setProject_name(obj.getString("project_name"));
                                    workOrderList.setApply_type_text(obj.getString("apply_type_text"));
                                    workOrderList.setDept_name(obj.getString("dept_name"));
                                    workOrderList.setTaker_logo(obj.getString("taker_logo"));
                                    workOrderList.setTaker_name(obj.getString("taker_name"));
                                    workOrderList.setStatus(obj.getString("order_state"));
                                    mWorkOrderLists.add(workOrderList);
                                }
                                // A new adapter over the same list instance, so later appends from
                                // load-more show up when this adapter is notified.
                                mWorkOrderListNewAdapter = new WorkOrderListNewAdapter(mWorkOrderLists, context, activity, type);
                                recyclerView.verticalLayoutManager().setAdapter(mWorkOrderListNewAdapter);
                                recyclerView.refreshComplete();
                                // A "200" response with an empty list shows the empty state
                                // instead of the content.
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
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            // Reached when the body is not JSON or lacks code, result, list or an
                            // item field; the list has already been cleared at the start.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Precondition: a full load must have succeeded first, because the success path calls
     * notifyDataSetChanged on the adapter that load created.
     */
    public void LoadMoreWorkOrderMyList(final XRecyclerView recyclerView, final String token, final String type, String page, String rows) {
        // Snapshot of the full-load count. Example: the count is 2 when page 3 is requested, and a
        // pull-to-refresh raises it to 3, so the page-3 response is dropped.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://workorder-api.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + page + "&pageSize=" + rows;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                // Appends without clearing, so each page adds its rows after the
                                // ones already loaded.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = (JSONObject) jsonArray.opt(i);
                                    WorkOrderList workOrderList = new WorkOrderList();
                                    workOrderList.setId(obj.getString("id"));
                                    workOrderList.setApply_type(obj.getString("apply_type"));
                                    workOrderList.setContent(obj.getString("content"));
                                    workOrderList.setContact(obj.getString("contact_mobile"));
                                    workOrderList.setOperator_name(obj.getString("operator_name"));
                                    workOrderList.setCreate_time(obj.getString("create_time"));
                                    workOrderList.setProject_name(obj.getString("project_name"));
                                    workOrderList.setApply_type_text(obj.getString("apply_type_text"));
                                    workOrderList.setDept_name(obj.getString("dept_name"));
                                    workOrderList.setTaker_logo(obj.getString("taker_logo"));
                                    workOrderList.setTaker_name(obj.getString("taker_name"));
                                    workOrderList.setStatus(obj.getString("order_state"));
                                    mWorkOrderLists.add(workOrderList);
                                }
                                mWorkOrderListNewAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                                // An empty page marks the end of the data, and the recycler shows
                                // the given text in place of further loading.
                                if (jsonArray.length() == 0) {
                                    recyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                // No refreshComplete on these paths; when page > 1, the fragment's
                                // failed() ends the indicator itself and moves its page counter
                                // back.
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
            public void onErrorResponse(VolleyError volleyError) {
                // The same staleness check as in the success listener, so a failure from an old
                // load-more does not move back the page counter of a newer full load.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
