/*
 * Loads the project list and pages of work orders from the server with Volley GET requests, each
 * carrying the user's token in a "token" header. It parses the JSON replies into beans and reports
 * the outcome to a DepartOrderView. A "code" of "200" means success, "403" goes to failureToken,
 * and any other code or a parse error goes to a failure callback. A first-page load replaces the
 * shared order list and creates a new adapter. A load-more appends to that same list and notifies
 * the existing adapter. mRefreshCount ties the two together, so load-more replies that were sent
 * before a newer first-page load are dropped.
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
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.WorkOrderList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartOrderPresenter {
    /**
     * Reused for every project request. The same list instance is handed to the view on success.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();

    /**
     * Replaced with a new adapter on each successful first-page load. Load-more results are shown
     * through whichever adapter is current.
     */
    private WorkOrderListNewAdapter mWorkOrderListNewAdapter;
    /**
     * Backing list for the work-order adapter. showWorkOrderWaitingList fills it afresh, and
     * LoadMoreWorkOrderWaitingList appends to it.
     */
    private ArrayList<WorkOrderList> mWorkOrderLists = new ArrayList<>();
    /**
     * Count of first-page loads started. LoadMoreWorkOrderWaitingList compares it with the value
     * it captured to detect a newer load.
     */
    private int mRefreshCount;

    private Context context;

    private Activity activity;

    private DepartOrderView view;


    public DepartOrderPresenter(Context context, Activity activity,DepartOrderView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void getCommunity(final String token) {
        if(!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.workorder.example:8083/app-wgb/cruise/base/community/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                // Cleared again on reply because the list was emptied at send
                                // time. Two overlapping requests would otherwise both append,
                                // leaving each project twice.
                                mCommunityLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getString throws JSONException when a field is absent, so
                                    // one incomplete entry makes the whole list fail through the
                                    // catch below.
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    CommunityList communityList = new CommunityList();
                                    communityList.setId(jsonObject1.getString("id"));
                                    communityList.setName(jsonObject1.getString("name"));
                                    communityList.setProvince(jsonObject1.getString("province"));
                                    communityList.setCity(jsonObject1.getString("city"));
                                    communityList.setDistrict(jsonObject1.getString("district"));
                                    communityList.setProperty_type(jsonObject1.getString("property_type"));
                                    mCommunityLists.add(communityList);
                                }
                                view.getCommunitySuccess(mCommunityLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                // A "403" code is passed to the view as a token failure, which
                                // logs the user out rather than showing a plain error.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.getCommunityFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("项目列表获取失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("AAA", volleyError.getMessage(), volleyError);
                        // Network or HTTP errors are reported with a fixed message, so the
                        // server's text never reaches the user in this path.
                        VolleyErrorUtil.checkError(volleyError, context);
                        view.getCommunityFailed("项目列表获取失败");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }



    /**
     * Starts a fresh first-page load. It bumps the load counter, empties the visible list, puts
     * the view in its loading state and requests the given page. On success it rebuilds the
     * adapter from the reply.
     */
    public void showWorkOrderWaitingList(final XRecyclerView recyclerView, final String token, String projectId,String pageNum,String pageSize){
        // Bumping the counter makes any load-more reply still in flight from an earlier list be
        // discarded instead of appended to this one.
        mRefreshCount++;
        // The old rows are cleared and the adapter notified right away, so stale orders are not
        // shown while the new page loads.
        if(!mWorkOrderLists.isEmpty()) {
            mWorkOrderLists.clear();
            if (mWorkOrderListNewAdapter != null) {
                mWorkOrderListNewAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Parameters are concatenated unencoded. For example, projectId "0", page "1" and size
        // "10" give ?projectId=0&pageIndex=1&pageSize=10.
        String url = "http://api.workorder.example:8083/app-wgb/workOrder/dept/orderList?projectId=" + projectId+"&pageIndex="+pageNum+"&pageSize="+pageSize;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if(jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                // Cleared again because an earlier first-page reply may have
                                // filled the list after the clear at send time.
                                mWorkOrderLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    WorkOrderList list = new WorkOrderList();
                                    list.setId(object.getString("id"));
                                    list.setApply_type(object.getString("apply_type"));
                                    list.setContent(object.getString("content"));
                                    list.setContact(object.getString("contact_mobile"));
                                    list.setOperator_name(object.getString("operator_name"));
                                    list.setCreate_time(object.getString("create_time"));
                                    list.setProject_name(object.getString("project_name"));
                                    list.setApply_type_text(object.getString("apply_type_text"));
                                    list.setDept_name(object.getString("dept_name"));
                                    list.setStatus(object.getString("order_state"));
                                    list.setTaker_logo(object.getString("taker_logo"));
                                    list.setTaker_name(object.getString("taker_name"));
                                    mWorkOrderLists.add(list);
                                }
                                // A new adapter is bound for every successful first page, so later
                                // notifyDataSetChanged calls from load-more reach the adapter that
                                // is on screen.
                                mWorkOrderListNewAdapter = new WorkOrderListNewAdapter(mWorkOrderLists, context, activity,"0");
                                recyclerView.verticalLayoutManager().setAdapter(mWorkOrderListNewAdapter);
                                // Ends the pull-to-refresh indicator. Each branch below also calls
                                // it, so the spinner stops whatever the outcome.
                                recyclerView.refreshComplete();
                                // Zero rows switch the layout to its empty state. Otherwise the
                                // list content is shown.
                                if(mWorkOrderLists.isEmpty()){
                                    view.empty();
                                }
                                else {
                                    view.success();
                                }
                            }else if (jsonObject.getString("code").equals("403")) {
                                recyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else{
                                recyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("ss", volleyError.getMessage(), volleyError);
                        recyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Requests the next page and appends its rows to the list already shown. It does not call
     * view.start, so the current rows stay visible while the page loads.
     */
    public void LoadMoreWorkOrderWaitingList(final XRecyclerView recyclerView, final String token, String projectId,String pageNum,String pageSize){
        // Records which first-page load this request belongs to, so its reply can be matched
        // against mRefreshCount.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.workorder.example:8083/app-wgb/workOrder/dept/orderList?projectId=" + projectId+"&pageIndex="+pageNum+"&pageSize="+pageSize;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A newer first-page load has started since this request was sent, so its
                        // rows belong to the old list. For example, the request is sent with count
                        // 5, then a pull-to-refresh makes it 6. When the reply arrives, 5 != 6,
                        // and the reply is ignored.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if(jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    WorkOrderList list = new WorkOrderList();
                                    list.setId(object.getString("id"));
                                    list.setApply_type(object.getString("apply_type"));
                                    list.setContent(object.getString("content"));
                                    list.setContact(object.getString("contact_mobile"));
                                    list.setDept_name(object.getString("dept_name"));
                                    list.setOperator_name(object.getString("operator_name"));
                                    list.setCreate_time(object.getString("create_time"));
                                    list.setProject_name(object.getString("project_name"));
                                    list.setApply_type_text(object.getString("apply_type_text"));
                                    list.setStatus(object.getString("order_state"));
                                    list.setTaker_logo(object.getString("taker_logo"));
                                    list.setTaker_name(object.getString("taker_name"));
                                    mWorkOrderLists.add(list);
                                }
                                // Rows were appended to the list the current adapter already
                                // holds, so a notify is enough and no new adapter is built.
                                mWorkOrderListNewAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                                // Only a reply with zero rows marks the end. A short page such as
                                // 4 of 10 rows still allows another load-more.
                                if(!(jsonArray.length()!=0)){
                                    recyclerView.loadMoreNoData("已经到底啦");
                                }
                            }else if (jsonObject.getString("code").equals("403")) {
                                // No refreshComplete call is made in this branch or the next. For
                                // the failure branches, the fragment's failed calls it when the
                                // page is above 1.
                                view.failureToken(jsonObject.getString("message"));
                            } else{
                                // With page above 1, the fragment's failed keeps the loaded rows
                                // and rolls the page number back by one.
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors from a request made before a newer first-page load are ignored,
                        // the same way as stale successes.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("ss", volleyError.getMessage(), volleyError);
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
