/*
 * Fetches pages of work orders of a given type into an XRecyclerView, either replacing the list
 * with a first page or appending the next page. Both paths share mWorkOrderLists and the adapter
 * built by a successful replace, so a load-more has to follow such a load. mRefreshCount goes up
 * on every replace, and each load-more remembers the value it started with so its reply is dropped
 * if a newer refresh began meanwhile. Results go back through WorkOrderFinishListView, and
 * refreshComplete releases the recycler's pull or load-more indicator.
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

public class WorkOrderFinishListPresenter {
    private WorkOrderFinishListView view;
    private android.content.Context context;
    private Activity activity;
    private WorkOrderListNewAdapter mWorkOrderListNewAdapter;
    /**
     * Rows given to the adapter; replaced entirely on refresh and extended on load-more.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    /**
     * Refresh generation counter, read by the staleness checks in LoadMoreWorkOrderFinishList.
     */
    private int mRefreshCount;

    public WorkOrderFinishListPresenter(WorkOrderFinishListView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Arguments go into the query unchanged, e.g. type "3", pageIndex "1" and pageSize "10" give
     * type=3&pageIndex=1&pageSize=10; token goes in the token header.
     */
    public void showWorkOrderFinishList(final XRecyclerView rclv_work_order, final String token, final String type, String pageIndex, String pageSize) {
        // Bumped first so any load-more still in flight sees a different count and discards its
        // reply.
        mRefreshCount++;
        if (!mWorkOrderLists.isEmpty()) {
            mWorkOrderLists.clear();
            if (mWorkOrderListNewAdapter != null) {
                mWorkOrderListNewAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray list = result.getJSONArray("list");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject job = (JSONObject) list.opt(i);
                                    WorkOrderList mList = new WorkOrderList();
                                    mList.setId(job.getString("id"));
                                    mList.setApply_type(job.getString("apply_type"));
                                    mList.setContent(job.getString("content"));
                                    mList.setContact(job.getString("contact_mobile"));
                                    mList.setOperator_name(job.getString("operator_name"));
                                    mList.setCreate_time(job.getString("create_time"));
                                    mList.setProject_name(job.getString("project_name"));
                                    mList.setApply_type_text(job.getString("apply_type_text"));
                                    mList.setDept_name(job.getString("dept_name"));
                                    mList.setTaker_logo(job.getString("taker_logo"));
                                    mList.setTaker_name(job.getString("taker_name"));
                                    mList.setStatus(job.getString("order_state"));
                                    mWorkOrderLists.add(mList);
                                }
                                // A new adapter is built on every successful refresh, and it is
                                // the one later load-more calls notify.
                                mWorkOrderListNewAdapter = new WorkOrderListNewAdapter(mWorkOrderLists, context, activity,type);
                                rclv_work_order.verticalLayoutManager().setAdapter(mWorkOrderListNewAdapter);
                                // Every outcome of this request, success, error code, parse
                                // failure or transport error, calls refreshComplete, so the pull
                                // indicator is released whatever happens.
                                rclv_work_order.refreshComplete();
                                // An empty first page shows the empty state instead of a blank
                                // list.
                                if (mWorkOrderLists.isEmpty()) {
                                    view.empty();
                                }else {
                                    view.success();
                                }
                            }else if (jsonObject.getString("code").equals("403")) {
                                rclv_work_order.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                rclv_work_order.refreshComplete();
                                // Codes other than "200" and "403" show a fixed request-failed
                                // text, not the server message.
                                view.failed("请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rclv_work_order.refreshComplete();
                            view.failed("请检查网络");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                rclv_work_order.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void LoadMoreWorkOrderFinishList(final XRecyclerView rclv_work_order,final String token,final String type, String pageIndex, String pageSize) {
        // Example: a refresh sets the count to 1 and this call captures 1; the user pulls again,
        // the count becomes 2 and the list is cleared; when this reply arrives 1 != 2, so old page
        // 2 is not appended after the new page 1.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray list = result.getJSONArray("list");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject job = (JSONObject) list.opt(i);
                                    WorkOrderList mList = new WorkOrderList();
                                    mList.setId(job.getString("id"));
                                    mList.setApply_type(job.getString("apply_type"));
                                    mList.setContent(job.getString("content"));
                                    mList.setContact(job.getString("contact_mobile"));
                                    mList.setOperator_name(job.getString("operator_name"));
                                    mList.setCreate_time(job.getString("create_time"));
                                    mList.setProject_name(job.getString("project_name"));
                                    mList.setApply_type_text(job.getString("apply_type_text"));
                                    mList.setDept_name(job.getString("dept_name"));
                                    mList.setTaker_logo(job.getString("taker_logo"));
                                    mList.setTaker_name(job.getString("taker_name"));
                                    mList.setStatus(job.getString("order_state"));
                                    mWorkOrderLists.add(mList);
                                }
                                // Uses the adapter from the last successful
                                // showWorkOrderFinishList, which was built over this list; the new
                                // rows appear once it is notified.
                                mWorkOrderListNewAdapter.notifyDataSetChanged();
                                rclv_work_order.refreshComplete();
                                // Only an empty page marks the end; a short but non-empty last
                                // page still allows one more load-more, which then returns nothing
                                // and shows the end text.
                                if (list.length() == 0) {
                                    rclv_work_order.loadMoreNoData("已经到底啦");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                // These failure paths leave refreshComplete to the view;
                                // WorkOrderFinishListFragment calls it in failed when page is
                                // above 1 and rolls page back.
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
                // Errors from a superseded load-more are dropped as well; after a refresh page is
                // 1 again, so a stale failure would otherwise put the error state over the
                // refreshed list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
