/*
 * Loads talent list pages over HTTP into one shared list that backs TalentPoolListAdapter.
 * showCruiseList starts over: it clears the list, shows loading, fetches the requested page,
 * builds a new adapter on the list and reports empty or success. loadMoreCruiseList appends the
 * next page to the same list and only notifies the existing adapter, so it relies on
 * showCruiseList having attached one. mRefreshCount ties the two together: each fresh load bumps
 * it, and a load-more response that returns after a newer refresh is dropped so its rows are not
 * appended to the new list.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.TalentPoolListAdapter;
import com.belvovio.propro.propro.bean.TalentPoolList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalentPoolListPresenter {
    private TalentPoolListView view;
    private Context context;
    /**
     * Shared by both loaders and the adapter; a refresh clears it in place instead of replacing
     * it, so the adapter keeps pointing at the live list.
     */
    private List<TalentPoolList> mTalentPoolLists = new ArrayList<>();
    /**
     * Count of fresh loads started; load-more captures it to detect a refresh that began while it
     * was in flight.
     */
    private int mRefreshCount;
    /**
     * Replaced on each successful fresh load; load-more reuses the current one.
     */
    private TalentPoolListAdapter mTalentPoolListAdapter;

    public TalentPoolListPresenter(Context context, TalentPoolListView view) {
        this.context = context;
        this.view = view;
    }

    public void showCruiseList(final XRecyclerView xRecyclerView, final String userToken, final String pageIndex, final String pageSize) {
        // Bumped before anything else, so any load-more already in flight sees a mismatch and
        // drops its response.
        mRefreshCount++;
        // Clears and notifies at once so the list shows nothing while the new first page loads,
        // rather than rows the new page will replace.
        if (!mTalentPoolLists.isEmpty()) {
            mTalentPoolLists.clear();
            if (mTalentPoolListAdapter != null) {
                mTalentPoolListAdapter.notifyDataSetChanged();
            }
        }
        // The loading state is shown on every fresh load, including pull-to-refresh.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/doclib/talent/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("code");
                            // 200 parses the page, 403 reports an expired token, and anything else
                            // is treated as a server error with a message.
                            if (status.equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONArray array = object.getJSONArray("list");
                                // Every field is read with getString, so one row missing a key
                                // aborts the page through the catch below.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = (JSONObject) array.opt(i);
                                    TalentPoolList list = new TalentPoolList();
                                    list.setId(obj.getString("id"));
                                    list.setLogo(obj.getString("logo"));
                                    list.setPosition_name(obj.getString("position_name"));
                                    list.setProject_name(obj.getString("project_name"));
                                    list.setDept_name(obj.getString("dept_name"));
                                    list.setName(obj.getString("name"));
                                    list.setWork_time(obj.getString("work_time"));

                                    mTalentPoolLists.add(list);
                                }
                                // Each fresh load attaches a new adapter wrapping the same list
                                // object.
                                mTalentPoolListAdapter = new TalentPoolListAdapter(context, mTalentPoolLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mTalentPoolListAdapter);
                                xRecyclerView.refreshComplete();
                                // Emptiness is judged after parsing, e.g. a page with zero rows
                                // shows the empty state instead of a blank list.
                                if (mTalentPoolLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (status.equals("403")) {
                                // Each non-success branch ends the refresh animation before
                                // reporting, so the header stops spinning.
                                xRecyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", userToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void loadMoreCruiseList(final XRecyclerView xRecyclerView, final String userToken, final String pageIndex, final String pageSize) {
        // Snapshot of the refresh counter at request time, compared in both callbacks.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/doclib/talent/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // For example, the counter was 3 when this request left and a refresh made
                        // it 4, so this page belongs to the old list and is ignored.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("code");
                            if (status.equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONArray array = object.getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = (JSONObject) array.opt(i);
                                    TalentPoolList list = new TalentPoolList();
                                    list.setId(obj.getString("id"));
                                    list.setLogo(obj.getString("logo"));
                                    list.setPosition_name(obj.getString("position_name"));
                                    list.setProject_name(obj.getString("project_name"));
                                    list.setDept_name(obj.getString("dept_name"));
                                    list.setName(obj.getString("name"));
                                    list.setWork_time(obj.getString("work_time"));

                                    mTalentPoolLists.add(list);
                                }

                                // Notifies the adapter that showCruiseList attached, which wraps
                                // the list just appended to.
                                mTalentPoolListAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();

                                // A page with no rows marks the end of the list and shows the
                                // end-of-list footer message.
                                if (array.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (status.equals("403")) {
                                // Failures go to the view, whose failed steps page back by one so
                                // the same page is requested again.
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
                // Stale errors are dropped too, so an old load-more cannot step back the page
                // cursor after a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", userToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
