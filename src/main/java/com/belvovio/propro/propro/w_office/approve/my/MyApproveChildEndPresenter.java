/*
 * Loads approval records from a paged HTTP endpoint with Volley and feeds them into an
 * XRecyclerView. showApproveEnd clears the shared list and posts the request. On a 200 reply it
 * fills the list, sets a new ApproveChildAdapter and reports empty or success. loadMoreApproveEnd
 * appends the next page to the same list and adapter. Both requests send the token as a header and
 * status, pageIndex and pageSize as form fields. Code 403 maps to failureToken, while any other
 * code, a parse error or a network error maps to failed. mRefreshCount ties each load more to the
 * refresh it followed, so late pages are dropped.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.ApproveChildAdapter;
import com.belvovio.propro.propro.bean.ApproveChildList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApproveChildEndPresenter {
    private ApproveChildAdapter mApproveChildAdapter;
    /**
     * Both loads write into this one list, and every adapter is built from it.
     */
    private List<ApproveChildList> mApproveChildLists = new ArrayList<>();
    /**
     * Counts calls to showApproveEnd. A load-more reply is applied only if no refresh has started
     * since that load more was sent.
     */
    private int mRefreshCount;
    private Context context;
    private MyApproveChildEndView view;

    public MyApproveChildEndPresenter(Context context, MyApproveChildEndView view) {
        this.context = context;
        this.view = view;
    }

    public void showApproveEnd(XRecyclerView mRecyclerView, final String token, final String status, final String pageIndex, final String pageSize) {
        // The counter is raised first so that any load more still in flight is discarded and
        // cannot append its records to the list being rebuilt.
        mRefreshCount++;
        // The list is emptied and the current adapter is told right away, so old rows are not
        // shown while the new request runs.
        if (!mApproveChildLists.isEmpty()) {
            mApproveChildLists.clear();
            if (mApproveChildAdapter != null) {
                mApproveChildAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/rovalProcess/getUsetSelfPage", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // If a record lacks id, formName or state, getString throws, and
                            // control moves to the catch below, which reports failed.
                            JSONObject opt = (JSONObject) jsonArray.opt(i);
                            ApproveChildList approveChildList = new ApproveChildList();
                            approveChildList.setId(opt.getString("id"));
                            approveChildList.setFormName(opt.getString("formName"));
                            approveChildList.setState(opt.getString("state"));
                            mApproveChildLists.add(approveChildList);
                        }
                        // A new adapter is set on every successful refresh, and loadMoreApproveEnd
                        // reuses this one instead of making its own.
                        mApproveChildAdapter = new ApproveChildAdapter(context, mApproveChildLists, "2");
                        mRecyclerView.verticalLayoutManager().setAdapter(mApproveChildAdapter);
                        mRecyclerView.refreshComplete();
                        // The list was cleared before the request, so its size here equals the
                        // number of records in this reply.
                        if (mApproveChildLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        mRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                mRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request builds fresh header and form maps from the final parameters
                // captured by this anonymous subclass.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("status", status);
                map.put("pageIndex", pageIndex);
                map.put("pageSize", pageSize);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    public void loadMoreApproveEnd(XRecyclerView mXrclv, final String token, final String status, final String pageIndex, final String pageSize) {
        // Snapshot of the refresh counter taken when this page is requested.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/rovalProcess/getUsetSelfPage", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Example: a refresh sets the counter to 3, and a load more is sent holding 3. A
                // pull to refresh then raises the counter to 4, so this reply returns without
                // touching the list or the view.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject opt = (JSONObject) jsonArray.opt(i);
                            ApproveChildList approveChildList = new ApproveChildList();
                            approveChildList.setId(opt.getString("id"));
                            approveChildList.setFormName(opt.getString("formName"));
                            approveChildList.setState(opt.getString("state"));
                            mApproveChildLists.add(approveChildList);
                        }
                        // The appended rows are shown through the adapter set by the last
                        // successful refresh.
                        mApproveChildAdapter.notifyDataSetChanged();
                        mXrclv.refreshComplete();
                        // Only a reply with zero records marks the end of the data; a short page
                        // that still has records does not.
                        if (jsonArray.length() == 0) {
                            mXrclv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // Unlike the refresh path, this does not call refreshComplete here; the
                        // fragment's failed calls it when page is above 1.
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
                // A stale network error is ignored as well, so it cannot roll back the fragment's
                // page counter for a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("status", status);
                map.put("pageIndex", pageIndex);
                map.put("pageSize", pageSize);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
