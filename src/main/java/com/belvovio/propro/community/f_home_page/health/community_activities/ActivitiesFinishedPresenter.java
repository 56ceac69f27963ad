/*
 * Fetches pages of finished activities over HTTP with Volley, parses each JSON reply into
 * NearActivities beans and feeds them to the list view. showActivitiesFinishedList starts the list
 * afresh from a first page and installs a new adapter. LoadMoreActivitiesFinishedList appends a
 * later page to the same list and notifies that adapter. Both methods share mNearActivities, and
 * mRefreshCount lets a load-more reply detect that a reload began after it was sent, so it can
 * drop itself. Results return through the view callbacks, and each reply path past the stale check
 * calls refreshComplete to stop the list's indicator.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.NearActivitiesListAdapter;
import com.belvovio.propro.community.bean.NearActivities;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesFinishedPresenter {

    private Context context;

    private ActivitiesFinishedView view;

    private NearActivitiesListAdapter mNearActivitiesListAdapter;
    /**
     * Counts the first-page loads begun so far; a load-more captures this count when it is sent
     * and ignores its reply if the count has changed since.
     */
    private int mRefreshCount;

    /**
     * Cleared by each reload and appended to by both methods; it is the list the adapter is built
     * over.
     */
    private List<NearActivities> mNearActivities = new ArrayList<>();

    public ActivitiesFinishedPresenter(Context context, ActivitiesFinishedView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * type 表示活动状态，3：已结束的活动
     */
    public void showActivitiesFinishedList(final XRecyclerView mXRecyclerView, String pageIndex, String pageSize, String type) {
        // Incrementing first makes any load-more still in flight discard its reply, so its rows
        // never append to the new list.
        mRefreshCount++;
        // Clearing and notifying here empties the visible list at once instead of leaving old rows
        // on screen while the new page loads.
        if (!mNearActivities.isEmpty()) {
            mNearActivities.clear();
            if (mNearActivitiesListAdapter != null) {
                mNearActivitiesListAdapter.notifyDataSetChanged();
            }
        }
        // Shows the loading view before queuing, so a retry from the state or empty view also
        // shows progress.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // The query carries the page index, page size and type exactly as passed, for example "1",
        // "10" and "3" from the fragment.
        StringRequest request = new StringRequest
                (Request.Method.GET, "http://community-api.example:8083/api/activity/api/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&status=" + type,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // getBoolean throws JSONException when success is missing, and
                                    // the catch below turns that into a failed request.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = (JSONObject) jsonArray.opt(i);
                                            NearActivities activities = new NearActivities();
                                            // getString throws for any missing key, so a single
                                            // incomplete entry sends the whole reply to the catch
                                            // below.
                                            activities.setId(json.getString("id"));
                                            activities.setTheme(json.getString("theme"));
                                            activities.setStart_date(json.getString("start_date"));
                                            activities.setStop_date(json.getString("stop_date"));
                                            activities.setAddress(json.getString("address"));
                                            activities.setCost_price(json.getString("cost_price"));
                                            activities.setCover_uri(json.getString("cover_uri"));
                                            activities.setStatus(json.getString("status"));
                                            mNearActivities.add(activities);
                                        }
                                        // Each first page gets a new adapter over the shared list,
                                        // and this is the adapter that later load-mores notify.
                                        mNearActivitiesListAdapter = new NearActivitiesListAdapter(context, mNearActivities, "3");
                                        mXRecyclerView.verticalLayoutManager().setAdapter(mNearActivitiesListAdapter);
                                        mXRecyclerView.refreshComplete();
                                        // An empty result array still counts as success from the
                                        // server, so the list size decides between the empty view
                                        // and the content view.
                                        if (mNearActivities.isEmpty()) {
                                            view.empty();
                                        } else {
                                            view.success();
                                        }
                                    } else {
                                        mXRecyclerView.refreshComplete();
                                        // When success is false the server's message is shown; a
                                        // missing message key throws and falls into the catch
                                        // instead.
                                        view.failed(jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    //请求失败，点击刷新
                                    mXRecyclerView.refreshComplete();
                                    view.failed("请求失败，点击刷新");
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP errors arrive here instead of in onResponse, so the
                        // view gets a fixed connection hint.
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        //请检查网络连接
                        mXRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {

        };
        // The request is queued asynchronously, so this method returns before either listener
        // runs.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


    //加载更多
    public void LoadMoreActivitiesFinishedList(final XRecyclerView mXRecyclerView, String pageIndex, String pageSize, String type) {
        // Snapshot of the counter at send time, for example 4; a pull-to-refresh before the reply
        // raises it to 5, and the reply is then dropped.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest
                (Request.Method.GET, "http://community-api.example:8083/api/activity/api/list?pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&status=" + type,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // A stale reply returns without calling refreshComplete or failed,
                                // because the newer reload now owns the list and its indicators.
                                if (refreshCount != mRefreshCount) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(s);

                                    boolean success = jsonObject.getBoolean("success");

                                    if (success) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = (JSONObject) jsonArray.opt(i);
                                            NearActivities activities = new NearActivities();
                                            activities.setId(json.getString("id"));
                                            activities.setTheme(json.getString("theme"));
                                            activities.setStart_date(json.getString("start_date"));
                                            activities.setStop_date(json.getString("stop_date"));
                                            activities.setAddress(json.getString("address"));
                                            activities.setCost_price(json.getString("cost_price"));
                                            activities.setCover_uri(json.getString("cover_uri"));
                                            activities.setStatus(json.getString("status"));
                                            mNearActivities.add(activities);
                                        }
                                        // Reuses the adapter from the last first-page load.
                                        // Notifying it redraws the list with the appended
                                        // items.
                                        if (mNearActivitiesListAdapter != null) {
                                            mNearActivitiesListAdapter.notifyDataSetChanged();
                                        }
                                        mXRecyclerView.refreshComplete();
                                        // Only an empty page marks the end of data. If pageSize is
                                        // 10 and 4 items come back, no end marker is shown, and
                                        // one more load-more is needed before the footer appears.
                                        if (jsonArray.length() == 0) {
                                            mXRecyclerView.loadMoreNoData("已经到底啦");
                                        }
                                    } else {
                                        mXRecyclerView.refreshComplete();
                                        // failed runs while the fragment's page is already raised,
                                        // so the fragment steps the page back and shows a toast
                                        // instead of replacing the list.
                                        view.failed(jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mXRecyclerView.refreshComplete();
                                    view.failed("请求失败，点击刷新");
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // This repeats the stale check in onResponse, so an outdated error cannot
                        // swap a freshly reloaded first page for the state view.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        //请检查网络连接
                        mXRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
