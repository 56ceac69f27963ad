/*
 * Fetches the voting list from the server page by page with Volley POST requests, turns each
 * record into a VoteList and reports each outcome to a VoteListView. showVoteList replaces the
 * contents of the shared mVoteLists and builds a new adapter. loadMoreVoteList appends to the same
 * list and notifies the existing adapter. mRefreshCount acts as a generation number: a load-more
 * reply is dropped if a refresh began after it was sent. This keeps an old page from being
 * appended to a newer list. Load-more expects an earlier successful showVoteList to have created
 * the adapter.
 */
package com.belvovio.propro.community.f_home_page.vote;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.VoteAdapter;
import com.belvovio.propro.community.bean.VoteList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteListPresenter {

    /**
     * Receives start, success, empty, failed and failureToken callbacks; the presenter never
     * clears it.
     */
    private VoteListView view;
    private Context context;

    /**
     * Backing list for the screen, cleared by a refresh and extended by load-more; the same
     * instance is handed to every VoteAdapter created here.
     */
    private List<VoteList> mVoteLists = new ArrayList<>();
    /**
     * Generation counter bumped by every showVoteList call; for example, a load-more sent at 3
     * whose reply arrives after a refresh made it 4 sees 3 != 4 and is ignored.
     */
    private int mRefreshCount;

    /**
     * Stays null until a refresh succeeds, so loadMoreVoteList checks it before notifying.
     */
    private VoteAdapter mVoteAdapter;

    public VoteListPresenter(Context context, VoteListView view) {
        this.context = context;
        this.view = view;
    }

    public void showVoteList(final XRecyclerView mVoteListRv, final String accessToken, final String pageIndex, final String pageSize) {
        // Incremented before sending, so any load-more already in flight is invalidated even if
        // this refresh later fails.
        mRefreshCount++;
        view.start();
        //获取请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //创建StringRequest对象
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.example:8083/api/customers/voting/list/listPage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObjecta = new JSONObject(response);
                            String code = jsonObjecta.getString("code");
                            // The status is compared as a string: "200" loads data, "403" is
                            // treated as a token problem, and any other code shows the server
                            // message.
                            if (code.equals("200")) {
                                JSONArray jsonArray = jsonObjecta.getJSONObject("result").getJSONArray("records");
                                // A refresh replaces the list rather than extending it, so a reply
                                // with no records ends in view.empty().
                                if (!mVoteLists.isEmpty()) mVoteLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getString throws JSONException when a field is missing,
                                    // which jumps to the catch; records parsed before that point
                                    // stay in mVoteLists.
                                    JSONObject o = (JSONObject) jsonArray.opt(i);
                                    VoteList voteList = new VoteList();
                                    voteList.setId(o.getString("id"));
                                    voteList.setTitle(o.getString("title"));
                                    voteList.setImg(o.getString("img"));
                                    voteList.setAuthor(o.getString("author"));
                                    voteList.setStartTime(o.getString("startTime"));
                                    voteList.setEndTime(o.getString("endTime"));
                                    voteList.setVotingStatus(o.getString("votingStatus"));
                                    mVoteLists.add(voteList);
                                }
                                // A new adapter is built on each successful refresh and attached
                                // through the list's vertical layout manager.
                                mVoteAdapter = new VoteAdapter(context, mVoteLists);
                                mVoteListRv.verticalLayoutManager().setAdapter(mVoteAdapter);
                                // refreshComplete is called on every result path in this listener,
                                // so the list leaves its refresh state whether the call succeeds
                                // or fails.
                                mVoteListRv.refreshComplete();

                                if (mVoteLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }

                            } else if (code.equals("403")) {
                                mVoteListRv.refreshComplete();
                                view.failureToken(jsonObjecta.getString("message"));
                            } else {
                                mVoteListRv.refreshComplete();
                                view.failed(jsonObjecta.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVoteListRv.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }},
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        mVoteListRv.refreshComplete();
                        view.failed("请检查网络连接");
                    }}){
            // The access token travels as a "token" header and the paging values as form
            // parameters, exactly as the caller passed them.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", accessToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        //将这个StringRequest对象添加到RequestQueue里面
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * Requests the page given by pageIndex and appends its records to the current list instead of
     * replacing it.
     */
    public void loadMoreVoteList(final XRecyclerView mVoteListRv, final String accessToken, final String pageIndex, final String pageSize) {
        // Snapshot of the generation at send time, compared when the reply arrives.
        final int refreshCount = mRefreshCount;
        //获取请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //创建StringRequest对象
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.example:8083/api/customers/voting/list/listPage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A refresh started after this request, so its page would belong to an
                        // older list and is discarded.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObjecta = new JSONObject(response);
                            String code = jsonObjecta.getString("code");
                            if (code.equals("200")) {
                                JSONArray jsonArray = jsonObjecta.getJSONObject("result").getJSONArray("records");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = (JSONObject) jsonArray.opt(i);
                                    VoteList voteList = new VoteList();
                                    voteList.setId(o.getString("id"));
                                    voteList.setTitle(o.getString("title"));
                                    voteList.setImg(o.getString("img"));
                                    voteList.setAuthor(o.getString("author"));
                                    voteList.setStartTime(o.getString("startTime"));
                                    voteList.setEndTime(o.getString("endTime"));
                                    voteList.setVotingStatus(o.getString("votingStatus"));
                                    mVoteLists.add(voteList);
                                }
                                // Null when no refresh has succeeded yet; the records are still
                                // added to mVoteLists.
                                if (mVoteAdapter != null) mVoteAdapter.notifyDataSetChanged();
                                mVoteListRv.refreshComplete();
                                // A page with zero records is taken as the end of the data and
                                // shown in the list footer.
                                if (jsonArray.length() == 0) mVoteListRv.loadMoreNoData("已经到底啦");

                            } else if (code.equals("403")) {

                                view.failureToken(jsonObjecta.getString("message"));
                            } else {
                                view.failed(jsonObjecta.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }},
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The same generation check keeps a stale network error from reporting a
                        // failure over a newer refresh.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }}){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", accessToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        //将这个StringRequest对象添加到RequestQueue里面
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
