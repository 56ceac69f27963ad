/*
 * Fetches pages of law titles for a class id from a remote list endpoint, shows them in an
 * XRecyclerView and reports load state through LawsListView. showLowsList starts a fresh load: it
 * raises a generation counter, clears the shared mLaws list and builds a new adapter on success.
 * loadMoreLowsList appends later pages to that same list and only notifies the existing adapter. A
 * load-more response carries the generation it was sent under and is dropped if a fresh load has
 * started since, so a stale page never lands in a reloaded list. Both requests send the user token
 * in a "token" header through the shared Volley queue.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.LawsListAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LawsListPresenter {
    private Context context;
    private LawsListView view;
    private LawsListAdapter mLawsListAdapter;
    /**
     * Backing list shared by both load paths and given to the adapter, so appending here and
     * calling notifyDataSetChanged is how more rows appear.
     */
    private List<BaseKeyValue> mLaws = new ArrayList<>();
    /**
     * Generation counter raised on each fresh load; load-more callbacks compare it with the value
     * they captured, e.g. a page requested under count 3 is ignored once a pull-to-refresh raises
     * it to 4.
     */
    private int mRefreshCount;

    public LawsListPresenter(Context context, LawsListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * lawId, page and rows are concatenated into the query string as given; a first load passes
     * page "1".
     */
    public void showLowsList(final XRecyclerView xr, final String usertoken, String lawId, String page, String rows) {
        // Raised before the request is queued so any load-more still in flight sees a different
        // count and discards its result.
        mRefreshCount++;
        // Clearing and notifying at once keeps the old adapter from showing rows that are about to
        // be replaced while the loading state shows.
        if (!mLaws.isEmpty()) {
            mLaws.clear();
            if (mLawsListAdapter != null) {
                mLawsListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET,
                "http://api.service.example:8083/app-wgb/doclib/law/list?classId=" + lawId + "&pageIndex=" + page + "&pageSize=" + rows,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The outcome is read from a "code" string in the body, not the HTTP
                            // status: "200" is success, "403" means the token was rejected, and
                            // anything else shows the body's "message".
                            if (object.getString("code").equals("200")) {
                                JSONArray jsonArray = object.getJSONArray("result");
                                // Cleared again so the result replaces whatever the list holds
                                // when the response arrives, not just what it held when the
                                // request was sent.
                                mLaws.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
                                    BaseKeyValue lawsBean = new BaseKeyValue();
                                    lawsBean.setKey(jsonObject.getString("id"));
                                    lawsBean.setValue(jsonObject.getString("title"));
                                    mLaws.add(lawsBean);
                                }
                                // A new adapter is built on every successful fresh load, and
                                // loadMoreLowsList relies on this field having been set here.
                                mLawsListAdapter = new LawsListAdapter(context, mLaws);
                                xr.verticalLayoutManager().setAdapter(mLawsListAdapter);
                                // refreshComplete is called on every outcome path, including parse
                                // and network failures, so the pull-to-refresh indicator always
                                // stops.
                                xr.refreshComplete();

                                // A "200" with an empty "result" array shows the empty state
                                // instead of content.
                                if (mLaws.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (object.getString("code").equals("403")) {
                                xr.refreshComplete();
                                view.failureToken(object.getString("message"));
                            } else {
                                xr.refreshComplete();
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xr.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xr.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", usertoken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Appends the given page to mLaws; call it only after showLowsList has succeeded once, since
     * it notifies the adapter that method creates.
     */
    public void loadMoreLowsList(final XRecyclerView xr, final String usertoken, String lawId, String page, String rows) {
        // Captures the generation at request time for the staleness check in both callbacks.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET,
                "http://api.service.example:8083/app-wgb/doclib/law/list?classId=" + lawId + "&pageIndex=" + page + "&pageSize=" + rows,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Drops the response if showLowsList ran after this request was sent.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                JSONArray jsonArray = object.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = ((JSONObject) jsonArray.opt(i));
                                    BaseKeyValue lawsBean = new BaseKeyValue();
                                    lawsBean.setKey(jsonObject.getString("id"));
                                    lawsBean.setValue(jsonObject.getString("title"));
                                    mLaws.add(lawsBean);
                                }

                                // The adapter already wraps mLaws, so notifying it is enough to
                                // show the appended rows.
                                mLawsListAdapter.notifyDataSetChanged();
                                xr.refreshComplete();
                                // A "200" with zero entries marks the end, switching the footer to
                                // its no-more-data state with a fixed message.
                                if(jsonArray.length()==0){
                                    xr.loadMoreNoData("已经到底啦");
                                }
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors get the same staleness check, so a failed old page raises no
                // message after a reload.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", usertoken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
