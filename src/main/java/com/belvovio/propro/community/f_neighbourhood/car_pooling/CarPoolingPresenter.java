/*
 * Loads car-pooling posts near a location from a paged HTTP endpoint with Volley and shows them in
 * an XRecyclerView. showActivitiesList fetches a first page. It empties the shared list and
 * signals start on the view, then on reply rebuilds the list and a new adapter and reports empty,
 * success or failed. LoadMoreActivitiesList fetches a later page, appends it to the same list and
 * only notifies the existing adapter. A counter raised by each first-page load lets load-more
 * replies requested before that load be dropped.
 */
package com.belvovio.propro.community.f_neighbourhood.car_pooling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctCarPoolingListAdapter;
import com.belvovio.propro.community.bean.PrecinctCarPoolingList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPoolingPresenter {
    private Activity activity;
    private Context context;
    private CarPoolingView view;
    /**
     * Holds every post shown across pages. It is filled by first-page replies, extended by
     * load-more replies, and handed to each new adapter.
     */
    private List<PrecinctCarPoolingList> mPrecinctCarPoolingLists=new ArrayList<>();
    /**
     * Generation number of first-page loads. Load-more callbacks compare it with the value they
     * captured to ignore replies that arrive after a newer first-page load started.
     */
    private int mRefreshCount;

    public CarPoolingPresenter(Context context, Activity activity, CarPoolingView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Adapter built by the latest successful first-page reply. It is null until then, so load-more
     * notifies it only when it exists.
     */
    private PrecinctCarPoolingListAdapter precinctCarPoolingListAdapter;

    /**
     * Requests one page of posts near longitude/latitude for userId and replaces any current list.
     * Every outcome ends the refresh indicator on xRecyclerView and reports to the view.
     */
    public void showActivitiesList(final XRecyclerView xRecyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Start a new generation: any load-more reply requested before this point is ignored when
        // it arrives.
        mRefreshCount++;
        // Empty the shown list at once and notify the adapter it was given, so the view is
        // refreshed against the emptied list while the new page loads.
        if (!mPrecinctCarPoolingLists.isEmpty()) {
            mPrecinctCarPoolingLists.clear();
            if (precinctCarPoolingListAdapter != null) {
                precinctCarPoolingListAdapter.notifyDataSetChanged();
            }
        }
        // Lets the view switch to its loading state before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The GET URL appends each argument as a query parameter exactly as passed, in the order
        // userId, longitude, latitude, pageIndex, pageSize.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/carpool/list?"+"userId="+userId+"&longitude="+longitude+"&latitude="+latitude+"&pageIndex="+pageIndex+"&pageSize="+pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply counts only when its success flag is true; otherwise its message
                    // text goes to view.failed.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        // Clear again because a load-more started after this refresh shares the
                        // new generation, so its reply may already have appended rows before this
                        // one arrives.
                        mPrecinctCarPoolingLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object= (JSONObject) jsonArray.opt(i);
                            PrecinctCarPoolingList precinctCarPoolingList = new PrecinctCarPoolingList();
                            // Every field is read with getString, so a missing key throws
                            // JSONException and the whole reply falls to the catch branch below.
                            precinctCarPoolingList.setId(object.getString("id"));
                            precinctCarPoolingList.setTitle(object.getString("title"));
                            precinctCarPoolingList.setContent(object.getString("content"));
                            precinctCarPoolingList.setReadCount(object.getString("readCount"));
                            precinctCarPoolingList.setShareCount(object.getString("shareCount"));
                            precinctCarPoolingList.setPraiseCount(object.getString("praiseCount"));
                            precinctCarPoolingList.setCommentCount(object.getString("commentCount"));
                            precinctCarPoolingList.setLongitude(object.getString("longitude"));
                            precinctCarPoolingList.setLatitude(object.getString("latitude"));
                            precinctCarPoolingList.setCreateBy(object.getString("createBy"));
                            precinctCarPoolingList.setCreateName(object.getString("createName"));
                            precinctCarPoolingList.setCreateLogo(object.getString("createLogo"));
                            precinctCarPoolingList.setCreateTime(object.getString("createTime"));
                            precinctCarPoolingList.setIsPraise(object.getString("isPraise"));
                            // file is either an empty string or JSON array text, and only its
                            // first element is kept. For example, ["x.jpg","y.jpg"] stores x.jpg,
                            // while "" or [] stores an empty string. Text that is not a JSON array
                            // throws and fails the whole reply.
                            String files=object.getString("file");
                            if (!files.equals("")){
                                JSONArray array=new JSONArray(files);
                                precinctCarPoolingList.setFile(array.length() > 0 ? array.get(0).toString() : "");
                            }else {
                                precinctCarPoolingList.setFile("");
                            }
                            mPrecinctCarPoolingLists.add(precinctCarPoolingList);
                        }
                        // A fresh adapter is built on each successful first page and installed on
                        // the recycler view; load-more later relies on this reference.
                        precinctCarPoolingListAdapter = new PrecinctCarPoolingListAdapter(context, activity, mPrecinctCarPoolingLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(precinctCarPoolingListAdapter);
                        // Ends the pull-to-refresh indicator; each failure path below does the
                        // same.
                        xRecyclerView.refreshComplete();
                        // Zero posts selects the empty state rather than success.
                        if (mPrecinctCarPoolingLists.isEmpty()) {
                            view.empty();
                        }else {
                            view.success();
                        }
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
                // Network or HTTP errors reported by Volley: log them, stop the refresh indicator
                // and show a fixed connection message.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){

        };
        // Queued on the shared singleton's queue; the callbacks above run later, after this method
        // has returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Requests a later page with the same query and appends its posts to the current list, without
     * clearing earlier rows or creating a new adapter.
     */
    public void LoadMoreActivitiesList(final XRecyclerView xRecyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Captures the generation at request time. For example, if it is 3 and a refresh raises it
        // to 4 before the reply arrives, the reply is discarded.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/carpool/list?"+"userId="+userId+"&longitude="+longitude+"&latitude="+latitude+"&pageIndex="+pageIndex+"&pageSize="+pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        // No clear here: rows are added after those already loaded.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object= (JSONObject) jsonArray.opt(i);
                            PrecinctCarPoolingList precinctCarPoolingList = new PrecinctCarPoolingList();
                            precinctCarPoolingList.setId(object.getString("id"));
                            precinctCarPoolingList.setTitle(object.getString("title"));
                            precinctCarPoolingList.setContent(object.getString("content"));
                            precinctCarPoolingList.setReadCount(object.getString("readCount"));
                            precinctCarPoolingList.setShareCount(object.getString("shareCount"));
                            precinctCarPoolingList.setPraiseCount(object.getString("praiseCount"));
                            precinctCarPoolingList.setCommentCount(object.getString("commentCount"));
                            precinctCarPoolingList.setLongitude(object.getString("longitude"));
                            precinctCarPoolingList.setLatitude(object.getString("latitude"));
                            precinctCarPoolingList.setCreateBy(object.getString("createBy"));
                            precinctCarPoolingList.setCreateName(object.getString("createName"));
                            precinctCarPoolingList.setCreateLogo(object.getString("createLogo"));
                            precinctCarPoolingList.setCreateTime(object.getString("createTime"));
                            precinctCarPoolingList.setIsPraise(object.getString("isPraise"));
                            String files=object.getString("file");
                            if (!files.equals("")){
                                JSONArray array=new JSONArray(files);
                                precinctCarPoolingList.setFile(array.length() > 0 ? array.get(0).toString() : "");
                            }else {
                                precinctCarPoolingList.setFile("");
                            }
                            mPrecinctCarPoolingLists.add(precinctCarPoolingList);
                        }
                        // If no first page has succeeded yet, nothing is notified; the next
                        // first-page load empties the list before reloading.
                        if (precinctCarPoolingListAdapter != null) {
                            precinctCarPoolingListAdapter.notifyDataSetChanged();
                        }
                        xRecyclerView.refreshComplete();
                        // A page with zero rows marks the end of the list, using a fixed
                        // no-more-data message.
                        if (jsonArray.length()== 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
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
                // Errors from a superseded generation are dropped too, so they cannot overwrite
                // the state set by the newer load.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
