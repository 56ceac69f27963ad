/*
 * Fetches the user's camera list with Volley, parses each reply into MonitorList items and shows
 * them through a grid adapter while reporting loading, empty, content or failure to the view. A
 * full reload clears the shared list and rebuilds the adapter; load-more appends to the same list
 * and reuses the adapter. A reload counter shared by both paths lets a load-more reply that
 * arrives after a newer reload began be dropped instead of appended to the fresh list.
 */
package com.belvovio.propro.community.f_intelligent.monitor;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MonitoringListAdapter;
import com.belvovio.propro.community.bean.MonitorList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringControlPresenter {

    private Context context;
    private MonitoringControlView view;
    private MonitoringListAdapter mMonitoringListAdapter;
    /**
     * Backing list given to each adapter; both paths change it in place and then rebuild or notify
     * the adapter.
     */
    private List<MonitorList> mMonitorLists = new ArrayList<>();
    /**
     * Number of reloads started, e.g. a load-more sent at count 1 whose reply arrives after a
     * pull-to-refresh raised it to 2 is ignored.
     */
    private int mRefreshCount;

    public MonitoringControlPresenter(Context context, MonitoringControlView view) {
        this.context = context;
        this.view = view;
    }

    public void showMonitoringList(final XRecyclerView xRecyclerView, String userId, String pageIndex, String pageSize) {
        // Bumped first so any load-more still in flight is invalidated by this reload.
        mRefreshCount++;
        // Clearing and notifying the old adapter empties the grid at once instead of after the
        // reply; on the first call no adapter exists yet.
        if (!mMonitorLists.isEmpty()){
            mMonitorLists.clear();
            if (mMonitoringListAdapter != null) {
                mMonitoringListAdapter.notifyDataSetChanged();
            }
        }

        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://uat.saas.service.example/saasiot/api/camera/list?userId=" + userId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;

        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    //请求成功
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getBoolean throws JSONException when the flag is absent, which is
                            // handled by the catch branch below.
                            boolean success = json.getBoolean("success");
                            if (success) {
                                JSONObject result = json.getJSONObject("result");
                                JSONArray list = result.getJSONArray("list");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject jsonob = (JSONObject) list.opt(i);
                                    MonitorList monitorList = new MonitorList();
                                    // All five fields are required: a missing key in any item
                                    // throws JSONException and the whole reply is reported as
                                    // failed.
                                    monitorList.setId(jsonob.getString("id"));
                                    monitorList.setChannel_name(jsonob.getString("channel_name"));
                                    monitorList.setArea_name(jsonob.getString("area_name"));
                                    monitorList.setCapture_img(jsonob.getString("capture_img"));
                                    monitorList.setStream_url(jsonob.getString("stream_url"));

                                    mMonitorLists.add(monitorList);
                                }

                                // Each reload attaches a new adapter over the same list, setting
                                // the grid to three columns first.
                                mMonitoringListAdapter = new MonitoringListAdapter(context, mMonitorLists);
                                xRecyclerView.gridLayoutManager(3);
                                xRecyclerView.setAdapter(mMonitoringListAdapter);
                                // Every outcome of a reload, the failure branches included, ends
                                // the pull-to-refresh indicator so the header stops spinning.
                                xRecyclerView.refreshComplete();
                                // A successful reply with no items shows the empty state rather
                                // than the grid.
                                if (mMonitorLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }

                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed("请求失败，点击刷新");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }

                },
                new Response.ErrorListener() {
                    //请求失败
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport and HTTP errors are logged with their cause and shown with a
                        // shorter message than the parse-failure branches.
                        Log.e("aaa", error.getMessage(), error);
                        xRecyclerView.refreshComplete();
                        view.failed("请求失败");
                    }

                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    public void loadMoreMonitoringList(final XRecyclerView xRecyclerView, String userId, String pageIndex, String pageSize) {
        // Reload count at send time, compared when the reply arrives.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://uat.saas.service.example/saasiot/api/camera/list?userId=" + userId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;

        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    //请求成功
                    @Override
                    public void onResponse(String response) {
                        // Drops replies for a list that a newer reload has cleared; otherwise page
                        // 2 of the old list would be appended after page 1 of the new one.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            boolean success = json.getBoolean("success");
                            if (success) {
                                JSONObject result = json.getJSONObject("result");
                                JSONArray list = result.getJSONArray("list");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject jsonob = (JSONObject) list.opt(i);
                                    MonitorList monitorList = new MonitorList();
                                    monitorList.setId(jsonob.getString("id"));
                                    monitorList.setChannel_name(jsonob.getString("channel_name"));
                                    monitorList.setArea_name(jsonob.getString("area_name"));
                                    monitorList.setCapture_img(jsonob.getString("capture_img"));
                                    monitorList.setStream_url(jsonob.getString("stream_url"));

                                    mMonitorLists.add(monitorList);
                                }

                                // The null branch covers a load-more before any reload reply built
                                // the adapter, setting up the three-column grid itself.
                                if (mMonitoringListAdapter == null) {
                                    mMonitoringListAdapter = new MonitoringListAdapter(context, mMonitorLists);
                                    xRecyclerView.gridLayoutManager(3);
                                    xRecyclerView.setAdapter(mMonitoringListAdapter);
                                } else {
                                    mMonitoringListAdapter.notifyDataSetChanged();
                                }
                                xRecyclerView.refreshComplete();

                                //判断是否加载到底
                                if (list.length() == 0){
                                    // Only an empty page marks the end of the data and shows the
                                    // footer's no-more-data text; a short page such as 4 of 10
                                    // items does not.
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }

                            } else {
                                // Failures here leave the list and the items already shown in
                                // place.
                                view.failed("请求失败，点击刷新");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }

                },
                new Response.ErrorListener() {
                    //请求失败
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same staleness check as the success path, so an old load-more error
                        // cannot overwrite the state set by a newer reload.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请求失败");
                    }

                }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

}
