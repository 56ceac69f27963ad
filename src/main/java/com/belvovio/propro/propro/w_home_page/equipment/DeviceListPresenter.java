/*
 * Fetches device rooms for DeviceListFragment with Volley GET requests, parses each JSON page into
 * EquipmentMachineRoomList items and reports the outcome through DeviceListView. showList replaces
 * the whole list with page 1 and builds a new adapter. loadMoreList appends a later page to the
 * same list and refreshes the adapter that showList created. A counter raised by each showList
 * lets a load-more response that started before a refresh drop itself instead of appending to the
 * new list. Replies are read as code, message and result.records.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.EquipmentRoomListAdapter;
import com.belvovio.propro.propro.bean.EquipmentMachineRoomList;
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
 * @Description: 设备列表
 * @TODO: Presenter设备列表
 */

public class DeviceListPresenter {

    private Context context;

    private DeviceListView view;

    /**
     * A single backing list shared by both requests and by whichever adapter showList last
     * created. loadMoreList grows it in place.
     */
    private List<EquipmentMachineRoomList> mEquipmentMachineRoomLists = new ArrayList<>();
    /**
     * List generation: incremented on every showList and never reset.
     */
    private int mRefreshCount;

    /**
     * Stays null until the first successful showList response. loadMoreList's success path calls
     * notifyDataSetChanged on it, so load-more needs a prior successful first load.
     */
    private EquipmentRoomListAdapter mEquipmentRoomListAdapter;

    public DeviceListPresenter(Context context, DeviceListView view) {
        this.context = context;
        this.view = view;
    }

    public void showList(final XRecyclerView xRecyclerView, final String token, String infoName, String status, String pageIndex, String pageSize) {
        mRefreshCount++;
        // Empties the visible list at once and tells any existing adapter, so stale rows disappear
        // while the new request runs.
        if (!mEquipmentMachineRoomLists.isEmpty()) mEquipmentMachineRoomLists.clear();
        if (mEquipmentRoomListAdapter != null) mEquipmentRoomListAdapter.notifyDataSetChanged();
        view.start();
        VolleySingleton mVolleySingleton = VolleySingleton.getVolleySingleton(context);
        mVolleySingleton.getRequestQueue();
        // Only infoName is URL-encoded, so "A B" becomes "A%20B". status, pageIndex and pageSize
        // are appended as given.
        String url = "http://api.example:8083/app-wgb/engineer/DeviceRoom/listPage?infoName=" + Uri.encode(infoName) + "&status=" + status + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {//请求码正确
                                JSONArray result = jsonObject.getJSONObject("result").getJSONArray("records");
                                // Cleared again on the response, so if two first-page requests
                                // overlap, the later response replaces the earlier one's rows
                                // rather than adding to them.
                                mEquipmentMachineRoomLists.clear();
                                for (int i = 0; i < result.length(); i++) {
                                    // Each record must carry id, name, place, state and deviceKey.
                                    // A missing key throws JSONException, and the request is
                                    // reported as failed.
                                    JSONObject object = (JSONObject) result.opt(i);
                                    EquipmentMachineRoomList equipmentMachineRoomList = new EquipmentMachineRoomList();
                                    equipmentMachineRoomList.setId(object.getString("id"));
                                    equipmentMachineRoomList.setTitle(object.getString("name"));
                                    equipmentMachineRoomList.setContent(object.getString("place"));
                                    equipmentMachineRoomList.setStatus(object.getString("state"));
                                    equipmentMachineRoomList.setDeviceKey(object.getString("deviceKey"));
                                    mEquipmentMachineRoomLists.add(equipmentMachineRoomList);
                                }
                                // A fresh adapter over the same list is installed on every
                                // successful first load.
                                mEquipmentRoomListAdapter = new EquipmentRoomListAdapter(context, mEquipmentMachineRoomLists, "2");
                                xRecyclerView.verticalLayoutManager().setAdapter(mEquipmentRoomListAdapter);
                                //结束loading
                                xRecyclerView.refreshComplete();

                                // An empty records array shows the empty state; any row shows the
                                // content.
                                if (mEquipmentMachineRoomLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else {
                                // 403 ends with failureToken and any other code with failed, both
                                // carrying the server's message. Both paths stop the refresh
                                // spinner first.
                                if (jsonObject.getString("code").equals("403")) {
                                    xRecyclerView.refreshComplete();
                                    view.failureToken(jsonObject.getString("message"));
                                } else {
                                    xRecyclerView.refreshComplete();
                                    view.failed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or missing fields land here with a generic retry
                            // message.
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors stop the spinner and report a connection message through
                // failed.
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Each request sends the user's token in a header named token.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        mVolleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Fetches a later page and appends its records to the shared list. The fragment's page counter
     * supplies pageIndex.
     */
    public void loadMoreList(final XRecyclerView xRecyclerView, final String token, String infoName, String status, String pageIndex, String pageSize) {
        // Captures the current generation so the callbacks can tell whether a showList started
        // while this request was in flight.
        final int refreshCount = mRefreshCount;
        VolleySingleton mVolleySingleton = VolleySingleton.getVolleySingleton(context);
        mVolleySingleton.getRequestQueue();
        String url = "http://api.example:8083/app-wgb/engineer/DeviceRoom/listPage?infoName=" + Uri.encode(infoName) + "&status=" + status + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Suppose a load-more for page 2 is queued at generation 3, and the user
                        // then refreshes to generation 4. This response is ignored, so page-2 rows
                        // of the old query never join the new list.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {//请求码正确
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("records");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    EquipmentMachineRoomList equipmentMachineRoomList = new EquipmentMachineRoomList();
                                    equipmentMachineRoomList.setId(object.getString("id"));
                                    equipmentMachineRoomList.setTitle(object.getString("name"));
                                    equipmentMachineRoomList.setContent(object.getString("place"));
                                    equipmentMachineRoomList.setStatus(object.getString("state"));
                                    equipmentMachineRoomList.setDeviceKey(object.getString("deviceKey"));
                                    mEquipmentMachineRoomLists.add(equipmentMachineRoomList);
                                }
                                mEquipmentRoomListAdapter.notifyDataSetChanged();
                                //结束loading
                                xRecyclerView.refreshComplete();

                                // An empty page marks the end of the list with a no-more-data
                                // footer, and the rows already shown stay.
                                if (jsonArray.length() == 0) {
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else {
                                // These failure paths do not call refreshComplete. The fragment's
                                // failed does that when page is above 1.
                                if (jsonObject.getString("code").equals("403")) {
                                    view.failureToken(jsonObject.getString("message"));
                                } else {
                                    view.failed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same generation check as the success path, so a stale network error does not
                // roll back the page counter of a newer list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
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
        mVolleySingleton.addToRequestQueue(stringRequest);
    }

}
