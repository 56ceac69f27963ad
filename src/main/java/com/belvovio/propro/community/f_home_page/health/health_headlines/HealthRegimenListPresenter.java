/*
 * Fetches paged health headline lists for one second-level category over HTTP and puts them into
 * an XRecyclerView, reporting each outcome through HealthRegimenListView. A refresh empties the
 * shared list, requests a page, and on success builds a new adapter over that list. A load-more
 * appends to the same list and only notifies the adapter if one exists, so rows added before any
 * refresh has succeeded are not shown. The refresh counter links the two: each refresh bumps it,
 * and a load-more response is dropped if the counter changed while it was in flight. Both requests
 * send the token as a header and map server code 200, code 403 and any other code to different
 * view callbacks.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.HealthHeadlinesListAdapter;
import com.belvovio.propro.community.bean.HealthHeadlineList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthRegimenListPresenter {
    private Context context;
    private HealthRegimenListView view;
    /**
     * Shared by both requests and handed by reference to the adapter, so adding rows here and
     * calling notifyDataSetChanged is how load-more rows reach the screen.
     */
    private List<HealthHeadlineList> mHealthHeadlineLists = new ArrayList<>();
    /**
     * Bumped on every refresh; load-more listeners compare it with a snapshot to tell that a newer
     * refresh has rebuilt the list.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful refresh response, and replaced on each later one.
     */
    private HealthHeadlinesListAdapter mHealthHeadlinesListAdapter;

    public HealthRegimenListPresenter(Context context, HealthRegimenListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Reloads from the given page: it clears the current rows, calls view.start, then sends the
     * request, whose result arrives later on the listeners below.
     */
    public void showHealthHeadlinsList(final XRecyclerView recyclerView, final String token, String secondId,
                                       String pageIndex, String pageSize, String userId) {
        // Invalidates any pending load-more: one sent while the count was 3 sees 4 once this runs,
        // and its response is ignored instead of being appended to the rebuilt list.
        mRefreshCount++;
        // Clears and notifies right away so the recycler stops showing the old rows while the new
        // request is pending.
        if (!mHealthHeadlineLists.isEmpty()) {
            mHealthHeadlineLists.clear();
            if (mHealthHeadlinesListAdapter != null) {
                mHealthHeadlinesListAdapter.notifyDataSetChanged();
            }
        }
        this.view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The paging arguments go into the query string exactly as passed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/health/care/category/second/list?secondId=" + secondId + "&pageIndex=" +
                        pageIndex + "&pageSize=" + pageSize + "&userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The code is read with getString, which turns a numeric JSON value into text,
                    // so both 200 and "200" match.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element must have id, title, read_num and head_img; a missing
                            // key throws JSONException and skips the adapter setup, though rows
                            // added before it stay in the list.
                            JSONObject opt = ((JSONObject) jsonArray.opt(i));
                            HealthHeadlineList healthHeadlineList = new HealthHeadlineList(opt.getString("id"),
                                    opt.getString("title"), opt.getString("read_num"), opt.getString("head_img"));
                            mHealthHeadlineLists.add(healthHeadlineList);
                        }
                        // A new adapter over the shared list replaces the old one, and load-more
                        // later notifies this instance.
                        mHealthHeadlinesListAdapter = new HealthHeadlinesListAdapter(context, mHealthHeadlineLists);
                        recyclerView.verticalLayoutManager().setAdapter(mHealthHeadlinesListAdapter);
                        recyclerView.refreshComplete();
                        // Checked after the loop, so a 200 with an empty result array leads to
                        // view.empty rather than success.
                        if (!mHealthHeadlineLists.isEmpty()) {
                            view.success();
                        } else {
                            view.empty();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        // Code 403 goes to failureToken with the server message; any other code
                        // goes to failed.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        recyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or lacks a needed key, stops the refresh
                    // indicator and shows a fixed message.
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors log the Volley error and show a fixed message rather than its
                // text.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when the request is sent; the token captured from the argument
                // goes out under the "token" header.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // The request is queued on the shared Volley queue, and this method returns before any
        // listener runs.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the page index the caller passes and appends it to the current rows; unlike a
     * refresh, it neither clears the list nor calls view.start.
     */
    public void loadMoreHealthHeadlinsList(final XRecyclerView recyclerView, final String token, String secondId,
                                           String pageIndex, String pageSize, String userId) {
        // Snapshot of the refresh count taken when the request is sent, and checked by both
        // listeners.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/health/care/category/second/list?secondId=" + secondId + "&pageIndex=" +
                        pageIndex + "&pageSize=" + pageSize + "&userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A refresh has started since this request was sent, so its rows belong to a list
                // that was cleared; the response is dropped without touching the view.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject opt = ((JSONObject) jsonArray.opt(i));
                            HealthHeadlineList healthHeadlineList = new HealthHeadlineList(opt.getString("id"),
                                    opt.getString("title"), opt.getString("read_num"), opt.getString("head_img"));
                            mHealthHeadlineLists.add(healthHeadlineList);
                        }
                        // The adapter already holds the shared list, so a change notification is
                        // enough to show the appended rows.
                        if (mHealthHeadlinesListAdapter != null) {
                            mHealthHeadlinesListAdapter.notifyDataSetChanged();
                        }
                        recyclerView.refreshComplete();
                        // An empty page means no more data, so the recycler shows its end-of-list
                        // footer; a non-empty page leaves load-more enabled.
                        if (jsonArray.length() == 0) {
                            recyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        recyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.failed("请求失败，点击重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same stale check for transport errors, so an old failed load-more shows no error
                // over freshly refreshed data.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                recyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
