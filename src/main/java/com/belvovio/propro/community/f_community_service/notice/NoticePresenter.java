/*
 * Fetches the paged property notice list with Volley and keeps it in an XRecyclerView, reporting
 * its state to a NoticeView. showNoticeList restarts from scratch: it clears the shared list and
 * puts a new NoticeListAdapter over it on each good reply. LoadMoreNoticeList appends later pages
 * to that list and notifies the adapter, so it relies on an earlier successful showNoticeList.
 * Replies are sorted by their code string: 200 is data, 403 is an expired token, and anything else
 * is a failure carrying the server's message. mRefreshCount marks refresh generations so that a
 * late load-more reply cannot mix an old page into a newer list.
 */
package com.belvovio.propro.community.f_community_service.notice;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.NoticeListAdapter;
import com.belvovio.propro.community.bean.NoticeList;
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
 * Community Service NoticePresenter
 * 物业公告列表
 */
public class NoticePresenter {

    private Context context;
    /**
     * Shared by both calls and handed to the adapter itself, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<NoticeList> mNoticeLists = new ArrayList<>();
    /**
     * Raised by each refresh. If LoadMoreNoticeList sends page 2 at generation 1 and the user
     * refreshes to generation 2 before it answers, that reply is ignored.
     */
    private int mRefreshCount;
    /**
     * Set by the first good refresh reply and replaced by each later one.
     */
    private NoticeListAdapter mNoticeListAdapter;
    //请求接口
    private NoticeView view;

    public NoticePresenter(Context context, NoticeView view) {
        this.context = context;
        this.view = view;
    }

    public void showNoticeList(final XRecyclerView xRecyclerView, final String token, String pageIndex, String pageSize) {
        // Any load-more already sent becomes stale from here on.
        mRefreshCount++;
        //每次请求之前,首先清空集合中的数据
        if (!mNoticeLists.isEmpty()) {
            // Emptied and notified up front so old notices disappear while the loading state is
            // shown.
            mNoticeLists.clear();
            if (mNoticeListAdapter != null) {
                mNoticeListAdapter.notifyDataSetChanged();
            }
        }
        //显示等待界面
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest noticeRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/notice/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject noticejsonObject = new JSONObject(response);
                            // code is read as a string and compared with 200 and 403; a missing
                            // code, result or list, or a missing item key, throws JSONException
                            // and goes to the catch.
                            if (noticejsonObject.getString("code").equals("200")) {
                                JSONArray nameJsonArray = noticejsonObject.getJSONObject("result").getJSONArray("list");
                                //json数据
                                for (int i = 0; i < nameJsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) nameJsonArray.opt(i);
                                    // Each item must have id, title, content and release_time; the
                                    // fourth argument is always the empty string.
                                    NoticeList bean = new NoticeList(jsonObject1.getString("id"),
                                            jsonObject1.getString("title"),
                                            jsonObject1.getString("content"),
                                            "",
                                            jsonObject1.getString("release_time"));
                                    mNoticeLists.add(bean);
                                }
                                //设置适配器
                                mNoticeListAdapter = new NoticeListAdapter(context, mNoticeLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mNoticeListAdapter);
                                //刷新完成
                                xRecyclerView.refreshComplete();
                                // Emptiness is checked on the list, which after the clear holds
                                // only this page.
                                if (mNoticeLists.isEmpty()) {
                                    //集合是 空的
                                    view.empty();
                                } else {
                                    //集合有数据
                                    view.success();
                                }
                            } else if (noticejsonObject.getString("code").equals("403")) {
                                // Each branch stops the indicator, so a 403 or any other failure
                                // still ends the pull-to-refresh.
                                xRecyclerView.refreshComplete();
                                view.failureToken(noticejsonObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(noticejsonObject.getString("message"));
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
                // Network errors on a refresh are not checked against mRefreshCount; they always
                // stop the indicator and report failure.
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(noticeRequest);
    }

    //加载更多
    public void LoadMoreNoticeList(final XRecyclerView xRecyclerView, final String token, String pageIndex, String pageSize) {
        // Snapshot of the refresh generation at send time.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest noticeRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/notice/list" + "?pageIndex=" + pageIndex + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A newer refresh has cleared the list since this page was requested, so
                        // appending it would mix pages.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject noticejsonObject = new JSONObject(response);
                            if (noticejsonObject.getString("code").equals("200")) {
                                JSONArray nameJsonArray = noticejsonObject.getJSONObject("result").getJSONArray("list");
                                //json数据
                                for (int i = 0; i < nameJsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) nameJsonArray.opt(i);
                                    NoticeList bean = new NoticeList(jsonObject1.getString("id"),
                                            jsonObject1.getString("title"),
                                            jsonObject1.getString("content"),
                                            "",
                                            jsonObject1.getString("release_time"));
                                    mNoticeLists.add(bean);
                                }
                                // Uses the adapter from the last successful refresh, which already
                                // wraps mNoticeLists.
                                mNoticeListAdapter.notifyDataSetChanged();
                                //刷新完成
                                xRecyclerView.refreshComplete();
                                // An empty page is taken as the end. With pageSize 10 and 20
                                // notices, page 3 is empty and shows the end marker, while page 2
                                // with its ten items does not.
                                if (nameJsonArray.length() == 0) {
                                    //到底了
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (noticejsonObject.getString("code").equals("403")) {
                                // The failure branches here leave xRecyclerView as it is;
                                // NoticeActivity.failed stops the indicator and rolls its page
                                // back when page is above 1.
                                view.failureToken(noticejsonObject.getString("message"));
                            } else {
                                view.failed(noticejsonObject.getString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are ignored just like stale replies.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(noticeRequest);
    }
}
