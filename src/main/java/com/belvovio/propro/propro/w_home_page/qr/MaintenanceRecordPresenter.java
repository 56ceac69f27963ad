/*
 * Sends GET requests through the shared Volley queue, with the user token in a "token" header, and
 * turns the JSON replies into MaintenanceRecordView callbacks. Each reply checks "code": "200" is
 * success, "403" goes to failureToken, and any other code reports the server's "message". Parse
 * errors and network errors report fixed messages. The record list and its adapter live here:
 * ShowRecordList clears the list and refills it from the page it is given, while
 * loadMoreRecordList appends to the same list. mRefreshCount ties each load-more reply to the
 * refresh before it, so replies to requests started before a newer refresh are dropped.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MaintenanceRecordAdapter;
import com.belvovio.propro.propro.bean.MaintenanceRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceRecordPresenter {
    private MaintenanceRecordView view;
    private Context context;
    /**
     * A single list object, shared by both list methods and by the adapter built over it, so
     * changing it and then notifying the adapter updates the rows.
     */
    private List<MaintenanceRecordList> mMaintenanceRecordLists = new ArrayList<>();
    /**
     * Generation counter, bumped by every ShowRecordList call; loadMoreRecordList snapshots it
     * when it starts.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful reply to ShowRecordList, which creates it.
     */
    private MaintenanceRecordAdapter mMaintenanceRecordAdapter;

    public MaintenanceRecordPresenter(Context context, MaintenanceRecordView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * URL-encodes a query value as UTF-8, so characters such as spaces or '&' cannot break the
     * query string; for example, "a b&c" becomes "a+b%26c". String.valueOf turns a null value into
     * the text "null". UTF-8 is always available in Java, so the catch only rethrows as unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //设备基础信息
    public void showMaintenanceInfo(final String token, String deviceKey) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/engineer/device/baseInfo?deviceKey=" + encodeParam(deviceKey),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // org.json's getString on a nested object returns its JSON text,
                                // so an empty result object compares equal to "{}". All fields are
                                // then sent empty, which the screen shows as an unrecognized
                                // device.
                                if (jsonObject.getString("result").equals("{}")) {
                                    view.successInfo("", "", "", "", "");
                                } else {
                                    JSONObject object = jsonObject.getJSONObject("result");
                                    // The manufacturer argument is always empty. The stock-time
                                    // and warranty arguments come from use_time and use_years.
                                    view.successInfo(object.getString("install_address"), object.getString("code"), "", object.getString("use_time"), object.getString("use_years"));
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failedInfo(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failedInfo("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failedInfo("请检查网络连接");
            }
        }) {
            // The token is captured as final so this anonymous request can send it in a header
            // named "token".
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    //判断是否存在报修工单
    public void CheckOrder(final String token, String deviceKey) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/engineer/device/check/repairOrder?deviceKey=" + encodeParam(deviceKey),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject obj = jsonObject.getJSONObject("result");
                                // The order id is read only when exist is true; otherwise an empty
                                // id is passed.
                                if (obj.getBoolean("exist")) {
                                    view.checkOrder(obj.getBoolean("exist"), obj.getString("id"));
                                } else {
                                    view.checkOrder(obj.getBoolean("exist"), "");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.checkFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.checkFailed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.checkFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    //维修记录列表
    public void ShowRecordList(final XRecyclerView xRecyclerView, final String token, String deviceKey, String pageindex, String pageSize) {
        // Bumped first, so any load-more still in flight sees a different count when its reply
        // arrives and discards it.
        mRefreshCount++;
        // The old rows are cleared and the adapter notified right away, so stale records are not
        // shown while the loading state from view.start() is up.
        if (!mMaintenanceRecordLists.isEmpty()) {
            mMaintenanceRecordLists.clear();
            if (mMaintenanceRecordAdapter != null) {
                mMaintenanceRecordAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Only deviceKey is encoded; pageIndex and pageSize go into the URL as given.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/engineer/device/repairList?pageIndex=" + pageindex + "&pageSize=" + pageSize + "&deviceKey=" + encodeParam(deviceKey),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                JSONObject result = object.getJSONObject("result");
                                JSONArray array = result.getJSONArray("list");
                                // Each item must carry a work_img array. Only its first entry is
                                // kept, and optString(0) gives "" when the array is empty.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject temp = (JSONObject) array.opt(i);
                                    JSONArray img = temp.getJSONArray("work_img");
                                    MaintenanceRecordList maintenanceRecordList = new MaintenanceRecordList();
                                    maintenanceRecordList.setTaker_name(temp.getString("taker_name"));
                                    maintenanceRecordList.setWork_time(temp.getString("work_time"));
                                    maintenanceRecordList.setImg(img.optString(0));
                                    mMaintenanceRecordLists.add(maintenanceRecordList);
                                }
                                // A new adapter is built over the same list on every successful
                                // reply and set on the recycler view; load-more later notifies
                                // this adapter.
                                mMaintenanceRecordAdapter = new MaintenanceRecordAdapter(context, mMaintenanceRecordLists, "MaintenanceRecordActivity");
                                xRecyclerView.verticalLayoutManager().setAdapter(mMaintenanceRecordAdapter);
                                // Every reply path calls refreshComplete, so the pull-to-refresh
                                // indicator always stops.
                                xRecyclerView.refreshComplete();
                                // Because the list was cleared when the request started, emptiness
                                // here means this page returned no records.
                                if (mMaintenanceRecordLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (object.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(object.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(object.getString("message"));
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
                Log.e("sss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    public void loadMoreRecordList(final XRecyclerView xRecyclerView, final String token, String deviceKey, String pageindex, String pageSize) {
        // Snapshot of the generation at request time, compared when the reply arrives.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/engineer/device/repairList?pageIndex=" + pageindex + "&pageSize=" + pageSize + "&deviceKey=" + encodeParam(deviceKey),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // For example, if a refresh moves the count from 1 to 2 while this
                        // load-more (snapshot 1) is pending, its reply is ignored. Without this
                        // check, rows from the old list's next page would be appended to the
                        // freshly loaded one.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                JSONObject result = object.getJSONObject("result");
                                JSONArray array = result.getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject temp = (JSONObject) array.opt(i);
                                    JSONArray img = temp.getJSONArray("work_img");
                                    MaintenanceRecordList maintenanceRecordList = new MaintenanceRecordList();
                                    maintenanceRecordList.setTaker_name(temp.getString("taker_name"));
                                    maintenanceRecordList.setWork_time(temp.getString("work_time"));
                                    maintenanceRecordList.setImg(img.optString(0));
                                    mMaintenanceRecordLists.add(maintenanceRecordList);
                                }
                                // The adapter must already exist from a successful ShowRecordList
                                // reply before a load-more reply arrives.
                                mMaintenanceRecordAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // Only an empty page marks the end; a short, non-empty page does
                                // not. For example, after pages of 10, 10 and 3 records, the next
                                // page returns 0 and the footer shows the no-more-data text.
                                if (array.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                // Routed to failed(), where page > 1 makes the screen step page
                                // back and stop the load-more indicator.
                                view.failed(object.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A stale network error is dropped too, so it cannot roll back the page number of
                // a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);

    }
}
