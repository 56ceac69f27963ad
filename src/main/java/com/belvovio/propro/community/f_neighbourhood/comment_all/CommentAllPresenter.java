/*
 * Fetches the comments of one post from a paged HTTP endpoint and keeps them in one list shown
 * through a PrecinctCommentAdapter. showCommentAllList loads a first page. It empties the list and
 * signals start, then on reply reports the total count, rebuilds the list and adapter, and ends in
 * empty, success or failed. LoadMoreCommentAllList appends a later page to the same list. A
 * generation counter raised by each first-page load makes load-more replies issued before that
 * load be ignored.
 */
package com.belvovio.propro.community.f_neighbourhood.comment_all;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctCommentAdapter;
import com.belvovio.propro.community.bean.CommentList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>功能：查看全部评论页面中抽象出的接口的实现<p>
 */
public class CommentAllPresenter {
    private Context context;
    private CommentAllView view;
    /**
     * Comments currently shown, across all loaded pages.
     */
    private List<CommentList> mCommentLists=new ArrayList<>();
    /**
     * Generation of first-page loads, compared by load-more callbacks to drop stale replies.
     */
    private int mRefreshCount;

    public CommentAllPresenter(Context context, CommentAllView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Adapter from the latest first-page reply, or from a load-more that found none.
     */
    private PrecinctCommentAdapter mPrecinctCommentAdapter;

    /**
     * Loads a page of comments for postType/postId and replaces the current list; the raw
     * arguments are appended to the query string.
     */
    public void showCommentAllList(final XRecyclerView xRecyclerView, String postType, String postId, String pageIndex, String pageSize) {
        // New generation: load-more replies requested before this point are ignored.
        mRefreshCount++;
        if (!mCommentLists.isEmpty()) {
            mCommentLists.clear();
            if (mPrecinctCommentAdapter != null) {
                mPrecinctCommentAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/comment/list?" + "postType=" + postType + "&postId=" + postId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // The reply wraps a total count and the page's list. The count reaches the
                        // view before rows are parsed, so it is shown even if a later row fails to
                        // parse.
                        view.showDetail(object.getString("count"));
                        JSONArray jsonArray = object.getJSONArray("list");
                        // Clear again in case a load-more started after this refresh has already
                        // appended rows.
                        mCommentLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = (JSONObject) jsonArray.opt(i);
                            // Each row is built from eight string fields; a missing one throws
                            // JSONException and fails the whole reply.
                            CommentList commentList = new CommentList(object1.getString("id"), object1.getString("postType"), object1.getString("postId"), object1.getString("content"), object1.getString("commentBy"), object1.getString("commentName"), object1.getString("commentLogo"), object1.getString("commentTime"));
                            mCommentLists.add(commentList);
                        }
                        mPrecinctCommentAdapter = new PrecinctCommentAdapter(context, mCommentLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mPrecinctCommentAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty first page gives the empty state, whose tap reloads page 1 in
                        // the activity.
                        if (mCommentLists.isEmpty()) {
                            view.empty();
                        } else {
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
                Log.e("aaa", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    public void LoadMoreCommentAllList(final XRecyclerView xRecyclerView, String postType, String postId, String pageIndex, String pageSize) {
        // Capture the generation at request time; a refresh started before the reply arrives
        // changes it, and the reply is dropped.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/comment/list?" + "postType=" + postType + "&postId=" + postId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // The total count is refreshed on every load-more too.
                        view.showDetail(object.getString("count"));
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = (JSONObject) jsonArray.opt(i);
                            CommentList commentList = new CommentList(object1.getString("id"), object1.getString("postType"), object1.getString("postId"), object1.getString("content"), object1.getString("commentBy"), object1.getString("commentName"), object1.getString("commentLogo"), object1.getString("commentTime"));
                            mCommentLists.add(commentList);
                        }
                        // An empty page signals that no more data exists and leaves the list and
                        // adapter unchanged.
                        if (jsonArray.length()==0){
                            xRecyclerView.loadMoreNoData();
                        }else {
                            // Creates and installs an adapter if no first page has succeeded yet;
                            // otherwise notifies the existing one of the appended rows.
                            if (mPrecinctCommentAdapter == null) {
                                mPrecinctCommentAdapter = new PrecinctCommentAdapter(context, mCommentLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mPrecinctCommentAdapter);
                            } else {
                                mPrecinctCommentAdapter.notifyDataSetChanged();
                            }
                            xRecyclerView.refreshComplete();
                        }
                    } else {
                        // These failure paths don't end the refresh indicator; the activity's
                        // failed does that when its page index is above 1.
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
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {

        };
        // Queued on the shared Volley queue; the callbacks run after this method returns.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
