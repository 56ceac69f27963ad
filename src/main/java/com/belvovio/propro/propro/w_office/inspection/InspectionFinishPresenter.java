/*
 * Fetches one user's inspection records with status 1, one page per GET request through the shared
 * Volley queue. Every loaded row goes into a single list shown by an InspectionFinishAdapter.
 * showInspectionFinishList starts over: it clears the list, tells the view to show loading, and on
 * success builds a new adapter and reports empty or content. LoadMoreInspectionFinishList appends
 * the next page to that list and only notifies the current adapter, so it depends on an earlier
 * successful full load. mRefreshCount links the two paths: each full reload raises it, and
 * load-more responses captured under an older value are discarded.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.InspectionFinishAdapter;
import com.belvovio.propro.propro.bean.Inspection;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionFinishPresenter {
    private InspectionFinishView view;
    /**
     * Replaced on every successful full load; load-more only notifies it.
     */
    private InspectionFinishAdapter mInspectionFinishAdapter;
    /**
     * The one list both load paths write to; each new adapter is built over it, so appended rows
     * show after a notifyDataSetChanged.
     */
    private ArrayList<Inspection> mInspections = new ArrayList<>();
    /**
     * Generation counter raised by each full reload; load-more callbacks compare it with the value
     * they captured when sent.
     */
    private int mRefreshCount;
    private Context context;
    public InspectionFinishPresenter(InspectionFinishView view,Context context)
    {
        this.view = view;
        this.context = context;
    }
    /**
     * The page text goes into the query unchanged; the fragment always calls this path with "1".
     */
    public void showInspectionFinishList(final XRecyclerView mRclvInspectionFinish, String userId, String page){
        mRefreshCount++;
        // Clearing and notifying the old adapter before the request empties the visible list at
        // once, instead of showing the previous rows until the response.
        if (!mInspections.isEmpty()){
            mInspections.clear();
            if (mInspectionFinishAdapter != null) {
                mInspectionFinishAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://inspection-api.example:8083/device/findPatorTaskQueryInfo?id="+userId + "&pageIndex="+ page+"&status=1";
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON, lacks the success flag, or has a row missing any of
                    // the seven string keys ends in the catch below.
                    JSONObject json = new JSONObject(response);
                    Boolean is_success = json.getBoolean("success");
                    if (is_success){
                        JSONArray jsonArray = json.getJSONArray("result");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            // Each element of result becomes one Inspection, built from the keys
                            // in this fixed order.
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
                        // A new adapter over the same list replaces the old one; later load-mores
                        // notify this latest adapter.
                        mInspectionFinishAdapter = new InspectionFinishAdapter(mInspections,context);
                        mRclvInspectionFinish.verticalLayoutManager().setAdapter(mInspectionFinishAdapter);
                        // Every branch of this request stops the pull-to-refresh indicator, so it
                        // never keeps spinning.
                        mRclvInspectionFinish.refreshComplete();
                        // The list was cleared before the request, so it holds only this page
                        // here; a result array of 0 rows therefore calls empty().
                        if (mInspections.isEmpty()){
                            view.empty();
                        }else {
                            view.ShowInspectionFinishListSuccess();
                        }
                    }else {
                        mRclvInspectionFinish.refreshComplete();
                        // The fragment's page is 1 on this path, so the server message is shown as
                        // the full error state.
                        view.ShowInspectionFinishFailed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRclvInspectionFinish.refreshComplete();
                    // A malformed body is reported like a server failure, but with a fixed message
                    // instead of one from the server.
                    view.ShowInspectionFinishFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on transport or HTTP errors. The view gets a fixed message,
                // and the error's own text goes only to the log.
                Log.e("ss", error.getMessage(), error);
                mRclvInspectionFinish.refreshComplete();
                view.ShowInspectionFinishFailed("请检查网络连接");
            }
        }) {
        };
        // Volley delivers both listeners on the main thread, so they can touch the recycler, the
        // view and the shared list directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * 加载更多巡检记录
     * @param mRclvInspectionFinish
     * @param userId
     * @param page
     */
    public void LoadMoreInspectionFinishList(final XRecyclerView mRclvInspectionFinish, String userId, String page){
        // Captures the generation when the request is sent. E.g. captured 2: if a refresh raises
        // it to 3 before this page returns, the response is ignored, so old rows are not appended
        // to the new list.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://inspection-api.example:8083/device/findPatorTaskQueryInfo?id="+userId + "&pageIndex="+ page+"&status=1";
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
                        // Only a notify is needed, because the rows were added to the list the
                        // current adapter already shows.
                        mInspectionFinishAdapter.notifyDataSetChanged();
                        mRclvInspectionFinish.refreshComplete();
                        // A page with no rows tells the recycler there is no more data; a page
                        // with rows leaves load-more enabled.
                        if (jsonArray.length()==0)
                            mRclvInspectionFinish.loadMoreNoData();
                    }else {
                        // The fragment's page is above 1 here, so it lowers the page, stops the
                        // footer and shows a toast; this branch does not call refreshComplete
                        // itself.
                        view.ShowInspectionFinishFailed(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowInspectionFinishFailed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are guarded the same way, so a failure from before a refresh cannot lower
                // the new page counter.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("ss", error.getMessage(), error);
                view.ShowInspectionFinishFailed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
