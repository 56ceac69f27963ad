/*
 * Fetches approval items one page at a time from a single POST endpoint and feeds them into an
 * XRecyclerView. showApproveEnd starts over: it clears the shared list, posts the page request,
 * and on success builds a new adapter over that list. loadMoreApproveEnd posts a further page,
 * appends to the same list and refreshes the adapter that showApproveEnd created, so it must
 * follow a successful first load. A request counter shared by both methods makes stale responses
 * do nothing, and outcomes go to the view's start, success, empty, failed and failureToken
 * callbacks.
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

public class MyApproveChildTomePresenter {
    private Context context;
    private MyApproveChildTomeView view;
    /**
     * Shared by both load methods. showApproveEnd empties it, and each adapter is built over this
     * same instance, so items appended by loadMoreApproveEnd show up after notifyDataSetChanged.
     */
    private List<ApproveChildList> mApproveChildLists = new ArrayList<>();
    /**
     * Null until the first successful showApproveEnd response creates it; loadMoreApproveEnd
     * relies on it being set.
     */
    private ApproveChildAdapter mApproveChildAdapter;
    /**
     * Only showApproveEnd increments this; every callback compares it with the value captured when
     * its request was built and returns early on a mismatch. Example: a refresh sets it to 3 and a
     * load-more captures 3; another refresh then sets 4, so the load-more response (3 != 4) is
     * dropped and cannot append to the freshly cleared list.
     */
    private int mRequestGeneration;

    public MyApproveChildTomePresenter(Context context, MyApproveChildTomeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Reloads from scratch, so callers pass the first page index here. pageIndex, pageSize and
     * status go out as form fields and token as a header, and the results replace rather than
     * extend what was shown.
     */
    public void showApproveEnd(final XRecyclerView xRecyclerView, final String token, final String status, final String pageIndex, final String pageSize) {
        // Incrementing before sending invalidates every request still in flight, whether an
        // earlier refresh or a load-more.
        final int generation = ++mRequestGeneration;
        if (!mApproveChildLists.isEmpty())
            mApproveChildLists.clear();
            // Runs whether or not the list was cleared. Whenever an adapter exists, the recycler
            // redraws from the now-empty list, so the old rows disappear before the response
            // arrives.
            if (mApproveChildAdapter != null) {
                mApproveChildAdapter.notifyDataSetChanged();
            }
        // Lets the view show its loading state before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST,
                "http://approval.example:8083/app-wgb/customers/rovalProcess/getUsetSelfPage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Drops a response whose request was superseded by a later showApproveEnd.
                        if (generation != mRequestGeneration)
                            return;
                        try {
                            JSONObject j = new JSONObject(s);
                            // code is compared as a string: "200" means success, "403" goes to
                            // failureToken, and anything else shows the server's message through
                            // failed. A missing code, result or records, or a record without id,
                            // formName or state, throws JSONException and ends in the catch.
                            if (j.getString("code").equals("200")) {
                                JSONObject j2 = j.getJSONObject("result");
                                JSONArray jsonArray1 = j2.getJSONArray("records");
                                JSONObject jsonObject2;
                                for (int h = 0; h < jsonArray1.length(); h++) {
                                    jsonObject2 = (JSONObject) jsonArray1.opt(h);
                                    ApproveChildList mApproveChildList = new ApproveChildList();
                                    mApproveChildList.setId(jsonObject2.getString("id"));
                                    mApproveChildList.setFormName(jsonObject2.getString("formName"));
                                    mApproveChildList.setState(jsonObject2.getString("state"));
                                    mApproveChildLists.add(mApproveChildList);
                                }
                                // Each successful refresh wraps the shared list in a new adapter,
                                // which replaces whatever the recycler held.
                                mApproveChildAdapter = new ApproveChildAdapter(context, mApproveChildLists, "2");
                                xRecyclerView.verticalLayoutManager().setAdapter(mApproveChildAdapter);
                                // refreshComplete is called on every branch of a refresh that is
                                // not dropped as stale, errors included, so the pull-to-refresh
                                // indicator stops.
                                xRecyclerView.refreshComplete();
                                // A refresh with no records is reported as empty rather than
                                // success.
                                if (mApproveChildLists.isEmpty())
                                    view.empty();
                                else
                                    view.success();
                            } else if (j.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(j.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(j.getString("message"));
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
                // Network and HTTP errors are also ignored when they belong to a stale request.
                if (generation != mRequestGeneration)
                    return;
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when it sends the request; the token travels as a header, not
                // as a form field.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Sent as a form-encoded POST body, with the three strings exactly as the caller
                // passed them.
                Map<String, String> params = new HashMap<String, String>();
                params.put("status", status);
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Fetches a further page and appends it to the shared list; the caller chooses pageIndex.
     */
    public void loadMoreApproveEnd(final XRecyclerView xRecyclerView, final String token, final String status, final String pageIndex, final String pageSize) {
        // Captured without incrementing: a later showApproveEnd makes this response stale, while
        // load-mores running at the same time all stay valid.
        final int generation = mRequestGeneration;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST,
                "http://approval.example:8083/app-wgb/customers/rovalProcess/getUsetSelfPage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (generation != mRequestGeneration)
                            return;
                        try {
                            JSONObject j = new JSONObject(s);
                            if (j.getString("code").equals("200")) {
                                JSONObject j2 = j.getJSONObject("result");
                                JSONArray jsonArray1 = j2.getJSONArray("records");
                                JSONObject jsonObject2;
                                for (int h = 0; h < jsonArray1.length(); h++) {
                                    jsonObject2 = (JSONObject) jsonArray1.opt(h);
                                    ApproveChildList mApproveChildList = new ApproveChildList();
                                    mApproveChildList.setId(jsonObject2.getString("id"));
                                    mApproveChildList.setFormName(jsonObject2.getString("formName"));
                                    mApproveChildList.setState(jsonObject2.getString("state"));
                                    mApproveChildLists.add(mApproveChildList);
                                }
                                // Works only because the adapter wraps mApproveChildLists itself,
                                // so appended rows appear without rebuilding it.
                                mApproveChildAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // Only an empty page marks the end; a short but non-empty page
                                // still allows another load-more.
                                if (jsonArray1.length() == 0)
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                            } else if (j.getString("code").equals("403")) {
                                view.failureToken(j.getString("message"));
                            } else {
                                view.failed(j.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != mRequestGeneration)
                    return;
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("status", status);
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

}
