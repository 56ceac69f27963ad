/*
 * Loads pages of work orders for a WorkOrderMyListView and keeps the loaded items in one list that
 * is given to the RecyclerView adapter. showWorkOrderMyList empties the list, refills it with one
 * page and installs a new adapter, while LoadMoreWorkOrderMyList appends a later page and notifies
 * the existing adapter. Both send a GET with the token header, read the same item fields and map
 * the reply code to view callbacks. mRefreshCount counts reloads, so a load-more reply that
 * returns after a newer reload has started is dropped instead of being added to the new list.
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

public class WorkOrderMyListPresenter {
    private WorkOrderMyListView view;
    /**
     * Null until the first successful reload, which sets it; LoadMoreWorkOrderMyList expects it to
     * be set.
     */
    private WorkOrderListNewAdapter mWorkOrderListNewAdapter;
    private Context context;
    private Activity activity;
    /**
     * Reloads clear this list and load-more appends to it; it is passed to each new adapter.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    /**
     * Raised by every reload; load-more captures it when sending to tell whether a reload happened
     * before its reply.
     */
    private int mRefreshCount;

    public WorkOrderMyListPresenter(WorkOrderMyListView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }
    public void showWorkOrderMyList(final XRecyclerView xRecyclerView, final String token, final String type,String pageindex,String pagesize) {
        // Raised first, so any load-more still waiting sees a different count when it replies and
        // discards its result.
        mRefreshCount++;

        if (!mWorkOrderLists.isEmpty()) {
            // Emptied before sending, and the existing adapter is told, so no old rows remain
            // while loading.
            mWorkOrderLists.clear();
            if (mWorkOrderListNewAdapter != null) {
                mWorkOrderListNewAdapter.notifyDataSetChanged();
            }
        }
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Query values are joined as given; the fragment passes numeric strings such as type 2,
        // page 1, size 10.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app/workOrder/list?type=" + type + "&pageIndex=" + pageindex + "&pageSize=" + pagesize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject_result.getJSONArray("list");
                        // Cleared again so the list holds only this reply's page, even if another
                        // reply, such as one from an earlier overlapping reload, filled it after
                        // the clear above.
                        mWorkOrderLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every listed field must be present: getString throws on a missing
                            // one, and the whole reply then goes to the catch below.
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            WorkOrderList workOrderList = new WorkOrderList();
                            workOrderList.setId(jsonObject1.getString("id"));
                            workOrderList.setApply_type(jsonObject1.getString("apply_type"));
                            workOrderList.setContent(jsonObject1.getString("content"));
                            workOrderList.setContact(jsonObject1.getString("contact_mobile"));
                            workOrderList.setOperator_name(jsonObject1.getString("operator_name"));
                            workOrderList.setCreate_time(jsonObject1.getString("create_time"));
                            workOrderList.setProject_name(jsonObject1.getString("project_name"));
                            workOrderList.setApply_type_text(jsonObject1.getString("apply_type_text"));
                            workOrderList.setDept_name(jsonObject1.getString("dept_name"));
                            workOrderList.setTaker_logo(jsonObject1.getString("taker_logo"));
                            workOrderList.setTaker_name(jsonObject1.getString("taker_name"));
                            // The server's order_state is stored as the item's status.
                            workOrderList.setStatus(jsonObject1.getString("order_state"));
                            mWorkOrderLists.add(workOrderList);
                        }
                        // A new adapter is built on every successful reload, with type passed
                        // along.
                        mWorkOrderListNewAdapter = new WorkOrderListNewAdapter(mWorkOrderLists, context, activity, type);
                        xRecyclerView.verticalLayoutManager().setAdapter(mWorkOrderListNewAdapter);
                        // Ends the refresh indicator here and in each failure branch below.
                        xRecyclerView.refreshComplete();
                        // Zero items shows the empty state; any other count shows content.
                        if (mWorkOrderLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }

                    } else if (jsonObject.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    // Malformed JSON or a missing field gives a fixed message in place of the
                    // server's.
                    view.failed("请求失败，点击刷新");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures and non-2xx replies show a fixed network-check message.
                Log.e("ss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");

            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token goes in a "token" header on each request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    //加载更多显示
    public void LoadMoreWorkOrderMyList(final XRecyclerView xRecyclerView, final String token, final String type, String pageindex, String pagesize) {
        // Captured when sending; for example, with 3 captured, a pull-to-refresh raises the count
        // to 4, so this reply is ignored and its page is not appended.
        final int refreshCount = mRefreshCount;


        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app/workOrder/list?type=" + type + "&pageIndex=" + pageindex + "&pageSize=" + pagesize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject_result.getJSONArray("list");
                        // Items are added after the rows already loaded, in server order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            WorkOrderList workOrderList = new WorkOrderList();
                            workOrderList.setId(jsonObject1.getString("id"));
                            workOrderList.setApply_type(jsonObject1.getString("apply_type"));
                            workOrderList.setContent(jsonObject1.getString("content"));
                            workOrderList.setContact(jsonObject1.getString("contact_mobile"));
                            workOrderList.setOperator_name(jsonObject1.getString("operator_name"));
                            workOrderList.setCreate_time(jsonObject1.getString("create_time"));
                            workOrderList.setProject_name(jsonObject1.getString("project_name"));
                            workOrderList.setApply_type_text(jsonObject1.getString("apply_type_text"));
                            workOrderList.setDept_name(jsonObject1.getString("dept_name"));
                            workOrderList.setTaker_logo(jsonObject1.getString("taker_logo"));
                            workOrderList.setTaker_name(jsonObject1.getString("taker_name"));
                            workOrderList.setStatus(jsonObject1.getString("order_state"));
                            mWorkOrderLists.add(workOrderList);
                        }
                        // The existing adapter is notified rather than replaced, so the rows
                        // already shown stay.
                        mWorkOrderListNewAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // Only an empty page marks the end with the footer message; a short but
                        // non-empty page does not.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // The load-more indicator is ended by the fragment's failed handler, which
                        // sees page above 1, rather than here.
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
                // Stale errors are dropped too, so the fragment does not lower page for a
                // load-more that a reload has already reset.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");

            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Same token header as the reload request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
