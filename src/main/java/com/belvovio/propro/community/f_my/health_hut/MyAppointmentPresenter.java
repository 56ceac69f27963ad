/*
 * Loads a user's appointment orders page by page from the order list endpoint, builds a
 * MyAppointmentList for each JSON element and shows the rows in an XRecyclerView through
 * MyAppointmentListAdapter. showMyAppointmentList is the refresh path: it empties the shared list,
 * raises a generation counter and puts a fresh adapter over the new rows.
 * loadMoreMyAppointmentList appends the next page to the same list and reuses the adapter. It
 * records the counter when the request is sent and drops its response if a refresh started since,
 * so an old page is never appended to a newer list. The caller chooses pageIndex and pageSize.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MyAppointmentListAdapter;
import com.belvovio.propro.community.bean.MyAppointmentList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentPresenter {
    private Context context;
    private MyAppointmentView view;
    /**
     * Rows behind the adapter; refresh replaces them and load-more appends to them.
     */
    private List<MyAppointmentList> mMyAppointmentLists = new ArrayList<>();
    /**
     * Refresh generation: raised on each refresh and compared by load-more callbacks to detect
     * stale responses.
     */
    private int mRefreshCount;
    /**
     * Stays null until a response arrives; load-more creates it if no refresh has set one yet.
     */
    private MyAppointmentListAdapter mMyAppointmentListAdapter;

    public MyAppointmentPresenter(Context context, MyAppointmentView view) {
        this.context = context;
        this.view = view;
    }


    public void showMyAppointmentList(final XRecyclerView mXrclv, String userId, final String pageIndex, String pageSize) {
        // Raised before the request goes out, so a load-more already in flight is ignored.
        // Example: load-more records 2, a refresh raises the count to 3, and the load-more reply
        // is dropped.
        mRefreshCount++;
        // Clears the old rows and tells the adapter at once, so stale items are not shown under
        // the loading state.
        if (!mMyAppointmentLists.isEmpty()) {
            mMyAppointmentLists.clear();
            if (mMyAppointmentListAdapter != null) {
                mMyAppointmentListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        //获取RequestQueue
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //String类型的GET请求
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/my/service/order/api/list?userId=" + userId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // 成功status码显示为success
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Cleared again on arrival, which drops any page appended by a load-more
                        // while this request was pending.
                        mMyAppointmentLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is cast to an object, and a missing key makes getString
                            // throw, sending the whole response to the catch block.
                            JSONObject index = (JSONObject) jsonArray.opt(i);
                            MyAppointmentList mMyAppointmentList = new MyAppointmentList();
                            mMyAppointmentList.setId(index.getString("id"));
                            mMyAppointmentList.setName(index.getString("name"));
                            mMyAppointmentList.setCover_uri(index.getString("cover_uri"));
                            mMyAppointmentList.setOrder_time(index.getString("order_time"));
                            mMyAppointmentList.setService_place(index.getString("service_place"));
                            mMyAppointmentLists.add(mMyAppointmentList);
                        }
                        // A new adapter is built over the same list on every successful refresh.
                        mMyAppointmentListAdapter = new MyAppointmentListAdapter(context, mMyAppointmentLists);
                        mXrclv.verticalLayoutManager().setAdapter(mMyAppointmentListAdapter);
                        // Ends the pull-to-refresh indicator; every branch of both listeners does
                        // this.
                        mXrclv.refreshComplete();
                        // A success with an empty array shows the empty state rather than blank
                        // content.
                        if (mMyAppointmentLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }

                    } else {
                        mXrclv.refreshComplete();
                        // On an unsuccessful response the server's own message is shown.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mXrclv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mXrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    public void loadMoreMyAppointmentList(final XRecyclerView mXrclv, String userId, String pageIndex, String pageSize) {
        // Records the refresh generation in effect when this page was requested.
        final int refreshCount = mRefreshCount;
        //获取RequestQueue
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //String类型的GET请求
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.community.example:8083/api/my/service/order/api/list?userId=" + userId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A refresh began after this request, so this page belongs to a list that no
                // longer exists and is discarded.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // 成功status码显示为success
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject index = (JSONObject) jsonArray.opt(i);
                            MyAppointmentList mMyAppointmentList = new MyAppointmentList();
                            mMyAppointmentList.setId(index.getString("id"));
                            mMyAppointmentList.setName(index.getString("name"));
                            mMyAppointmentList.setCover_uri(index.getString("cover_uri"));
                            mMyAppointmentList.setOrder_time(index.getString("order_time"));
                            mMyAppointmentList.setService_place(index.getString("service_place"));
                            mMyAppointmentLists.add(mMyAppointmentList);
                        }
                        // Covers load-more arriving before any refresh has built an adapter.
                        if (mMyAppointmentListAdapter == null) {
                            mMyAppointmentListAdapter = new MyAppointmentListAdapter(context, mMyAppointmentLists);
                            mXrclv.verticalLayoutManager().setAdapter(mMyAppointmentListAdapter);
                        } else {
                            mMyAppointmentListAdapter.notifyDataSetChanged();
                        }
                        mXrclv.refreshComplete();
                        // An empty page means no more data, so the footer shows the end-of-list
                        // text.
                        if (jsonArray.length() == 0) {
                            mXrclv.loadMoreNoData("已经到底啦");
                        }
                    } else {
                        // Failures here go to the same view state as a failed refresh.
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
                // Stale network errors are ignored for the same reason stale pages are.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                view.failed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
