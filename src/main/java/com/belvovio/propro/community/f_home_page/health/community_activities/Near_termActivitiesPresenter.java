/*
 * Fetches pages of activities and feeds them to an XRecyclerView through one shared list. A full
 * reload clears the list, shows loading, then rebuilds the adapter from page 1's reply and reports
 * empty or success. Load-more appends the next page to the same list and notifies the adapter. A
 * counter bumped on each reload lets load-more replies from before a reload be discarded. Both
 * paths end the list's refresh state and report server and parse failures through view.failed.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.NearActivitiesListAdapter;
import com.belvovio.propro.community.bean.NearActivities;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Near_termActivitiesPresenter {
private Context context;
    private Near_termActivitiesView view;
    /**
     * The same list object is held by the adapter, so appending here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<NearActivities> mNearActivities=new ArrayList<>();
    /**
     * Counts full reloads; load-more requests remember the count they started with to detect
     * replies that are out of date.
     */
    private int mRefreshCount;
    private NearActivitiesListAdapter mNearActivitiesListAdapter;
    public Near_termActivitiesPresenter(Context context,Near_termActivitiesView view) {
        this.context=context;
        this.view=view;
    }
    /**
     * Full reload: pageIndex, pageSize and status go into the query as given, and the list is
     * rebuilt from this reply alone.
     */
    public void ShowNearActivitiesList(final XRecyclerView xrclv, String pageIndex, String pageSize, String status){
        // Bumped before anything else, so load-more replies still in flight no longer match and
        // are dropped.
        mRefreshCount++;
        // The old rows are removed before the request is sent, so the list does not show stale
        // data while loading.
        if (!mNearActivities.isEmpty()){
            mNearActivities.clear();
            if (mNearActivitiesListAdapter != null) {
                mNearActivitiesListAdapter.notifyDataSetChanged();
            }
        }
        // The view shows its loading state until one of empty, success or failed arrives.
        view.start();
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            // Each element is cast to JSONObject; any of the eight getString reads
                            // throws JSONException for a missing key, and the whole page then
                            // fails.
                            JSONObject jsonObject1= (JSONObject) jsonArray.opt(i);
                            NearActivities nearActivities = new NearActivities();
                            nearActivities.setId(jsonObject1.getString("id"));
                            nearActivities.setTheme(jsonObject1.getString("theme"));
                            nearActivities.setStart_date(jsonObject1.getString("start_date"));
                            nearActivities.setStop_date(jsonObject1.getString("stop_date"));
                            nearActivities.setAddress(jsonObject1.getString("address"));
                            nearActivities.setCost_price(jsonObject1.getString("cost_price"));
                            nearActivities.setCover_uri(jsonObject1.getString("cover_uri"));
                            nearActivities.setStatus(jsonObject1.getString("status"));
                            mNearActivities.add(nearActivities);
                        }
                        // A new adapter is built on every successful reload but wraps the same
                        // list, so later load-more appends reach it.
                        mNearActivitiesListAdapter = new NearActivitiesListAdapter(context,mNearActivities,"1");
                        xrclv.verticalLayoutManager().setAdapter(mNearActivitiesListAdapter);
                        // Ends the pull-to-refresh animation on every reply path, whether it
                        // succeeds or fails.
                        xrclv.refreshComplete();
                        // An empty first page switches the view to its empty state instead of
                        // showing an empty list.
                        if (mNearActivities.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else {
                        xrclv.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xrclv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(),volleyError);
                xrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        };
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/activity/api/list?pageIndex="+pageIndex+"&pageSize="+pageSize+"&status="+status, listener, errorListener) {
        };
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
    /**
     * Load-more: appends the requested page to the current list without clearing it or showing the
     * loading state.
     */
    public void LoadMoreNearActivitiesList(final XRecyclerView xrclv, String pageIndex, String pageSize, String status){
        // E.g. a page-2 request captures count 2; if a reload bumps it to 3 before page 2 arrives,
        // 2 != 3 and the reply is ignored, so it cannot land in the freshly reloaded list.
        final int refreshCount = mRefreshCount;
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1= (JSONObject) jsonArray.opt(i);
                            NearActivities nearActivities = new NearActivities();
                            nearActivities.setId(jsonObject1.getString("id"));
                            nearActivities.setTheme(jsonObject1.getString("theme"));
                            nearActivities.setStart_date(jsonObject1.getString("start_date"));
                            nearActivities.setStop_date(jsonObject1.getString("stop_date"));
                            nearActivities.setAddress(jsonObject1.getString("address"));
                            nearActivities.setCost_price(jsonObject1.getString("cost_price"));
                            nearActivities.setCover_uri(jsonObject1.getString("cover_uri"));
                            nearActivities.setStatus(jsonObject1.getString("status"));
                            mNearActivities.add(nearActivities);
                        }
                        // If no reload has succeeded yet there is no adapter, so the rows are
                        // added to the list but not shown until one is created.
                        if (mNearActivitiesListAdapter != null) {
                            mNearActivitiesListAdapter.notifyDataSetChanged();
                        }
                        xrclv.refreshComplete();
                        // An empty page marks the end of the list and shows the end-of-list
                        // message.
                        if (jsonArray.length()==0){
                            xrclv.loadMoreNoData("已经到底啦");
                        }
                    } else {
                        // Failures go to view.failed, where the fragment rolls back its page
                        // number.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The same staleness check applies to network errors; a current one only ends the
                // loading animation and does not call view.failed.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(),volleyError);
                xrclv.refreshComplete();
            }
        };
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/activity/api/list?pageIndex="+pageIndex+"&pageSize="+pageSize+"&status="+status, listener, errorListener) {
        };
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
