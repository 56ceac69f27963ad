/*
 * Loads pages of tribe articles from a remote list endpoint with Volley and shows them in an
 * XRecyclerView, reporting progress to a TribeListView. showActivitiesList starts a fresh load: it
 * empties the shared list and tells the view it has started. On reply it rebuilds the list,
 * installs a new adapter and reports success, empty or failed. LoadMoreActivitiesList appends a
 * further page to the same list and notifies the adapter that the refresh created, so a refresh
 * must have succeeded before any load-more. The counter mRefreshCount ties the two together, so
 * load-more replies that arrive after a newer refresh has begun are dropped.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctTribeListAdapter;
import com.belvovio.propro.community.bean.PrecinctTribeList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeListPresenter {
    private Context context;
    private Activity activity;
    private TribeListView view;
    /**
     * Rows shown on screen. A refresh replaces its contents and a load-more appends to it, and the
     * adapter is built from this same list object.
     */
    private List<PrecinctTribeList> mPrecinctTribeLists = new ArrayList<>();
    /**
     * Refresh generation, raised on each refresh. A load-more snapshots it and ignores its own
     * reply if the value has changed.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful refresh reply, and replaced on every later one. Load-more
     * notifies whichever instance is current.
     */
    private PrecinctTribeListAdapter mPrecinctTribeListAdapter;

    public TribeListPresenter(Context context, Activity activity, TribeListView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Parameters go into the query URL-encoded, with cityId sent as longitude and lang as
     * latitude. pageIndex and pageSize are passed through unchanged, so the caller picks the page
     * a refresh fetches.
     */
    public void showActivitiesList(final XRecyclerView recyclerView, String userId, String type, String cityId, String lang, String pageIndex, String pageSize) {
        // Raising the counter before the request invalidates every load-more still in flight. For
        // example, a load-more that captured 3 finds 4 here when its reply comes, and it returns
        // without touching the list.
        mRefreshCount++;
        // Empties the shown rows at once so stale items are not visible while the new page loads.
        // The adapter is notified only if one has already been built.
        if (!mPrecinctTribeLists.isEmpty()) {
            mPrecinctTribeLists.clear();
            if (mPrecinctTribeListAdapter != null) {
                mPrecinctTribeListAdapter.notifyDataSetChanged();
            }
        }

        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.tribe-service.example:8083/api/around/tribe/article/list" +
                "?userId=" + Uri.encode(userId) + "&type=" + Uri.encode(type) + "&longitude=" + Uri.encode(cityId) + "&latitude=" + Uri.encode(lang) +
                "&pageIndex=" + Uri.encode(pageIndex) + "&pageSize=" + Uri.encode(pageSize), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Cleared again because load-more requests started after this refresh pass
                        // the generation check and may have appended rows before this reply
                        // arrived. After the clear, the list holds exactly this reply's items.
                        mPrecinctTribeLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            PrecinctTribeList tribeList = new PrecinctTribeList();
                            // Every key read here is required. getString throws JSONException for
                            // a missing key, so one incomplete item sends the whole reply to the
                            // catch block without building a new adapter.
                            tribeList.setId(object.getString("id"));
                            tribeList.setTitle(object.getString("title"));
                            tribeList.setContent(object.getString("content"));
                            tribeList.setReadCount(object.getString("readCount"));
                            tribeList.setShareCount(object.getString("shareCount"));
                            tribeList.setPraiseCount(object.getString("praiseCount"));
                            tribeList.setCommentCount(object.getString("commentCount"));
                            tribeList.setLongitude(object.getString("longitude"));
                            tribeList.setLatitude(object.getString("latitude"));
                            tribeList.setCreateBy(object.getString("createBy"));
                            tribeList.setCreateName(object.getString("createName"));
                            tribeList.setCreateLogo(object.getString("createLogo"));
                            tribeList.setCreateTime(object.getString("createTime"));
                            tribeList.setIsPraise(object.getString("isPraise"));
                            // "file" holds a JSON array written as a string. An empty string means
                            // no attachment and is stored as "". For "[\"a.jpg\",\"b.jpg\"]" only
                            // "a.jpg" is kept. A value of "[]" is also stored as "".
                            String file = object.getString("file");
                            if (!file.equals("")) {
                                // only the first file entry is kept
                                JSONArray fileArray = new JSONArray(file);
                                // File text that is not a valid JSON array throws JSONException
                                // and fails the reply, in the same way as a missing key.
                                tribeList.setFile(fileArray.length() > 0 ? fileArray.get(0).toString() : "");
                            } else {
                                tribeList.setFile("");
                            }
                            mPrecinctTribeLists.add(tribeList);
                        }
                        // A new adapter is built on each successful refresh and set through
                        // verticalLayoutManager(). Load-more later notifies this same instance.
                        mPrecinctTribeListAdapter = new PrecinctTribeListAdapter(context, activity, mPrecinctTribeLists);
                        recyclerView.verticalLayoutManager().setAdapter(mPrecinctTribeListAdapter);
                        // refreshComplete runs on every outcome of the refresh (success, server
                        // failure, parse failure, network error), so the pull indicator always
                        // stops.
                        recyclerView.refreshComplete();

                        // A successful reply with zero items is reported as empty, not as failed.
                        if (mPrecinctTribeLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else {
                        recyclerView.refreshComplete();
                        // The server's own message goes to the view. If message is absent,
                        // getString throws and the catch reports its fixed text instead.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing field ends here and is reported with a fixed
                    // message.
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes network failures and non-2xx HTTP statuses here rather than to
                // onResponse.
                Log.e("aaa", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");

            }
        }) {
        };
        // The request is queued only after both listeners are attached. Volley then calls exactly
        // one of them for this request.
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);

    }

    /**
     * Fetches the page named by pageIndex, which the caller must advance because nothing here
     * tracks it. It requires the adapter that a successful showActivitiesList has created.
     */
    public void LoadMoreActivitiesList(final XRecyclerView recyclerView, String userId, String type, String cityId, String lang, String pageIndex, String pageSize) {
        // Snapshot of the refresh generation at request time, made final so both listeners can
        // compare it with the current counter.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.tribe-service.example:8083/api/around/tribe/article/list" +
                "?userId=" + Uri.encode(userId) + "&type=" + Uri.encode(type) + "&longitude=" + Uri.encode(cityId) + "&latitude=" + Uri.encode(lang) +
                "&pageIndex=" + Uri.encode(pageIndex) + "&pageSize=" + Uri.encode(pageSize), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A refresh began after this load-more was sent, so this page belongs to the old
                // list and is discarded.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Items are appended without clearing. Each page adds its items after the
                        // rows already shown, and items the server repeats are kept twice.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            PrecinctTribeList tribeList = new PrecinctTribeList();
                            tribeList.setId(object.getString("id"));
                            tribeList.setTitle(object.getString("title"));
                            tribeList.setContent(object.getString("content"));
                            tribeList.setReadCount(object.getString("readCount"));
                            tribeList.setShareCount(object.getString("shareCount"));
                            tribeList.setPraiseCount(object.getString("praiseCount"));
                            tribeList.setCommentCount(object.getString("commentCount"));
                            tribeList.setLongitude(object.getString("longitude"));
                            tribeList.setLatitude(object.getString("latitude"));
                            tribeList.setCreateBy(object.getString("createBy"));
                            tribeList.setCreateName(object.getString("createName"));
                            tribeList.setCreateLogo(object.getString("createLogo"));
                            tribeList.setCreateTime(object.getString("createTime"));
                            tribeList.setIsPraise(object.getString("isPraise"));
                            String file = object.getString("file");
                            if (!file.equals("")) {
                                // only the first file entry is kept
                                JSONArray fileArray = new JSONArray(file);
                                tribeList.setFile(fileArray.length() > 0 ? fileArray.get(0).toString() : "");
                            } else {
                                tribeList.setFile("");
                            }
                            mPrecinctTribeLists.add(tribeList);
                        }
                        // The adapter already holds this list, so notifying it is enough to show
                        // the appended rows.
                        mPrecinctTribeListAdapter.notifyDataSetChanged();

                        recyclerView.refreshComplete();

                        // Only an empty page marks the end. A page of 3 items when pageSize is 10
                        // does not trigger the no-more-data footer.
                        if (jsonArray.length() == 0) {
                            recyclerView.loadMoreNoData("已经到底啦");

                        }
                    } else {
                        // The server reported failure, and the rows already shown stay in place.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");

                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same generation check as the success path, so a stale network error does not
                // override the newer refresh's state.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");

            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);

    }

}
