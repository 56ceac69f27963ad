/*
 * Fetches pages of gate opening records over HTTP with Volley, parses each JSON reply into
 * GateOpenRecordList items and feeds them to a GateOpenRecordAdapter on the given XRecyclerView.
 * showOpenGateRecordList restarts the list and installs a fresh adapter, while
 * loadMoreOpenGateRecordList appends to the same list and notifies the existing adapter. Both
 * share the item list and a refresh counter, which lets a load-more reply that arrives after a
 * newer refresh be thrown away.
 */
package com.belvovio.propro.community.f_intelligent.gate.open_gate_record;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.GateOpenRecordAdapter;
import com.belvovio.propro.community.bean.GateOpenRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenGateRecordPresenter {
    private Context context;
    private OpenGateRecordView view;
    private GateOpenRecordAdapter mGateOpenRecordAdapter;
    /**
     * Shared by both requests and handed to each adapter, so items appended by load-more appear in
     * the adapter built by the last refresh.
     */
    private List<GateOpenRecordList> mGateOpenRecordLists = new ArrayList<>();
    /**
     * Generation counter bumped by each refresh; load-more requests compare it with the value they
     * captured to spot replies made stale by a later refresh.
     */
    private int mRefreshCount;

    public OpenGateRecordPresenter(Context context, OpenGateRecordView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 请求数据设置适配器
     *
     * @param recyclerView
     * @param userId
     * @param pageIndex
     * @param pageSize
     */
    public void showOpenGateRecordList(final XRecyclerView recyclerView, final String userId, final String pageIndex, String pageSize) {
        // Bumped first so a load-more still in flight sees a different count: a page-2 request
        // that captured 1 finds 2 after this refresh and ignores its reply.
        mRefreshCount++;

        // Clearing and notifying before the request stops the adapter showing old rows during
        // loading and keeps the new page from landing after them.
        if (!mGateOpenRecordLists.isEmpty()) { //集合对象不为空清空数据
            mGateOpenRecordLists.clear();
            if (mGateOpenRecordAdapter != null) {
                mGateOpenRecordAdapter.notifyDataSetChanged();
            }
        }
        view.start();//显示加载


        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example/saasiot/api/uface/record/list?userId=" + userId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("gate", jsonObject.toString());
                    // A false success flag leads to the failure state; a missing success, result
                    // or list key, or a missing item field, throws JSONException and reaches the
                    // same state through the catch.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            GateOpenRecordList list = new GateOpenRecordList();
                            list.setDevice_name(object.getString("device_name"));
                            list.setName(object.getString("name"));
                            list.setRec_mode_txt(object.getString("rec_mode_txt"));
                            list.setShow_time(object.getString("show_time"));
                            mGateOpenRecordLists.add(list);
                        }
                        // A new adapter is set on every refresh, wrapping the same list object
                        // that later load-more calls append to.
                        mGateOpenRecordAdapter = new GateOpenRecordAdapter(context, mGateOpenRecordLists);
                        recyclerView.verticalLayoutManager().setAdapter(mGateOpenRecordAdapter);

                        // Each outcome of this request, including the two failure paths below,
                        // ends the pull-to-refresh indicator.
                        recyclerView.refreshComplete();

                        if (mGateOpenRecordLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else {
                        recyclerView.refreshComplete();
                        view.failed("请求失败，点击刷新");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("请求失败");
            }
        }) {
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    public void loadMoreOpenGateRecordList(final XRecyclerView recyclerView, final String userId, final String pageIndex, String pageSize) {
        // Captures the refresh generation at request time for the checks in both callbacks.
        final int refreshCount = mRefreshCount;

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example/saasiot/api/uface/record/list?userId=" + userId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("gate", jsonObject.toString());
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            GateOpenRecordList list = new GateOpenRecordList();
                            list.setDevice_name(object.getString("device_name"));
                            list.setName(object.getString("name"));
                            list.setRec_mode_txt(object.getString("rec_mode_txt"));
                            list.setShow_time(object.getString("show_time"));
                            mGateOpenRecordLists.add(list);
                        }
                        // No new adapter is needed here, since the current one already wraps the
                        // list that was just extended.
                        if (mGateOpenRecordAdapter != null) {
                            mGateOpenRecordAdapter.notifyDataSetChanged();
                        }

                        recyclerView.refreshComplete();

                        // A page with no records marks the end of the data, so the footer stops
                        // offering further loads.
                        if (jsonArray.length() == 0)
                            recyclerView.loadMoreNoData("已经到底啦");
                    } else {
                        view.failed("请求失败，点击刷新");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors from a load-more overtaken by a refresh are dropped as well, so they
                // cannot overwrite the state the refresh set.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                recyclerView.refreshComplete();
                view.failed("请求失败");
            }
        }) {
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
