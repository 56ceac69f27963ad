/*
 * Fetches the current user's work-log list one page at a time with Volley and feeds it to a
 * pull-to-refresh list and a JobRecordReadView. ShowJobRecordList starts a fresh load: it empties
 * the shared list and shows loading. On reply it fills the list, installs a new adapter and
 * reports empty, success or failure. LoadMoreJobRecordList appends the next page to the same list
 * and notifies the existing adapter. A counter raised by each fresh load lets both methods drop
 * replies that arrive after a newer reload has begun.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.JobRecordListAdapter;
import com.belvovio.propro.propro.bean.JobRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作日志列表的Presenter
 */
public class JobRecordReadPresenter {

    /**
     * Rows on screen. A fresh load clears it and load-more appends to it, so it holds every page
     * fetched since the last reload.
     */
    private ArrayList<JobRecordList> mJobRecordLists = new ArrayList<>();
    /**
     * Generation number of the latest fresh load. Each request keeps the value current when it was
     * sent and ignores its reply if the value has moved on; for example, a load-more sent at 1 is
     * dropped once a pull-down has made it 2.
     */
    private int mRefreshCount;
    private Context context;
    private Activity activity;
    private JobRecordReadView view;
    /**
     * Set by each successful fresh load; load-more only calls notifyDataSetChanged on it.
     */
    private JobRecordListAdapter mJobRecordListAdapter;

    public JobRecordReadPresenter(JobRecordReadView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * 列表请求
     *
     * @param type 1.待我批阅，2.抄送我的，3.我的日志，4.已批阅
     */
    public void ShowJobRecordList(final XRecyclerView recyclerView, final String type, String user_id, String pageIndex) {
        // Pre-increment, so this request owns the new generation and every reply still in flight
        // from an earlier request is ignored.
        final int refreshCount = ++mRefreshCount;
        // Old rows are cleared and the adapter notified before loading shows, so stale rows are
        // not visible while the new page loads.
        if (!mJobRecordLists.isEmpty()) {
            mJobRecordLists.clear();
            if (mJobRecordListAdapter != null) {
                mJobRecordListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton mVolleySingleton = VolleySingleton.getVolleySingleton(context);
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/workreport/list?type=" + type + "&userId=" + user_id + "&pageIndex=" + pageIndex,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A stale reply from a superseded load; applying it would mix its rows
                        // into the newer list.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonResult = (JSONObject) jsonArray.opt(i);
                                    // getString throws JSONException on any missing key, which
                                    // sends the page into the catch branch; rows already added
                                    // before that key stay in the list.
                                    JobRecordList result = new JobRecordList(jsonResult.getString("id"), jsonResult.getString("type")
                                            , jsonResult.getString("cycle_time"), jsonResult.getString("is_readover")
                                            , jsonResult.getString("apply_time"), jsonResult.getString("applier_id")
                                            , jsonResult.getString("applier_name"), jsonResult.getString("dept_name"));
                                    mJobRecordLists.add(result);
                                }
                                // A new adapter replaces the old one on every successful fresh
                                // load, and refreshComplete ends the pull-down indicator.
                                mJobRecordListAdapter = new JobRecordListAdapter(context, mJobRecordLists, type);
                                recyclerView.verticalLayoutManager().setAdapter(mJobRecordListAdapter);
                                recyclerView.refreshComplete();
                                // An empty result array on page 1 shows the empty state, whose
                                // click reloads.
                                if (mJobRecordLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.ShowJobRecordListSuccess();
                                }
                            } else {
                                // Every exit of this handler except the stale-reply return calls
                                // refreshComplete before notifying the view, so the pull-down
                                // indicator stops whatever the outcome.
                                recyclerView.refreshComplete();
                                view.ShowJobRecordListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            view.ShowJobRecordListFailed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("ss", error.getMessage(), error);
                        recyclerView.refreshComplete();
                        view.ShowJobRecordListFailed("请检查网络连接");
                    }
                }) {

        };
        mVolleySingleton.addToRequestQueue(stringRequest);
    }

    public void LoadMoreJobRecordList(final XRecyclerView recyclerView, String type, String user_id, String pageIndex) {
        // Reads the generation without raising it, so load-more belongs to the current load and
        // any later fresh load makes this reply stale.
        final int refreshCount = mRefreshCount;
        VolleySingleton mVolleySingleton = VolleySingleton.getVolleySingleton(context);
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/workreport/list?type=" + type + "&userId=" + user_id + "&pageIndex=" + pageIndex,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonResult = (JSONObject) jsonArray.opt(i);
                                    JobRecordList result = new JobRecordList(jsonResult.getString("id"), jsonResult.getString("type")
                                            , jsonResult.getString("cycle_time"), jsonResult.getString("is_readover")
                                            , jsonResult.getString("apply_time"), jsonResult.getString("applier_id")
                                            , jsonResult.getString("applier_name"), jsonResult.getString("dept_name"));
                                    // Appended after the rows already shown; for example, 10 shown
                                    // plus 10 fetched gives 20.
                                    mJobRecordLists.add(result);
                                }

                                mJobRecordListAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                                // An empty page switches the footer to its no-more-data state; a
                                // non-empty page leaves load-more enabled.
                                if (jsonArray.length() == 0) {
                                    recyclerView.loadMoreNoData();
                                }
                            } else {
                                // These failure paths leave refreshComplete to the activity's
                                // ShowJobRecordListFailed, which calls it when page is above 1 and
                                // also steps page back.
                                view.ShowJobRecordListFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ShowJobRecordListFailed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("ss", error.getMessage(), error);
                        view.ShowJobRecordListFailed("请检查网络连接");
                    }
                });

        mVolleySingleton.addToRequestQueue(stringRequest);
    }
}
