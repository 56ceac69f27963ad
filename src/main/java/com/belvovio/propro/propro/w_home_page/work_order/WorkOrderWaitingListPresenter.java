/*
 * Fetches pages of work orders over HTTP with Volley, turns each JSON item into a WorkOrderList
 * bean and reports the outcome to a WorkOrderWaitingListView. showWorkOrderWaitingList empties the
 * shared list, requests a page and on success builds a new adapter around that list.
 * LoadMoreWorkOrderWaitingList appends the next page to the same list and only notifies the
 * existing adapter, so it expects a refresh to have succeeded first. Both send the token as a
 * header and treat server code 200 as data, 403 as an expired token and anything else as a
 * failure, and a refresh counter lets late load-more replies be dropped.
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

public class WorkOrderWaitingListPresenter {
    private WorkOrderWaitingListView         view;
    /**
     * Single list shared by both requests and handed to the adapter, so refreshes clear it and
     * load-more appends to it.
     */
    private final ArrayList<WorkOrderList>   mWorkOrderLists        = new ArrayList<>();
    /**
     * Bumped once per refresh; load-more compares against the value it captured to detect that a
     * newer refresh has started.
     */
    private int mRefreshCount;
    /**
     * Null until the first refresh succeeds; replaced with a new instance on every successful
     * refresh.
     */
    private       WorkOrderListNewAdapter    mWorkOrderListNewAdapter;
    private Context  context;
    private Activity activity;

    public WorkOrderWaitingListPresenter(WorkOrderWaitingListView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Starts a full reload: clears current items, signals start() to the view, then sends the page
     * request whose reply repopulates the list.
     */
    public void showWorkOrderWaitingList(final XRecyclerView recyclerView, final String token, final String type, final String pageIndex, final String pageSize) {
        mRefreshCount++;
        // Clearing before the request means the old items are gone as soon as a refresh starts;
        // the adapter was built from this same list, so it is told the data changed.
        if (!mWorkOrderLists.isEmpty()) {
            mWorkOrderLists.clear();
            if (mWorkOrderListNewAdapter != null) {
                mWorkOrderListNewAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jo;
                    jo = new JSONObject(s);
                    // The response code is compared as a string, so only an exact "200" counts as
                    // success.
                    if (jo.getString("code").equals("200")) {
                        JSONObject jsonObject = jo.getJSONObject("result");
                        JSONArray  jsonArray  = jsonObject.getJSONArray("list");
                        // Every field is read with getString, so one missing key throws and jumps
                        // to the catch; items added before the throw stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject opt = (JSONObject) jsonArray.opt(i);
                            WorkOrderList mWorkOrderList = new WorkOrderList();
                            mWorkOrderList.setId(opt.getString("id"));
                            mWorkOrderList.setApply_type(opt.getString("apply_type"));
                            mWorkOrderList.setContent(opt.getString("content"));
                            mWorkOrderList.setContact(opt.getString("contact_mobile"));
                            mWorkOrderList.setOperator_name(opt.getString("operator_name"));
                            mWorkOrderList.setCreate_time(opt.getString("create_time"));
                            mWorkOrderList.setProject_name(opt.getString("project_name"));
                            mWorkOrderList.setApply_type_text(opt.getString("apply_type_text"));
                            mWorkOrderList.setDept_name(opt.getString("dept_name"));
                            mWorkOrderList.setStatus(opt.getString("order_state"));
                            mWorkOrderList.setTaker_logo(opt.getString("taker_logo"));
                            mWorkOrderList.setTaker_name(opt.getString("taker_name"));
                            mWorkOrderLists.add(mWorkOrderList);
                        }
                        // A fresh adapter is built each time around the shared list, which is what
                        // lets load-more just call notifyDataSetChanged later.
                        mWorkOrderListNewAdapter = new WorkOrderListNewAdapter(mWorkOrderLists, context, activity, type);
                        recyclerView.verticalLayoutManager().setAdapter(mWorkOrderListNewAdapter);
                        recyclerView.refreshComplete();
                        // An empty list after a successful reply is reported as empty rather than
                        // success.
                        if (mWorkOrderLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jo.getString("code").equals("403")) {
                        recyclerView.refreshComplete();
                        view.failureToken(jo.getString("message"));
                    } else {
                        recyclerView.refreshComplete();
                        view.failed(jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    // Malformed JSON is reported as "request failed, tap to refresh".
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                recyclerView.refreshComplete();
                // Transport errors, such as no connection, are reported as "please check the
                // network connection".
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Appends the next page to the shared list; callers pass the page index to fetch.
     */
    public void LoadMoreWorkOrderWaitingList(final XRecyclerView recyclerView, final String token, String type, String pageIndex, String pageSize) {
        // Captured so both callbacks can tell whether a refresh ran meanwhile: with the counter at
        // 3 when this is sent and a pull-to-refresh raising it to 4, the reply sees 3 != 4 and is
        // ignored, so a stale page is never appended to the new list.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/list?type=" + type + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jo;
                    jo = new JSONObject(s);
                    if (jo.getString("code").equals("200")) {
                        JSONObject jsonObject = jo.getJSONObject("result");
                        JSONArray  jsonArray  = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject        opt           = (JSONObject) jsonArray.opt(i);
                            WorkOrderList mWorkOrderList = new WorkOrderList();
                            mWorkOrderList.setId(opt.getString("id"));
                            mWorkOrderList.setApply_type(opt.getString("apply_type"));
                            mWorkOrderList.setContent(opt.getString("content"));
                            mWorkOrderList.setContact(opt.getString("contact_mobile"));
                            mWorkOrderList.setDept_name(opt.getString("dept_name"));
                            mWorkOrderList.setOperator_name(opt.getString("operator_name"));
                            mWorkOrderList.setCreate_time(opt.getString("create_time"));
                            mWorkOrderList.setProject_name(opt.getString("project_name"));
                            mWorkOrderList.setApply_type_text(opt.getString("apply_type_text"));
                            mWorkOrderList.setStatus(opt.getString("order_state"));
                            mWorkOrderList.setTaker_logo(opt.getString("taker_logo"));
                            mWorkOrderList.setTaker_name(opt.getString("taker_name"));
                            mWorkOrderLists.add(mWorkOrderList);
                        }
                        // Only notifies the adapter from the last refresh instead of rebuilding
                        // it, so existing rows and scroll position stay.
                        mWorkOrderListNewAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        // A page with no items means the end was reached; the recycler shows
                        // "already at the bottom" and stops asking for more.
                        if (jsonArray.length() == 0) {
                            recyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (jo.getString("code").equals("403")) {
                        view.failureToken(jo.getString("message"));
                    } else {
                        view.failed(jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
