/*
 * Fetches one user's finished maintenance tasks (query status=1) page by page through the shared
 * Volley queue, and feeds them to an XRecyclerView and a MaintenanceFinishView.
 * showMaintenanceFinishList starts a fresh load: it bumps a refresh counter, clears the shared
 * list, shows the loading state, and on success attaches a new adapter over that list.
 * LoadMoreMaintenanceFinishList appends later pages to the same list and only notifies the
 * existing adapter, so it relies on a successful full load having run first. Each load-more
 * records the counter when it is sent and drops its reply if a refresh has started since.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MaintenanceFinishAdapter;
import com.belvovio.propro.propro.bean.Maintenance;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceFinishPresenter {
    private Context context;
    private MaintenanceFinishView view;
    /**
     * Holds the rows for both load paths and is passed to each new adapter. Load-more relies on
     * appending here and then notifying that adapter.
     */
    private ArrayList<Maintenance> mMaintenances=new ArrayList<>();
    /**
     * Generation number raised by every full load. Load-more callbacks compare it with the value
     * they captured. For example, a load-more sent at 3 is followed by a pull-to-refresh that
     * makes it 4, so the late reply sees 3 != 4 and is ignored.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful full load, and replaced on each later one.
     */
    private MaintenanceFinishAdapter mMaintenanceFinishAdapter;

    public MaintenanceFinishPresenter(MaintenanceFinishView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Reloads the list from scratch for user id, starting at the given page, and reports the
     * outcome through the view.
     */
    public void showMaintenanceFinishList(final XRecyclerView recyclerView, String id,String page){
        // Raised before anything else, so any load-more still in flight is invalidated even if
        // this request later fails.
        mRefreshCount++;
        // Empties the old rows at once and tells the current adapter, so the list never draws
        // items that are no longer in the list.
        if(!mMaintenances.isEmpty()){
            mMaintenances.clear();
            if (mMaintenanceFinishAdapter != null) {
                mMaintenanceFinishAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // A GET with status=1. The id and page strings are placed directly into the query.
        StringRequest stringRequest=new StringRequest(Request.Method.GET, "http://api.service.example:8083/device/getTaskListInfo?id=" + id + "&pageIndex=" + page + "&status=1", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getBoolean throws JSONException when "success" is missing or not a boolean,
                    // which sends control to the catch below.
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                             // Each field is read with getString, so one item missing a field
                             // makes the whole page fail through the catch.
                             JSONObject jsonObject1= (JSONObject) jsonArray.opt(i);
                            Maintenance maintenance=new Maintenance(jsonObject1.getString("yearMonth"),jsonObject1.getString("spatial_location"),
                                    jsonObject1.getString("device_name"),jsonObject1.getString("id"));
                            mMaintenances.add(maintenance);
                        }
                        // A new adapter is built on every successful full load and set through
                        // verticalLayoutManager(). Load-more later notifies this instance.
                        mMaintenanceFinishAdapter=new MaintenanceFinishAdapter(context,mMaintenances);
                        recyclerView.verticalLayoutManager().setAdapter(mMaintenanceFinishAdapter);
                        recyclerView.refreshComplete();
                        // An empty first page shows the empty state; otherwise the content is
                        // shown.
                        if(mMaintenances.isEmpty()){
                            view.empty();
                        }else {
                            view.ShowMiantenanceFinishListSuccess();
                        }
                    }else {
                        // Failure reported by the server: the spinner stops and the server's
                        // message goes to the view.
                        String message=jsonObject.getString("message");
                        recyclerView.refreshComplete();
                        view.ShowMiantenanceFinishFailed(message);
                    }
                } catch (JSONException e) {
                    // Malformed body or missing field: the refresh is ended and a fixed retry
                    // message is shown instead of a server message.
                    e.printStackTrace();
                    recyclerView.refreshComplete();
                    view.ShowMiantenanceFinishFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP error: the spinner stops and the view gets a fixed connectivity
                // message.
                Log.e("ss",volleyError.getMessage(),volleyError);
                recyclerView.refreshComplete();
                view.ShowMiantenanceFinishFailed("请检查网络连接");
            }
        }){
        };
        // Volley runs the request asynchronously and delivers the callbacks on the main thread.
        // This method therefore returns before any result, and the callbacks may touch views and
        // the list directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the given page and appends its rows to the current list. The caller picks and tracks
     * the page number.
     */
    public void LoadMoreMaintenanceFinishList(final XRecyclerView recyclerView, String id, String page){
        // Snapshot of the refresh generation at send time, checked in both callbacks.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, "http://api.service.example:8083/device/getTaskListInfo?id=" + id + "&pageIndex=" + page + "&status=1", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A refresh has started since this request was sent, so these rows belong to an
                // older list and are discarded.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1= (JSONObject) jsonArray.opt(i);
                            Maintenance maintenance=new Maintenance(jsonObject1.getString("yearMonth"),jsonObject1.getString("spatial_location"),
                                    jsonObject1.getString("device_name"),jsonObject1.getString("id"));
                            mMaintenances.add(maintenance);
                        }
                        // Tells the shown adapter so the appended items are shown.
                        mMaintenanceFinishAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        // Tests only this page's size, not the whole list, so paging ends as soon
                        // as a page comes back empty.
                        if(jsonArray.length()==0){
                            recyclerView.loadMoreNoData();//监听到查询结果为空时执行
                        }
                    }else {
                        // Unlike the full load, these failure paths do not call refreshComplete,
                        // so ending the load-more state is left to the view's failure callback.
                        String message=jsonObject.getString("message");
                        view.ShowMiantenanceFinishFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowMiantenanceFinishFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stale errors are dropped as well, so a failure from an older list cannot reach
                // the view.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.ShowMiantenanceFinishFailed("请检查网络连接");
            }
        }){
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


}
