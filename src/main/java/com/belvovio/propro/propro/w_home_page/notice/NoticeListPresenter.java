/*
 * Loads notices page by page with Volley and keeps them in one list that both request methods
 * share. ShowNoticeList starts over: it clears the list, shows loading, fetches a page, gives a
 * new adapter the list, then reports empty or success. SwipeRefreshList adds the next page to the
 * same list and notifies the existing adapter, so ShowNoticeList must have succeeded first. A
 * counter raised on each restart lets a load-more response that arrives after a restart be
 * dropped.
 */
package com.belvovio.propro.propro.w_home_page.notice;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.NoticeListAdapter;
import com.belvovio.propro.propro.bean.NoticeListNew;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListPresenter {
    private NoticeListView view;
    private Context context;
    /**
     * Both methods add parsed items to this one list, and it is what each new adapter is given.
     */
    private ArrayList<NoticeListNew> mNoticeLists = new ArrayList<>();
    /**
     * Counts restarts. SwipeRefreshList takes a copy of it when it queues a request and drops the
     * response if the count has changed. Example: a load-more is queued at count 3, a pull-down
     * raises the count to 4, and the late response is ignored instead of being added to the fresh
     * list.
     */
    private int mRefreshCount;
    private NoticeListAdapter mNoticeListerAdapter;

    public NoticeListPresenter(NoticeListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * pageIndex and pageSize go into the query string just as given.
     */
    public void ShowNoticeList(final XRecyclerView mRclvNotice, final String token, String pageIndex, String pageSize) {
        // The count is raised before anything else, so any load-more still in flight finds a
        // different count when it returns.
        mRefreshCount++;
        // The old items are dropped right away, so the new page is not added after them. The
        // adapter is notified only if an earlier success created one.
        if (mNoticeLists.size() > 0) {
            mNoticeLists.clear();
            if (mNoticeListerAdapter != null) {
                mNoticeListerAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.notice.example:8083/app-wgb/notice/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            // "200" reads result.list, "403" calls failureToken, and any other
                            // code reports the server's message.
                            if (json.getString("code").equals("200")) {
                                JSONObject jsonObject = json.getJSONObject("result");
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                // Each entry needs all five string keys. One missing key throws
                                // and sends the response to the catch block, and the entries
                                // parsed before it stay in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                    NoticeListNew mNoticeList = new NoticeListNew();
                                    mNoticeList.setId(jsonObject2.getString("id"));
                                    mNoticeList.setTitle(jsonObject2.getString("title"));
                                    mNoticeList.setCreate_time(jsonObject2.getString("create_time"));
                                    mNoticeList.setCategory_name(jsonObject2.getString("category_name"));
                                    mNoticeList.setOuter_text(jsonObject2.getString("outer_text"));
                                    mNoticeLists.add(mNoticeList);
                                }
                                // Each successful restart gets a new adapter, and SwipeRefreshList
                                // later notifies this same one.
                                mNoticeListerAdapter = new NoticeListAdapter(context, mNoticeLists);
                                mRclvNotice.verticalLayoutManager().setAdapter(mNoticeListerAdapter);
                                // Each outcome calls refreshComplete, so the pull-down indicator
                                // stops whatever the result.
                                mRclvNotice.refreshComplete();
                                // An empty first page shows the empty state, and tapping that
                                // state reloads page one.
                                if (mNoticeLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.ShowNoticeListSuccess();
                                }
                            } else if (json.getString("code").equals("403")) {
                                mRclvNotice.refreshComplete();
                                view.failureToken(json.getString("message"));
                            } else {
                                mRclvNotice.refreshComplete();
                                view.ShowNoticeListFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRclvNotice.refreshComplete();
                            view.ShowNoticeListFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed connection or an HTTP error status arrives here instead of onResponse,
                // so the body's code is never read.
                Log.e("sss", volleyError.getMessage(), volleyError);
                mRclvNotice.refreshComplete();
                view.ShowNoticeListFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Adds the items of page pageIndex to the current list without clearing it or showing loading,
     * so the shown items stay in place during the request.
     */
    public void SwipeRefreshList(final XRecyclerView mRclvNotice, final String token, String pageIndex, String pageSize) {
        // This copy is taken when the request is queued and checked when the answer comes back.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.notice.example:8083/app-wgb/notice/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            if (json.getString("code").equals("200")) {
                                JSONObject jsonObject = json.getJSONObject("result");
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                    NoticeListNew mNoticeList = new NoticeListNew();
                                    mNoticeList.setId(jsonObject2.getString("id"));
                                    mNoticeList.setTitle(jsonObject2.getString("title"));
                                    mNoticeList.setCreate_time(jsonObject2.getString("create_time"));
                                    mNoticeList.setCategory_name(jsonObject2.getString("category_name"));
                                    mNoticeList.setOuter_text(jsonObject2.getString("outer_text"));
                                    mNoticeLists.add(mNoticeList);
                                }
                                // Notifies the adapter made by the last restart, which was given
                                // this same list.
                                mNoticeListerAdapter.notifyDataSetChanged();
                                mRclvNotice.refreshComplete();
                                // Only an empty page marks the end of the data. Example: with 23
                                // notices and a size of 10, page 3 returns 3 items and changes
                                // nothing, and page 4 returns 0 and calls loadMoreNoData.
                                if (jsonArray.length() == 0) {
                                    mRclvNotice.loadMoreNoData();
                                }
                            } else if (json.getString("code").equals("403")) {
                                mRclvNotice.refreshComplete();
                                view.failureToken(json.getString("message"));
                            } else {
                                mRclvNotice.refreshComplete();
                                // The activity sees a page above 1, lowers it and keeps the items
                                // already shown.
                                view.ShowNoticeListFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRclvNotice.refreshComplete();
                            view.ShowNoticeListFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An error left over from before a restart is dropped too. Otherwise, with page
                // already back at 1, it would put the error state over the list that was just
                // reloaded.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", volleyError.getMessage(), volleyError);
                mRclvNotice.refreshComplete();
                view.ShowNoticeListFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token captured from the call goes in as the "token" header.
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
