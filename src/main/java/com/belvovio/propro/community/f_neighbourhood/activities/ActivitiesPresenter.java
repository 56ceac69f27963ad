/*
 * Loads a paged list of nearby activities with Volley GET requests and turns each JSON result into
 * a PrecinctActivitiesList item in one shared list. showActivitiesList empties that list and calls
 * start on the ActivitiesView. On reply it builds a new adapter over the list and attaches it to
 * the XRecyclerView. loadMoreActivitiesList appends to the same list and only notifies the
 * existing adapter. A counter raised on each refresh lets load-more replies that arrive after a
 * newer refresh be dropped. Apart from those dropped replies, each reply or error ends the
 * recycler's refresh state, and every failure is reported to the view.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctActivitiesListAdapter;
import com.belvovio.propro.community.bean.PrecinctActivitiesList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesPresenter {
    private Context context;
    private Activity activity;
    private ActivitiesView view;
    /**
     * The one list both load paths write to. The adapter is built over it, a refresh replaces its
     * contents and a load-more appends to it.
     */
    private List<PrecinctActivitiesList> mPrecinctActivitiesLists = new ArrayList<>();
    /**
     * Refresh generation counter, raised by each showActivitiesList call and captured by
     * loadMoreActivitiesList. For example, a load-more captures 3, a refresh then makes it 4, and
     * when the load-more reply arrives 3 != 4, so that reply is ignored.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful refresh reply, and replaced by a new instance on every later
     * one. Load-more only notifies it when it is not null.
     */
    private PrecinctActivitiesListAdapter mPrecinctActivitiesListAdapter;

    public ActivitiesPresenter(Context context, Activity activity, ActivitiesView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Starts a fresh load of the given page and returns before any result arrives. All arguments
     * go into the query string exactly as given.
     */
    public void showActivitiesList(final XRecyclerView recyclerView, String userId, String longitude, String latitude, String pageIndex
            , String pageSize) {
        // Raised before anything else so that any load-more still in flight sees a changed count
        // and discards its reply.
        mRefreshCount++;
        // Empties the rows at once and redraws the existing adapter, so old items vanish while the
        // request runs. This is skipped when the list is already empty.
        if (!mPrecinctActivitiesLists.isEmpty()) {
            mPrecinctActivitiesLists.clear();
            if (mPrecinctActivitiesListAdapter != null) {
                mPrecinctActivitiesListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/activity/list"
                + "?userId=" + userId + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("success")) {
                                JSONArray array = object.getJSONArray("result");
                                // Cleared again on reply because the reply to another refresh may
                                // have filled the list since the clear at the top; without this,
                                // two overlapping refreshes would stack their items.
                                mPrecinctActivitiesLists.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // Every field below is read with getString. One missing key
                                    // throws JSONException, jumps to the catch and reports the
                                    // page as failed, and the adapter is not rebuilt.
                                    JSONObject o = (JSONObject) array.opt(i);
                                    PrecinctActivitiesList list = new PrecinctActivitiesList();
                                    list.setId(o.getString("id"));
                                    list.setTitle(o.getString("title"));
                                    list.setContent(o.getString("content"));
                                    list.setFileType(o.getString("fileType"));
                                    list.setReadCount(o.getString("readCount"));
                                    list.setShareCount(o.getString("shareCount"));
                                    list.setPraiseCount(o.getString("praiseCount"));
                                    list.setCommentCount(o.getString("commentCount"));
                                    list.setStartTime(o.getString("startTime"));
                                    list.setEndTime(o.getString("endTime"));
                                    list.setAddress(o.getString("address"));
                                    list.setEnrollCount(o.getString("enrollCount"));
                                    list.setLongitude(o.getString("longitude"));
                                    list.setLatitude(o.getString("latitude"));
                                    list.setCreateBy(o.getString("createBy"));
                                    list.setCreateName(o.getString("createName"));
                                    list.setCreateLogo(o.getString("createLogo"));
                                    list.setCreateTime(o.getString("createTime"));
                                    list.setIsPraise(o.getString("isPraise"));
                                    list.setState(o.getString("state"));
                                    // "file" holds JSON array text. An empty string or "[]" stores
                                    // an empty file; otherwise only the first element is kept. For
                                    // example, ["a.jpg","b.jpg"] stores a.jpg.
                                    if (o.getString("file").equals("") || o.getString("file").equals("[]")) {
                                        list.setFile("");
                                    } else {
                                        JSONArray file = new JSONArray(o.getString("file"));
                                        list.setFile(file.opt(0).toString());
                                    }
                                    mPrecinctActivitiesLists.add(list);
                                }
                                // A new adapter is created for every successful refresh and set
                                // through the recycler's vertical layout manager. Later load-more
                                // replies notify this instance.
                                mPrecinctActivitiesListAdapter = new PrecinctActivitiesListAdapter(context, activity, mPrecinctActivitiesLists);
                                recyclerView.verticalLayoutManager().setAdapter(mPrecinctActivitiesListAdapter);
                                recyclerView.refreshComplete();
                                // Since the list was cleared above, it holds only this page here,
                                // so an empty result array selects the view's empty state.
                                if (mPrecinctActivitiesLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else {
                                recyclerView.refreshComplete();
                                // The server rejected the request, so its own message is shown.
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Reached for replies that are not valid JSON or that lack an expected
                            // key. The user sees a fixed retry prompt.
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport-level failure such as no connection or a timeout. The refresh state is
                // ended so the pull indicator stops.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {

        };
        // Volley delivers both callbacks on the main thread, which is why they can touch the
        // recycler and the view directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Fetches a further page and appends it to the shown rows; the caller chooses pageIndex.
     * Unlike a refresh, it neither clears the list nor calls start on the view.
     */
    public void loadMoreActivitiesList(final XRecyclerView recyclerView, String userId, String longitude, String latitude, String pageIndex, String pageSize) {
        // Captures the refresh generation at request time; both callbacks compare it with the live
        // counter.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/activity/list"
                + "?userId=" + userId + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A refresh has started since this request was sent. Appending this older
                        // page to the new list would mix results, so the reply is dropped without
                        // touching the recycler or the view.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("success")) {
                                JSONArray array = object.getJSONArray("result");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = (JSONObject) array.opt(i);
                                    PrecinctActivitiesList list = new PrecinctActivitiesList();
                                    list.setId(o.getString("id"));
                                    list.setTitle(o.getString("title"));
                                    list.setContent(o.getString("content"));
                                    list.setFileType(o.getString("fileType"));
                                    list.setReadCount(o.getString("readCount"));
                                    list.setShareCount(o.getString("shareCount"));
                                    list.setPraiseCount(o.getString("praiseCount"));
                                    list.setCommentCount(o.getString("commentCount"));
                                    list.setStartTime(o.getString("startTime"));
                                    list.setEndTime(o.getString("endTime"));
                                    list.setAddress(o.getString("address"));
                                    list.setEnrollCount(o.getString("enrollCount"));
                                    list.setLongitude(o.getString("longitude"));
                                    list.setLatitude(o.getString("latitude"));
                                    list.setCreateBy(o.getString("createBy"));
                                    list.setCreateName(o.getString("createName"));
                                    list.setCreateLogo(o.getString("createLogo"));
                                    list.setCreateTime(o.getString("createTime"));
                                    list.setIsPraise(o.getString("isPraise"));
                                    list.setState(o.getString("state"));
                                    if (o.getString("file").equals("") || o.getString("file").equals("[]")) {
                                        list.setFile("");
                                    } else {
                                        JSONArray file = new JSONArray(o.getString("file"));
                                        list.setFile(file.opt(0).toString());
                                    }
                                    // Appended after whatever earlier pages or the latest refresh
                                    // already placed in the shared list.
                                    mPrecinctActivitiesLists.add(list);
                                }
                                // Before the first successful refresh there is no adapter, so
                                // items are added but nothing is redrawn.
                                if (mPrecinctActivitiesListAdapter != null) {
                                    mPrecinctActivitiesListAdapter.notifyDataSetChanged();
                                }
                                recyclerView.refreshComplete();
                                // A zero-length page marks the end. The recycler shows its
                                // no-more-data footer with a fixed text, and no success call is
                                // made to the view.
                                if (array.length() == 0) {
                                    recyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                recyclerView.refreshComplete();
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same stale-generation check as in onResponse, so a failed old request cannot
                // show an error over a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
