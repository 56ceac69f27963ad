/*
 * Fetches one user's inspection records with status 0, one page per GET request on the shared
 * Volley queue. All rows are kept in one list behind an InspectionProcessAdapter. A full load
 * clears that list, shows loading, and on success installs a fresh adapter, then reports empty or
 * content to the view. Load-more appends a page to the same list and notifies the existing
 * adapter, so it needs a prior successful full load. mRefreshCount is raised by each full load,
 * and load-more callbacks that captured an older value do nothing.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.InspectionProcessAdapter;
import com.belvovio.propro.propro.bean.Inspection;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionProcessPresenter {
    private InspectionProcessView view;
    private Context context;
    /**
     * Created anew by each successful full load, and notified by load-more.
     */
    private InspectionProcessAdapter mInspectionProcessAdapter;
    /**
     * Shared by both load paths and handed to every adapter, so rows appended later show after
     * notifyDataSetChanged.
     */
    private ArrayList<Inspection> mInspections =new ArrayList<>();
    /**
     * Generation counter that lets load-more responses detect a full reload started after they
     * were sent.
     */
    private int mRefreshCount;
    public InspectionProcessPresenter(InspectionProcessView view,Context context)
    {
        this.view = view;
        this.context = context;
    }
    /**
     * page is put into the query as given; the fragment passes "1" on every call of this method.
     */
    public void showInspectionProcessList(final XRecyclerView mRclvInspectionProcess, String userId, String page){
        mRefreshCount++;
        // Clearing and notifying before the request removes the old rows from screen at once, not
        // when the response arrives.
        if (!mInspections.isEmpty()){
            mInspections.clear();
            if (mInspectionProcessAdapter != null) {
                mInspectionProcessAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://inspection-api.example:8083/device/findPatorTaskQueryInfo?id="+userId + "&pageIndex="+ page+"&status=0";
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Invalid JSON, a missing success flag, or a row without any of the seven keys
                    // falls into the catch below.
                    JSONObject json = new JSONObject(response);
                    Boolean is_success = json.getBoolean("success");
                    if (is_success){
                        JSONArray jsonArray = json.getJSONArray("result");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            // One Inspection per element of result, its fields read by key in this
                            // fixed order.
                            Inspection inspection = new Inspection(
                                    jsonObject.getString("time_place"),
                                    jsonObject.getString("time_placed"),
                                    jsonObject.getString("device_code"),
                                    jsonObject.getString("device_name"),
                                    jsonObject.getString("spatial_location"),
                                    jsonObject.getString("createTime"),
                                    jsonObject.getString("id"));
                            mInspections.add(inspection);
                        }
                        // Replacing the adapter with one over the same list makes it the one later
                        // load-mores notify.
                        mInspectionProcessAdapter = new InspectionProcessAdapter(mInspections,context);
                        mRclvInspectionProcess.verticalLayoutManager().setAdapter(mInspectionProcessAdapter);
                        // Each outcome of this request stops the pull-to-refresh indicator,
                        // including both failure branches.
                        mRclvInspectionProcess.refreshComplete();
                        // The list was emptied before sending, so this tests only this page: 0
                        // rows in result gives emptyt().
                        if (mInspections.isEmpty())
                            view.emptyt();
                        else
                            view.ShowInspectionProcessListSuccess();
                    }else {
                        mRclvInspectionProcess.refreshComplete();
                        // The fragment's page is 1 for a full load, so the server message becomes
                        // the full error state.
                        view.ShowInspectionProcessFailed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRclvInspectionProcess.refreshComplete();
                    // A body that fails to parse gets a fixed message instead of server text.
                    view.ShowInspectionProcessFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called by Volley for transport or HTTP errors; only a fixed message reaches the
                // view.
                Log.e("ss", error.getMessage(), error);
                mRclvInspectionProcess.refreshComplete();
                view.ShowInspectionProcessFailed("请检查网络连接");
            }
        }) {
        };
        // Volley delivers the listeners on the main thread, so they may update the views and the
        // list directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * 加载更多待巡检数据
     * @param presenter
     * @param userId
     * @param page
     */
    public void LoadMoreInspectionProcessList(final XRecyclerView presenter, String userId, String page){
        // Snapshot of the generation. E.g. snapshot 4: a refresh before the reply makes it 5, and
        // the reply is dropped, so its rows never join the new list.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://inspection-api.example:8083/device/findPatorTaskQueryInfo?id="+userId + "&pageIndex="+ page+"&status=0";
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    Boolean is_success = json.getBoolean("success");
                    if (is_success){
                        JSONArray jsonArray = json.getJSONArray("result");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            Inspection inspection = new Inspection(
                                    jsonObject.getString("time_place"),
                                    jsonObject.getString("time_placed"),
                                    jsonObject.getString("device_code"),
                                    jsonObject.getString("device_name"),
                                    jsonObject.getString("spatial_location"),
                                    jsonObject.getString("createTime"),
                                    jsonObject.getString("id"));
                            mInspections.add(inspection);
                        }
                        // The rows were appended to the list the current adapter already holds, so
                        // a notify is enough.
                        mInspectionProcessAdapter.notifyDataSetChanged();
                        presenter.refreshComplete();
                        // An empty page tells the recycler no more data remains; a non-empty one
                        // leaves load-more on.
                        if (jsonArray.length()==0)
                            presenter.loadMoreNoData();
                    }else {
                        // Here the fragment's page is above 1, so it lowers the page, stops the
                        // footer and shows a toast; this branch leaves refreshComplete to the
                        // fragment.
                        view.ShowInspectionProcessFailed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowInspectionProcessFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors get the same generation guard, so a failure from before a refresh does
                // not change the new page counter.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", error.getMessage(), error);
               view.ShowInspectionProcessFailed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
