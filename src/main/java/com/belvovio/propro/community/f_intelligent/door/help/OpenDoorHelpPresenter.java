/*
 * Fetches help entries from a paged list endpoint with Volley and shows them in an XRecyclerView.
 * ShowOpenHelpList does a full load: it clears the shared list, reports start, requests a page,
 * and on success fills the list and sets a new adapter over it. LoadMoreOpenHelpList appends a
 * later page to that same list and notifies the existing adapter. A response counts as good only
 * when success is true and rstId is "1", and both loads parse the same JSON shape. mLoadGeneration
 * ties the two together: any full load makes a pending load-more's response be discarded.
 */
package com.belvovio.propro.community.f_intelligent.door.help;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.OpenDoorHelpAdapter;
import com.belvovio.propro.community.bean.DoorOpenHelpList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenDoorHelpPresenter {

    /**
     * This is null until the first successful full load; after that it is replaced on each one.
     * Load-more only notifies it and never creates one.
     */
    private OpenDoorHelpAdapter mOpenDoorHelpAdapter;
    /**
     * One list is shared by both loads and handed to each adapter, so clearing or appending here
     * changes what the adapter on screen shows.
     */
    private List<DoorOpenHelpList> mDoorOpenHelpLists = new ArrayList<>();
    /**
     * The XRecyclerView parameter of both load methods is also named view and hides this field,
     * which is why the callbacks write OpenDoorHelpPresenter.this.view.
     */
    private OpenDoorHelpView view;
    private Context context;
    /**
     * Advanced on every full load so that a load-more response started before it is dropped.
     */
    private int mLoadGeneration;


    public OpenDoorHelpPresenter(Context context,OpenDoorHelpView view) {

        this.context = context;
        this.view = view;
    }

    public void ShowOpenHelpList(final XRecyclerView view, final String accesstoken, final String companyId, final String serviceId, final String page,
                                 final String pagesize) {
        // The generation is raised before anything else, so a load-more that is already in flight
        // drops its response instead of appending to the list that is about to be refilled.
        mLoadGeneration++;
        // The adapter is notified after clearing so the RecyclerView does not keep showing rows
        // the list no longer holds while the new page is loading.
        if (!mDoorOpenHelpLists.isEmpty()) {
            mDoorOpenHelpLists.clear();
            if (mOpenDoorHelpAdapter != null) {
                mOpenDoorHelpAdapter.notifyDataSetChanged();
            }
        }
        this.view.start();
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        // With page "1" and pagesize "10", the query ends in &page=1&pageSize=10, after ticket,
        // companyId and serviceId.
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://app.example/gateLockHelp/list.do?" + "ticket=" + accesstoken + "&companyId=" +
                        companyId + "&serviceId=" + serviceId + "&page=" + page + "&pageSize"
                        + "=" + pagesize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //解析数据
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getBoolean throws JSONException when the key is missing or is not a
                            // boolean, so a malformed body ends in the catch below and is reported
                            // as a failure.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                String rstId = jsonObject.getString("rstId");
                                if (rstId.equals("1")) {
                                    // The expected body is
                                    // {"success":true,"rstId":"1","object":{"rows":[{"id","title","content","time"}]}}.
                                    // A missing object, rows, or any of the four row keys throws
                                    // JSONException, which is reported as a failure.
                                    JSONArray object = jsonObject.getJSONObject("object").getJSONArray("rows");
                                    for (int i = 0; i < object.length(); i++) {
                                        JSONObject rows = (JSONObject) object.opt(i);
                                        DoorOpenHelpList doorOpenHelpList = new DoorOpenHelpList();
                                        doorOpenHelpList.setId(rows.getString("id"));
                                        doorOpenHelpList.setTitle(rows.getString("title"));
                                        doorOpenHelpList.setContent(rows.getString("content"));
                                        doorOpenHelpList.setTime(rows.getString("time"));
                                        mDoorOpenHelpLists.add(doorOpenHelpList);
                                    }

                                    // A new adapter wraps the same list object on every successful
                                    // full load, so the adapter kept here is always the one
                                    // load-more later notifies.
                                    mOpenDoorHelpAdapter = new OpenDoorHelpAdapter(context,
                                            mDoorOpenHelpLists);
                                    view.verticalLayoutManager().setAdapter(mOpenDoorHelpAdapter);
                                    // refreshComplete is called on every path of a full load, so
                                    // the pull-to-refresh indicator stops whether the load
                                    // succeeds or fails.
                                    view.refreshComplete();
                                    // Zero rows leads to the empty state, whose click listener in
                                    // the activity starts a new full load.
                                    if (mDoorOpenHelpLists.isEmpty()) {
                                        OpenDoorHelpPresenter.this.view.empty();
                                    } else {
                                        OpenDoorHelpPresenter.this.view.success();
                                    }

                                } else {
                                    // When rstId is not "1" the load is treated as a failure, the
                                    // same as success being false.
                                    view.refreshComplete();
                                    OpenDoorHelpPresenter.this.view.failed("请求失败，点击刷新");
                                }
                            } else {
                                view.refreshComplete();
                                OpenDoorHelpPresenter.this.view.failed("请求失败，点击刷新");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.refreshComplete();
                            OpenDoorHelpPresenter.this.view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP errors reach this path, and it reports a different message
                // string from the parse-failure path.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.refreshComplete();
                OpenDoorHelpPresenter.this.view.failed("请求失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context)
                .addToRequestQueue(request);
    }

    /**
     * These parameters are not final because the callbacks only use view and generation.
     */
    public void LoadMoreOpenHelpList(final XRecyclerView view, String accesstoken, String companyId, String
            serviceId, String page, String pagesize) {

        // This captures the generation current when the request starts, so onResponse can tell
        // whether a full load has begun since then.
        final int generation = mLoadGeneration;
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://app.example/gateLockHelp/list.do?" + "ticket=" + accesstoken + "&companyId=" + companyId + "&serviceId=" +
                serviceId + "&page=" + page + "&pageSize" + "=" + pagesize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // For example, load-more captures 3, then the user pulls to refresh and
                        // raises the generation to 4. When the old page's response arrives, 3 !=
                        // 4, so it returns without touching the list.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        //解析数据
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                String rstId = jsonObject.getString("rstId");
                                if (rstId.equals("1")) {
                                    JSONArray object = jsonObject.getJSONObject("object").getJSONArray
                                            ("rows");
                                    for (int i = 0; i < object.length(); i++) {
                                        JSONObject rows = (JSONObject) object.opt(i);
                                        DoorOpenHelpList doorOpenHelpList = new DoorOpenHelpList();
                                        doorOpenHelpList.setId(rows.getString("id"));
                                        doorOpenHelpList.setTitle(rows.getString("title"));
                                        doorOpenHelpList.setContent(rows.getString("content"));
                                        doorOpenHelpList.setTime(rows.getString("time"));
                                        mDoorOpenHelpLists.add(doorOpenHelpList);
                                    }

                                    // Notifies the adapter from the last full load, which holds
                                    // the shared list, so appended rows are displayed.
                                    if (mOpenDoorHelpAdapter != null) {
                                        mOpenDoorHelpAdapter.notifyDataSetChanged();
                                    }
                                    view.refreshComplete();
                                    // An empty page is taken to mean the end of the data, and
                                    // loadMoreNoData shows the end-of-list message. Any rows that
                                    // were parsed have already been appended above.
                                    if (object.length() == 0) {
                                        view.loadMoreNoData("已经到底啦");
                                    }

                                } else {
                                    // A bad load-more response is reported through the same failed
                                    // callback as a full load, so the activity changes the loading
                                    // layout's state.
                                    OpenDoorHelpPresenter.this.view.failed("请求失败，点击刷新");
                                }
                            } else {
                                OpenDoorHelpPresenter.this.view.failed("请求失败，点击刷新");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OpenDoorHelpPresenter.this.view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                // Load-more network errors use the same shorter message as full-load network
                // errors.
                OpenDoorHelpPresenter.this.view.failed("请求失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context)
                .addToRequestQueue(request);
    }
}
