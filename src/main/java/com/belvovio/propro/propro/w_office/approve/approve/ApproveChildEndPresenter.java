/*
 * Loads the finished-approval pages from the server and keeps them in one list shown by an
 * ApproveChildAdapter. showApproveEnd clears the list, signals start and posts a page request,
 * then attaches a new adapter over the returned rows. loadMoreApproveEnd posts the next page and
 * appends its rows. Both methods send the user token as a header and pageIndex and pageSize as
 * form fields. Both parse a JSON reply whose code selects success, a 403 token failure or another
 * failure, and report through ApproveChildEndView. A refresh counter lets load-more replies that
 * arrive after a newer refresh be dropped.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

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

public class ApproveChildEndPresenter {
    private Context context;
    private ApproveChildEndView view;
    /**
     * Replaced on each successful full load. Load-more only notifies it, so it must already have
     * been set by an earlier successful showApproveEnd.
     */
    private ApproveChildAdapter mApproveChildAdapter;
    /**
     * Holds the rows of every loaded page in server order. It is cleared at the start of each full
     * load, and both response handlers append to it.
     */
    private List<ApproveChildList> mApproveChildLists = new ArrayList<>();
    /**
     * Counts calls to showApproveEnd. A load-more request records the value when it is sent and
     * ignores its reply if a refresh has happened since.
     */
    private int mRefreshCount;

    public ApproveChildEndPresenter(Context context, ApproveChildEndView view) {
        this.context = context;
        this.view = view;
    }

    //    审批已结束列表
    public void showApproveEnd(final XRecyclerView xRecyclerView, final String userToken, final String sPageIndex, final String sPageSize) {
        // Raised first, so any load-more still in flight sees a different count when its reply
        // arrives.
        mRefreshCount++;
        // Old rows are removed before the request is sent. The adapter was constructed with this
        // list, so it is notified and the stale rows are not drawn while loading.
        if (!mApproveChildLists.isEmpty()) {
            mApproveChildLists.clear();
            if (mApproveChildAdapter != null) {
                mApproveChildAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/rovalProcess/getApprovePage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                // Expects result.records. A missing key, or a record lacking id,
                                // formName or state, throws JSONException and lands in the catch
                                // below.
                                JSONArray resultArray = object.getJSONObject("result").getJSONArray("records");
                                for (int x = 0; x < resultArray.length(); x++) {
                                    JSONObject dataJo = (JSONObject) resultArray.opt(x);
                                    ApproveChildList approveChildLis = new ApproveChildList();
                                    approveChildLis.setId(dataJo.getString("id"));
                                    approveChildLis.setFormName(dataJo.getString("formName"));
                                    approveChildLis.setState(dataJo.getString("state"));
                                    mApproveChildLists.add(approveChildLis);
                                }
                                // A new adapter over the same list is attached on each full load.
                                // Its third argument is "2", where the in-progress presenter
                                // passes "1".
                                mApproveChildAdapter = new ApproveChildAdapter(context, mApproveChildLists, "2");
                                xRecyclerView.verticalLayoutManager().setAdapter(mApproveChildAdapter);
                                // Each handled outcome of the full load, including the error
                                // listener, calls refreshComplete to stop the pull indicator.
                                xRecyclerView.refreshComplete();
                                // The list was cleared when the request was sent, so empty here
                                // means the server returned no records for this page.
                                if (mApproveChildLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (object.getString("code").equals("403")) {
                                // A 403 code goes to failureToken with the server's message
                                // instead of to failed.
                                xRecyclerView.refreshComplete();
                                view.failureToken(object.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            // Any parse failure shows a fixed retry message through the fragment's
                            // error state.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                // Every Volley error maps to one fixed message.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", userToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("pageIndex", sPageIndex);
                map.put("pageSize", sPageSize);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    //    审批已结束---加载更多
    public void loadMoreApproveEnd(final XRecyclerView xRecyclerView, final String userToken, final String sPageIndex, final String sPageSize) {
        // Snapshot of the refresh count when this page is requested; both reply handlers compare
        // against it.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/rovalProcess/getApprovePage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Example: load-more is sent at count 3, then the user refreshes and the
                        // count becomes 4. This reply is dropped, so page 2 rows are not appended
                        // to the new page 1 list and failed() does not change the fragment's page.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                JSONArray resultArray = object.getJSONObject("result").getJSONArray("records");
                                for (int x = 0; x < resultArray.length(); x++) {
                                    JSONObject dataJo = (JSONObject) resultArray.opt(x);
                                    ApproveChildList approveChildLis = new ApproveChildList();
                                    approveChildLis.setId(dataJo.getString("id"));
                                    approveChildLis.setFormName(dataJo.getString("formName"));
                                    approveChildLis.setState(dataJo.getString("state"));
                                    mApproveChildLists.add(approveChildLis);
                                }
                                // Rows are appended in place, so the existing adapter is only
                                // notified, not replaced.
                                mApproveChildAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // Only an empty page marks the end of the list; a short but
                                // non-empty page does not.
                                if (resultArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                // refreshComplete is left to the fragment, whose failed handler
                                // calls it because page is above 1 during any load-more.
                                view.failed(object.getString("message"));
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
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", userToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("pageIndex", sPageIndex);
                map.put("pageSize", sPageSize);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
