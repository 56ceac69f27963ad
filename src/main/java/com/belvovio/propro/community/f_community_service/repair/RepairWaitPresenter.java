/*
 * Loads paged work-order lists into an XRecyclerView and reports state to a RepairWaitView.
 * showRepairList starts a refresh: it bumps a counter, clears the shared list, calls view.start
 * and posts the first request. loadMoreRepairList posts the next page. Both go through request,
 * which parses result.list into RepairList items appended to mRepairLists, then either builds a
 * new adapter for a refresh or notifies the existing one for a load more.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MyRepairRecordAdapter;
import com.belvovio.propro.community.bean.RepairList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单列表（报事报修 type=2，投诉 type=1），按状态 1 待分配、2 进行中、3 已完成
 */
public class RepairWaitPresenter {
    private Context context;
    private Activity activity;
    private RepairWaitView view;
    /**
     * This is the single list behind every adapter this presenter creates. Each refresh clears it
     * and each response appends to it, so rows accumulate across load-more pages until the next
     * refresh.
     */
    private List<RepairList> mRepairLists = new ArrayList<>();
    private MyRepairRecordAdapter mMyRepairRecordAdapter;
    /**
     * Counts refreshes. Each request takes a snapshot of it, and a load-more reply whose snapshot
     * no longer matches is dropped. Example: page 2 is requested at count 1, the user refreshes
     * (count 2), and the late page 2 is ignored instead of being appended to the new list.
     */
    private int mRefreshCount;

    public RepairWaitPresenter(Context context, Activity activity, RepairWaitView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showRepairList(final XRecyclerView xRecyclerView, String token, String type, String userId, String status, String pageIndex, String pageSize) {
        mRefreshCount++;
        //每次请求之前,首先清空集合中的数据
        if (!mRepairLists.isEmpty()) {
            mRepairLists.clear();
            // The adapter is null before the first successful response, so there is nothing to
            // notify then. Notifying after clearing keeps the list view in step with the now-empty
            // list.
            if (mMyRepairRecordAdapter != null) {
                mMyRepairRecordAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        request(xRecyclerView, token, type, userId, status, pageIndex, pageSize, false);
    }

    //加载更多
    public void loadMoreRepairList(final XRecyclerView xRecyclerView, String token, String type, String userId, String status, String pageIndex, String pageSize) {
        request(xRecyclerView, token, type, userId, status, pageIndex, pageSize, true);
    }

    private void request(final XRecyclerView xRecyclerView, final String token, final String type, final String userId, final String status,
                         final String pageIndex, final String pageSize, final boolean loadMore) {
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://service.example:8083/api/gongdan/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only load-more replies are checked against the counter. A refresh reply is
                // always processed, so its items are appended to the list that showRepairList just
                // cleared.
                if (loadMore && refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = (JSONObject) jsonArray.opt(i);
                            // Every item must carry all five keys. getString throws on a missing
                            // one, which stops the loop with the earlier items already added and
                            // falls through to the JSON failure path.
                            mRepairLists.add(new RepairList(item.getString("id"),
                                    item.getString("content"),
                                    item.getString("apply_code"),
                                    item.getString("create_time"),
                                    item.getString("estate_phone")));
                        }
                        if (loadMore) {
                            mMyRepairRecordAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                            // An empty page on load more is the only end-of-data signal; a short
                            // but non-empty page does not stop further loading.
                            if (jsonArray.length() == 0) {
                                //到底了
                                xRecyclerView.loadMoreNoData("已经到底啦");
                            }
                        } else {
                            // A refresh replaces the adapter rather than notifying the old one.
                            // The empty or success callback is chosen from the whole list after
                            // the new items are added.
                            mMyRepairRecordAdapter = new MyRepairRecordAdapter(context, activity, mRepairLists);
                            xRecyclerView.verticalLayoutManager().setAdapter(mMyRepairRecordAdapter);
                            xRecyclerView.refreshComplete();
                            if (mRepairLists.isEmpty()) {
                                view.empty();
                            } else {
                                view.success();
                            }
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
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
            public void onErrorResponse(VolleyError error) {
                if (loadMore && refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("userId", userId);
                params.put("status", status);
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
