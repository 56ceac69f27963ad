/*
 * Fetches pages of device repair records with Volley GET requests and turns each JSON entry into a
 * MaintenanceRecordList item for the list widget. ShowHistoryList builds a fresh list and adapter
 * for page 1 and reports loading, empty, success or failure to the view. loadMoreHistoryList
 * appends to that same list and notifies the existing adapter, so it can only run after
 * ShowHistoryList has produced one. Both send the user token as a "token" header. Code 403 maps to
 * failureToken, and other codes, JSON errors and network errors map to failed.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MaintenanceRecordAdapter;
import com.belvovio.propro.propro.bean.MaintenanceRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter {
    /**
     * Set by each successful first-page load and null before then; load-more calls
     * notifyDataSetChanged on it.
     */
    private MaintenanceRecordAdapter mMaintenanceRecordAdapter;
    /**
     * Shared by both methods: replaced on each first-page success and appended to by load-more.
     */
    private List<MaintenanceRecordList> mMaintenanceRecordLists=new ArrayList<>();
    private Context context;
    private HistoryView view;

    public HistoryPresenter(Context context,HistoryView view){
        this.context=context;
        this.view=view;
    }

    /**
     * pageIndex and pageSize are strings placed into the query as given.
     */
    public void ShowHistoryList(final XRecyclerView xRecyclerView, final String token,String deviceName,String pageIndex,String pageSize) {
        // Shows the loading state before the request goes out.
        view.start();
        // The return value is unused; the request is queued through addToRequestQueue at the end.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Only deviceName is passed through Uri.encode, so spaces and non-ASCII text survive in
        // the query; for example "pump 1" becomes "pump%201".
        StringRequest stringRequest = new StringRequest(Request.Method.GET,  "http://api.example:8083/app-wgb/engineer/device/repair/dynamic?pageIndex="+pageIndex+"&pageSize="+pageSize+"&deviceName="+Uri.encode(deviceName),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as a string, and getString turns a numeric 200
                            // into "200".
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray list=jsonObject.getJSONObject("result").getJSONArray("list");
                                // A new list for every first-page load, so later load-mores append
                                // only to the current search's results.
                                mMaintenanceRecordLists = new ArrayList<>();
                                for (int i=0;i<list.length();i++){
                                    JSONObject obj = (JSONObject) list.opt(i);
                                    JSONArray imgList=obj.getJSONArray("work_img");
                                    MaintenanceRecordList maintenanceRecordList=new MaintenanceRecordList();
                                    maintenanceRecordList.setTaker_name(obj.getString("taker_name"));
                                    maintenanceRecordList.setWork_time(obj.getString("work_time"));
                                    // Only the first work image is kept, and an empty array gives
                                    // an empty image string.
                                    if(imgList.length()==0){
                                        maintenanceRecordList.setImg("");
                                    }else {
                                        maintenanceRecordList.setImg(imgList.opt(0).toString());
                                    }
                                    maintenanceRecordList.setDevice_key(obj.getString("device_key"));
                                    mMaintenanceRecordLists.add(maintenanceRecordList);
                                }
                                mMaintenanceRecordAdapter = new MaintenanceRecordAdapter(context, mMaintenanceRecordLists,"HistoryActivity");
                                xRecyclerView.verticalLayoutManager().setAdapter(mMaintenanceRecordAdapter);
                                // Ends the pull-to-refresh indicator. Every branch of this
                                // listener does the same.
                                xRecyclerView.refreshComplete();
                                // A successful reply with no rows shows the empty state, whose
                                // click retries.
                                if (mMaintenanceRecordLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            // Parse failures, including a missing key, become a retry prompt in
                            // the error state.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when sending, so every request carries the token header.
                Map<String, String> headers = new HashMap();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Unlike ShowHistoryList, this never calls start(), so the current list stays on screen while
     * the next page loads.
     */
    public void loadMoreHistoryList(final XRecyclerView xRecyclerView, String token, String deviceName, String pageIndex,String pageSize) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,  "http://api.example:8083/app-wgb/engineer/device/repair/dynamic?pageIndex="+pageIndex+"&pageSize="+pageSize+"&deviceName="+Uri.encode(deviceName),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray list=jsonObject.getJSONObject("result").getJSONArray("list");
                                for (int i=0;i<list.length();i++){
                                    JSONObject obj = (JSONObject) list.opt(i);
                                    JSONArray imgList=obj.getJSONArray("work_img");
                                    MaintenanceRecordList maintenanceRecordList=new MaintenanceRecordList();
                                    maintenanceRecordList.setTaker_name(obj.getString("taker_name"));
                                    maintenanceRecordList.setWork_time(obj.getString("work_time"));
                                    if(imgList.length()==0){
                                        maintenanceRecordList.setImg("");
                                    }else {
                                        maintenanceRecordList.setImg(imgList.opt(0).toString());
                                    }
                                    maintenanceRecordList.setDevice_key(obj.getString("device_key"));
                                    mMaintenanceRecordLists.add(maintenanceRecordList);
                                }
                                // The adapter holds the list appended to above, so notifying it is
                                // enough to show the new rows.
                                mMaintenanceRecordAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // An empty page means no more data, and the widget shows its
                                // end-of-list footer.
                                if(list.length()==0){
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                // This branch does not call refreshComplete;
                                // HistoryActivity.failed does so itself when page is above 1.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                                view.failed("请求失败，点击刷新");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Network failures go to the same failed path, which rolls the page counter back
                // in the activity.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
