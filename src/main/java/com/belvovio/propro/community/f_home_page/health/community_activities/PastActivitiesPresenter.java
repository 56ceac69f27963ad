/*
 * Fetches pages of activities from a remote list endpoint with Volley and shows them in an
 * XRecyclerView, reporting loading, empty, success and failure to a PastActivitiesView.
 * ShowNearActivitiesList does a full reload that replaces the rows of the shared list and installs
 * a new adapter. LoadMoreNearActivitiesList appends a further page to that same list. Both share
 * mNearActivities, the adapter and mRefreshCount: each full reload bumps the counter, and a
 * load-more reply that arrives after a newer reload has started is dropped. Callers pass the page
 * index, page size and status filter as strings that go straight into the query.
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

public class PastActivitiesPresenter {
    private PastActivitiesView view;
    private Context context;
    /**
     * Null until the first successful reply of either method. A full reload replaces it with a new
     * adapter, while load more only notifies the existing one, or creates it if none exists yet.
     */
    private NearActivitiesListAdapter mNearActivitiesListAdapter;
    /**
     * Generation number of full reloads. LoadMoreNearActivitiesList copies it when its request
     * starts and ignores the reply if the value has changed by then, so rows of an older page
     * never land in a freshly reloaded list.
     */
    private int mRefreshCount;
    /**
     * Single list shared by both methods and handed to every adapter this presenter creates, so
     * adding rows here and notifying the adapter is how new rows appear on screen.
     */
    private List<NearActivities> mNearActivities = new ArrayList<NearActivities>();

    public PastActivitiesPresenter(PastActivitiesView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 首次加载所有已结束活动列表
     *
     * @param xRecyclerView
     * @param pageIndex
     */
    public void ShowNearActivitiesList(final XRecyclerView xRecyclerView, String pageIndex, String pageSize, String stats) {
        // Bumped before the request is even sent, so any load-more reply already in flight is
        // discarded when it arrives.
        mRefreshCount++;
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://community.example:8083/api/activity/api/list?pageIndex=" +pageIndex+"&pageSize="+pageSize+"&status="+stats,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean success = object.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = object.getJSONArray("result");
                                // Old rows are cleared only once a successful reply arrives, so a
                                // failed reload leaves the previous list on screen. The adapter is
                                // notified at once so it does not keep showing rows that are gone
                                // from the list.
                                if (!mNearActivities.isEmpty()) {
                                    mNearActivities.clear();
                                    if (mNearActivitiesListAdapter != null) {
                                        mNearActivitiesListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Each entry must carry all eight string keys. If one is missing,
                                // getString throws JSONException and the whole reload is reported
                                // through the catch below with a generic failure message.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    NearActivities nearActivities = new NearActivities();
                                    nearActivities.setId(jsonObject.getString("id"));//主键Id
                                    nearActivities.setTheme(jsonObject.getString("theme"));//活动主题
                                    nearActivities.setStart_date(jsonObject.getString("start_date"));//开始时间
                                    nearActivities.setStop_date(jsonObject.getString("stop_date"));//结束时间
                                    nearActivities.setAddress(jsonObject.getString("address"));//活动地址
                                    nearActivities.setCost_price(jsonObject.getString("cost_price"));//费用
                                    nearActivities.setCover_uri(jsonObject.getString("cover_uri"));//封面图
                                    nearActivities.setStatus(jsonObject.getString("status"));//状态
                                    mNearActivities.add(nearActivities);
                                }
                                // A new adapter over the same list is installed on every
                                // successful reload. Load more reuses whichever adapter was set
                                // last.
                                mNearActivitiesListAdapter = new NearActivitiesListAdapter(context, mNearActivities, "2");
                                xRecyclerView.verticalLayoutManager().setAdapter(mNearActivitiesListAdapter);
                                // Ends the pull-to-refresh animation. Every outcome of a full
                                // reload does this, including the failure branch, the catch and
                                // the error listener.
                                xRecyclerView.refreshComplete();
                                // A successful reply with an empty result array shows the empty
                                // state, not the content. For example, a status filter that
                                // matches nothing gives zero rows and calls view.empty().
                                if (mNearActivities.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or when a required key is missing.
                            // Both cases end the refresh and show one fixed retry message.
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * 加载更多已结束活动列表
     *
     * @param xRecyclerView
     * @param pageIndex
     */
    public void LoadMoreNearActivitiesList(final XRecyclerView xRecyclerView, String pageIndex, String pageSize, String stats) {
        // Stamp taken when the request is made and compared in both listeners. Example: load more
        // starts with the count at 1, then the user pulls to refresh (count 2), then the page
        // reply arrives; 1 != 2, so the reply is ignored.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://community.example:8083/api/activity/api/list?pageIndex=" +pageIndex+"&pageSize="+pageSize+"&status="+stats,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean success = object.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = object.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    NearActivities nearActivities = new NearActivities();
                                    nearActivities.setId(jsonObject.getString("id"));    //主键Id
                                    nearActivities.setTheme(jsonObject.getString("theme"));//活动主题
                                    nearActivities.setStart_date(jsonObject.getString("start_date"));//开始时间
                                    nearActivities.setStop_date(jsonObject.getString("stop_date"));//结束时间
                                    nearActivities.setAddress(jsonObject.getString("address"));//活动地址
                                    nearActivities.setCost_price(jsonObject.getString("cost_price"));//费用
                                    nearActivities.setCover_uri(jsonObject.getString("cover_uri"));//封面图
                                    nearActivities.setStatus(jsonObject.getString("status"));//状态
                                    mNearActivities.add(nearActivities);
                                }
                                // The adapter can still be null if load more succeeds before any
                                // full reload has. In that case it is created here; otherwise
                                // notifying is enough, because the rows were added to the list the
                                // adapter already holds.
                                if (mNearActivitiesListAdapter == null) {
                                    mNearActivitiesListAdapter = new NearActivitiesListAdapter(context, mNearActivities, "2");
                                    xRecyclerView.verticalLayoutManager().setAdapter(mNearActivitiesListAdapter);
                                } else {
                                    mNearActivitiesListAdapter.notifyDataSetChanged();
                                }
                                xRecyclerView.refreshComplete();
                                // An empty page means the server has no further rows, so the
                                // recycler switches its footer to the no-more-data state with a
                                // fixed message.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                // A load-more failure goes through the same failed callback as a
                                // full reload, but this path does not call refreshComplete itself.
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
