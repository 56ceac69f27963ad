/*
 * Loads a project's supplier list, one page at a time, from an HTTP endpoint using Volley, shows
 * it in an XRecyclerView, and reports load states through a SupplierLibView. showCruiseList starts
 * over: it clears the shared list, shows loading, and on a 200 reply builds a new adapter over the
 * refilled list. loadMoreCruiseList appends the next page to that same list and only notifies the
 * existing adapter, so a successful showCruiseList must have run first. mRefreshCount links the
 * two, so a page still in flight during a refresh is ignored.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SupplierLibAdapter;
import com.belvovio.propro.propro.bean.SupplierLibList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierLibPresenter {
    private Context context;
    private SupplierLibView view;
    private Activity activity;
    private SupplierLibAdapter mSupplierLibAdapter;
    /**
     * One backing list, used by both load paths and handed to each new adapter; cleared when a
     * refresh starts and appended to by every parsed page.
     */
    private List<SupplierLibList> mSupplierLibLists;
    /**
     * Bumped once per showCruiseList call. For example, a load-more captures 2, a pull-to-refresh
     * raises it to 3, and the late page is discarded instead of being added to the fresh list.
     */
    private int mRefreshCount;

    public SupplierLibPresenter(Context context, Activity activity, SupplierLibView view) {
        mSupplierLibLists = new ArrayList<>();
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * pager_size is sent as the pageIndex query value and size as pageSize. Every outcome calls
     * refreshComplete to stop the pull indicator, then one view callback: empty or success for
     * code 200, failureToken for 403, failed for any other code, bad JSON or a network error.
     */
    public void showCruiseList(final XRecyclerView xRecyclerView, final String token, String project_id, String pager_size, String size) {
        // Incremented first so any load-more still pending sees a different count and drops its
        // page.
        mRefreshCount++;
        // Old rows leave the screen while loading, and the adapter is told that its list shrank.
        if (!mSupplierLibLists.isEmpty()) {
            mSupplierLibLists.clear();
            if (mSupplierLibAdapter != null) {
                mSupplierLibAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Values are concatenated without URL encoding, so they must already be URL-safe.
        String url = "http://api.example:8083/app-wgb/doclib/supplier/list?pageIndex=" + pager_size + "&pageSize=" + size + "&projectId=" + project_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            // getString converts a numeric code to text, so both "200" and 200 in
                            // the JSON match.
                            if (resultObject.getString("code").equals("200")) {
                                JSONObject resultData = resultObject.getJSONObject("result");
                                JSONArray result = resultData.getJSONArray("list");
                                // A missing item key throws JSONException and jumps to the catch,
                                // leaving the rows parsed so far in the list.
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject resultJson = (JSONObject) result.opt(i);
                                    SupplierLibList supplierLibList = new SupplierLibList();
                                    supplierLibList.setId(resultJson.getString("id"));
                                    supplierLibList.setCooperation_year(resultJson.getString("cooperation_year"));
                                    supplierLibList.setCooperation_rank(resultJson.getString("cooperation_rank"));
                                    supplierLibList.setSupplier_name(resultJson.getString("supplier_name"));
                                    supplierLibList.setAddress(resultJson.getString("address"));
                                    supplierLibList.setBusiness_scop(resultJson.getString("business_scop"));
                                    supplierLibList.setContact_name(resultJson.getString("contact_name"));
                                    supplierLibList.setContact_mobile(resultJson.getString("contact_mobile"));
                                    mSupplierLibLists.add(supplierLibList);
                                }
                                // Replaces the adapter on every refresh; this is the instance that
                                // load-more later notifies.
                                mSupplierLibAdapter = new SupplierLibAdapter(context, activity, mSupplierLibLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mSupplierLibAdapter);
                                xRecyclerView.refreshComplete();
                                if (mSupplierLibLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (resultObject.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(resultObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(resultObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("token", token);
                return mHeaders;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Does not clear the list, show loading or rebuild the adapter. Non-200 replies and network
     * errors report through the view without calling refreshComplete.
     */
    public void loadMoreCruiseList(final XRecyclerView xRecyclerView, final String token, String project_id, String pager_size, String size) {
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/doclib/supplier/list?pageIndex=" + pager_size + "&pageSize=" + size + "&projectId=" + project_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A newer refresh has already cleared and refilled the list, so appending
                        // this page would mix in a page from the old sequence.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            if (resultObject.getString("code").equals("200")) {
                                JSONObject resultData = resultObject.getJSONObject("result");
                                JSONArray result = resultData.getJSONArray("list");
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject resultJson = (JSONObject) result.opt(i);
                                    SupplierLibList supplierLibList = new SupplierLibList();
                                    supplierLibList.setId(resultJson.getString("id"));
                                    supplierLibList.setCooperation_year(resultJson.getString("cooperation_year"));
                                    supplierLibList.setCooperation_rank(resultJson.getString("cooperation_rank"));
                                    supplierLibList.setSupplier_name(resultJson.getString("supplier_name"));
                                    supplierLibList.setAddress(resultJson.getString("address"));
                                    supplierLibList.setBusiness_scop(resultJson.getString("business_scop"));
                                    supplierLibList.setContact_name(resultJson.getString("contact_name"));
                                    supplierLibList.setContact_mobile(resultJson.getString("contact_mobile"));
                                    mSupplierLibLists.add(supplierLibList);
                                }
                                // Only a notification is needed because the adapter was built over
                                // mSupplierLibLists.
                                mSupplierLibAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // Only an empty page marks the end. With pageSize 10, a 4-row page
                                // keeps load-more enabled; only the next, empty page shows the
                                // footer.
                                if (result.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (resultObject.getString("code").equals("403")) {
                                view.failureToken(resultObject.getString("message"));
                            } else {
                                view.failed(resultObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                mHeaders.put("token", token);
                return mHeaders;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
