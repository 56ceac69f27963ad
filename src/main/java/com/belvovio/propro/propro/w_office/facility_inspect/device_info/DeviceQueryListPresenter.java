/*
 * Fetches one page of facility records with a GET request that carries the caller's token as a
 * header, parses the JSON reply into DeviceInfoList items and reports the outcome to the view.
 * Both methods share one backing list and adapter. showDeviceQueryList empties the list and then
 * builds a fresh adapter from the reply, while loadMoreDeviceQueryList appends to the same list
 * and only notifies the existing adapter, so a first load must have succeeded before load-more is
 * called. A reply code of "200" means success, "403" a rejected token, and any other code a
 * failure with the server's message.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.DeviceQueryListAdapter;
import com.belvovio.propro.propro.bean.DeviceInfoList;
import com.belvovio.propro.util.VolleyErrorUtil;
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
 * Description：设施巡检 -> 设施巡检查询 -> 设施巡检列表页
 */

public class DeviceQueryListPresenter {

    private Context context;

    private DeviceQueryListView view;

    /**
     * Holds every record loaded since the last reset. The adapter wraps this same list, so
     * clearing or appending here changes what it shows once it is notified.
     */
    private List<DeviceInfoList> mDeviceInfoLists = new ArrayList<>();
    private DeviceQueryListAdapter mDeviceQueryListAdapter;

    public DeviceQueryListPresenter(Context context, DeviceQueryListView view) {
        this.context = context;
        this.view = view;
    }

    public void showDeviceQueryList(final XRecyclerView xrclv, final String token, String comId, String projectId,String systemId,String deviceId,String deviceCode, String pageIndex, String pageSize) {
        // Emptying the list and notifying the current adapter clears the screen before a reload,
        // so old rows never sit beside new ones. Before the first success there is no adapter to
        // notify.
        if (!mDeviceInfoLists.isEmpty()) {
            mDeviceInfoLists.clear();
            if (mDeviceQueryListAdapter != null) {
                mDeviceQueryListAdapter.notifyDataSetChanged();
            }
        }

        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Every filter and paging value is percent-encoded before being joined into the query
        // string, so spaces or ampersands in a device code cannot split the parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/archives/device/list?compId=" + Uri.encode(comId) + "&projectId=" + Uri.encode(projectId)+"&systemId="+Uri.encode(systemId)+ "&deviceId=" + Uri.encode(deviceId)+"&deviceCode="+Uri.encode(deviceCode) + "&pageIndex="+ Uri.encode(pageIndex)+"&pageSize="+ Uri.encode(pageSize),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject js = new JSONObject(s);
                            // The status is a string field in the body, not the HTTP status.
                            // getString throws JSONException when code, message, result or any
                            // item field is missing, which ends in the catch below.
                            if (js.getString("code").equals("200")) {
                                JSONArray result = js.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) result.opt(i);
                                    DeviceInfoList deviceInfoList=new DeviceInfoList();
                                    deviceInfoList.setId(jsonObject.getString("id"));
                                    deviceInfoList.setProjectName(jsonObject.getString("projectName"));
                                    deviceInfoList.setSystemName(jsonObject.getString("systemName"));
                                    deviceInfoList.setName(jsonObject.getString("name"));
                                    deviceInfoList.setCode(jsonObject.getString("code"));
                                    mDeviceInfoLists.add(deviceInfoList);
                                }

                                // A new adapter is set only after all items are added, so the list
                                // always starts from the rebuilt data.
                                mDeviceQueryListAdapter = new DeviceQueryListAdapter(context, mDeviceInfoLists);
                                xrclv.verticalLayoutManager().setAdapter(mDeviceQueryListAdapter);
                                xrclv.refreshComplete();

                                // Emptiness is checked after the loop. A "200" reply with an empty
                                // result array shows the empty state, whose click listener in the
                                // activity retries page 1.
                                if (mDeviceInfoLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (js.getString("code").equals("403")) {
                                // Each failure path also ends the refresh indicator before
                                // reporting, as the success path does, so the pull-to-refresh
                                // header stops.
                                xrclv.refreshComplete();
                                view.failureToken(js.getString("message"));
                            } else {
                                xrclv.refreshComplete();
                                view.failed(js.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xrclv.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport failures such as no connection or an HTTP error status arrive here
                // instead of onResponse. The error and context are passed to VolleyErrorUtil
                // before the generic network message is shown.
                Log.e("AAA", volleyError.getMessage(), volleyError);
                VolleyErrorUtil.checkError(volleyError, context);
                xrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };

        // 将请求加入全局队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    /**
     * Requests the next page with the same filters and appends its items. Unlike
     * showDeviceQueryList, it leaves the list and the loading state untouched before sending, so
     * earlier pages stay visible.
     */
    public void loadMoreDeviceQueryList(final XRecyclerView xrclv, final String token, String comId, String projectId,String systemId,String deviceId,String deviceCode, String pageIndex, String pageSize) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/archives/device/list?compId=" + Uri.encode(comId) + "&projectId=" + Uri.encode(projectId)+"&systemId="+Uri.encode(systemId)+ "&deviceId=" + Uri.encode(deviceId)+"&deviceCode="+Uri.encode(deviceCode) + "&pageIndex="+ Uri.encode(pageIndex)+"&pageSize="+ Uri.encode(pageSize),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject js = new JSONObject(s);
                            if (js.getString("code").equals("200")) {
                                JSONArray result = js.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) result.opt(i);
                                    DeviceInfoList deviceInfoList=new DeviceInfoList();
                                    deviceInfoList.setId(jsonObject.getString("id"));
                                    deviceInfoList.setProjectName(jsonObject.getString("projectName"));
                                    deviceInfoList.setSystemName(jsonObject.getString("systemName"));
                                    deviceInfoList.setName(jsonObject.getString("name"));
                                    deviceInfoList.setCode(jsonObject.getString("code"));
                                    mDeviceInfoLists.add(deviceInfoList);
                                }

                                // Only the existing adapter is notified, so rows already shown
                                // keep their place and the new ones follow them.
                                mDeviceQueryListAdapter.notifyDataSetChanged();
                                xrclv.refreshComplete();

                                // Only an empty page marks the end. For example, 25 records at
                                // page size 10 give pages of 10, 10 and 5, and the request for
                                // page 4 returns none, which shows the end-of-data footer.
                                if (result.length() == 0) {
                                    xrclv.loadMoreNoData("已经到底啦");
                                }
                            } else if (js.getString("code").equals("403")) {
                                // On failure, the activity's failed() sees page above 1 and steps
                                // it back while keeping the loaded rows, so the next load-more
                                // asks for the same page again.
                                view.failureToken(js.getString("message"));
                            } else {
                                view.failed(js.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA", volleyError.getMessage(), volleyError);
                VolleyErrorUtil.checkError(volleyError, context);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };

        // 将请求加入全局队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
