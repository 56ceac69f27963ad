/*
 * Loads the camera list from a paged POST endpoint, sending the token as a header and area,
 * channel and paging as form fields, and keeps the rows in mMonitorLists for
 * MonitoringListAdapter. showMonitoringList starts over: it bumps mRefreshCount, empties the list,
 * and on a reply with code "200" fills it and builds a new adapter. loadMoreMonitoringList appends
 * to the same list and notifies the adapter, but drops its reply if a fresh load began after it
 * was sent. Code "403" goes to failureToken, and other codes, parse errors and network errors go
 * to failed.
 */
package com.belvovio.propro.propro.w_loT.monitor;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MonitoringListAdapter;
import com.belvovio.propro.propro.bean.MonitorList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringControlPresenter {
    private Context context;
    private MonitoringControlView view;
    /**
     * The list handed to the adapter; later clear and add calls on it are followed by
     * notifyDataSetChanged or by building a new adapter.
     */
    private List<MonitorList> mMonitorLists=new ArrayList<>();
    /**
     * Generation counter: each showMonitoringList adds one, and a load-more reply is used only if
     * the counter still equals the value it captured. Example: a load-more sent at 2 is followed
     * by a refresh that makes it 3, so the late page-2 reply is discarded instead of being
     * appended to the new results.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful reply; replaced on each successful fresh load.
     */
    private MonitoringListAdapter mMonitoringListAdapter;


    public MonitoringControlPresenter(Context context, MonitoringControlView view) {
        this.context = context;
        this.view = view;
    }

    public void showMonitoringList(XRecyclerView rv, String token, String areaName, String channelName, String pageIndex, String pageSize) {
        mRefreshCount++;
        // Empties the shown rows at once so a new search does not keep displaying old results
        // while loading; the adapter is notified only if one already exists.
        if (!mMonitorLists.isEmpty()){
            mMonitorLists.clear();
            if (mMonitoringListAdapter != null) {
                mMonitoringListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://uat.saas-platform.example/saasiot/app-xwg/camera/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        // Cleared again because two fresh loads can both succeed; without this,
                        // the rows of both replies would end up in one list.
                        mMonitorLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            MonitorList monitorList = new MonitorList();
                            // Each element needs id, channel_name and capture_img; a missing key
                            // throws JSONException, and the whole page is then reported as failed.
                            monitorList.setId(jsonObject1.getString("id"));
                            monitorList.setChannel_name(jsonObject1.getString("channel_name"));
                            monitorList.setCapture_img(jsonObject1.getString("capture_img"));
                            mMonitorLists.add(monitorList);
                        }
                        mMonitoringListAdapter=new MonitoringListAdapter(context,mMonitorLists);
                        // Passes 3 to the library's gridLayoutManager before the new adapter is
                        // set.
                        rv.gridLayoutManager(3);
                        rv.setAdapter(mMonitoringListAdapter);
                        // Called on every outcome of a fresh load, so the pull-to-refresh
                        // indicator always stops.
                        rv.refreshComplete();
                        // Empty here means a "200" reply whose list had no items, which shows the
                        // LoadingLayout's empty state.
                        if (mMonitorLists.isEmpty()) {
                            view.empty();
                        }else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        rv.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        rv.refreshComplete();
                        view.failed("请求失败，点击刷新");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                rv.refreshComplete();
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("areaName", areaName);
                params.put("channelName", channelName);
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void loadMoreMonitoringList(XRecyclerView rv, String token, String areaName, String channelName, String pageIndex, String pageSize) {
        // Captures the generation when this request is built; both callbacks compare it before
        // touching the list or the view.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://uat.saas-platform.example/saasiot/app-xwg/camera/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            MonitorList monitorList = new MonitorList();
                            monitorList.setId(jsonObject1.getString("id"));
                            monitorList.setChannel_name(jsonObject1.getString("channel_name"));
                            monitorList.setCapture_img(jsonObject1.getString("capture_img"));
                            mMonitorLists.add(monitorList);
                        }
                        // The adapter is still null if no fresh load has succeeded yet, so it is
                        // created here over mMonitorLists.
                        if (mMonitoringListAdapter == null) {
                            mMonitoringListAdapter = new MonitoringListAdapter(context, mMonitorLists);
                            rv.gridLayoutManager(3);
                            rv.setAdapter(mMonitoringListAdapter);
                        } else {
                            mMonitoringListAdapter.notifyDataSetChanged();
                        }
                        rv.refreshComplete();
                        // A page with no items ends paging, and the text passed to loadMoreNoData
                        // is shown in the list.
                        if (jsonArray.length()==0){
                            rv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // No refreshComplete here: the activity's failed calls it, because page is
                        // above 1 on every load-more.
                        view.failed("请求失败，点击刷新");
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
                view.failed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("areaName", areaName);
                params.put("channelName", channelName);
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
