/*
 * Loads the user's activity list page by page over Volley, fills an XRecyclerView with it, and
 * reports screen state through MyActivitiesView. showMyActivitiesList is the refresh path: it
 * empties the shared list, signals loading, and on a good reply fills the list and installs a new
 * adapter. loadMoreMyActivitiesList appends the next page to the same list and reuses the adapter
 * when one exists. Both methods parse the same JSON shape. A counter that each refresh bumps lets
 * load-more replies that started before the latest refresh be dropped.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MyActivitiesListAdapter;
import com.belvovio.propro.community.bean.NearActivities;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivitiesPresenter {
    private Context context;
    private MyActivitiesView view;

    /**
     * One list shared by both request paths; a refresh empties it, and every successful reply
     * appends one NearActivities per item in "result".
     */
    private List<NearActivities> mNearActivities = new ArrayList<>();
    /**
     * Refresh generation: incremented on each showMyActivitiesList call and compared by the
     * load-more callbacks to detect a refresh that started after them.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful reply; the refresh path replaces it every time, while the
     * load-more path creates it only when it is still null.
     */
    private MyActivitiesListAdapter mMyActivitiesListAdapter;
    public MyActivitiesPresenter(Context context,MyActivitiesView view){
        this.context=context;
        this.view=view;
    }
    //按页数显示我的活动列表
    public void showMyActivitiesList(final XRecyclerView xRecyclerView, String userId, final String pageIndex, final String pageSize){
        // Bumping the counter first makes any load-more request still in flight ignore its reply,
        // e.g. load-more captured 3, this call sets 4, so that reply's 3 != 4 check returns early.
        mRefreshCount++;
        if (!mNearActivities.isEmpty()){
            // Clearing here, before the request is sent, lets the parsed page replace earlier
            // rows; the current adapter is notified at once so the list reflects the change while
            // the request runs.
            mNearActivities.clear();
            if (mMyActivitiesListAdapter != null) {
                mMyActivitiesListAdapter.notifyDataSetChanged();
            }

        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Query parameters are appended as given, e.g. pageIndex "1" and pageSize "10" give
        // ?pageIndex=1&pageSize=10&userId= followed by the id.
        StringRequest request = new StringRequest(Request.Method.GET, "http://swgapi.example:8083/api/my/activity/api/list"+"?pageIndex="+pageIndex+"&pageSize="+pageSize+"&userId="+userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getBoolean throws JSONException if "success" is absent or not a boolean,
                    // which sends control to the catch below.
                    boolean jsonBoolean = jsonObject.getBoolean("success");
                    if (jsonBoolean) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = (JSONObject) jsonArray.opt(j);
                            NearActivities mNearActivities = new NearActivities();
                            mNearActivities.setId(obj.getString("id"));
                            mNearActivities.setTheme(obj.getString("theme"));
                            mNearActivities.setStart_date(obj.getString("start_date"));
                            mNearActivities.setStop_date(obj.getString("stop_date"));
                            mNearActivities.setAddress(obj.getString("address"));
                            mNearActivities.setCost_price(obj.getString("cost_price"));
                            mNearActivities.setCover_uri(obj.getString("cover_uri"));
                            mNearActivities.setStatus_txt(obj.getString("status_txt"));
                            // The loop's local variable shadows the field, so the field is reached
                            // through MyActivitiesPresenter.this.
                            MyActivitiesPresenter.this.mNearActivities.add(mNearActivities);
                        }
                        mMyActivitiesListAdapter = new MyActivitiesListAdapter(context, mNearActivities);
                        xRecyclerView.verticalLayoutManager().setAdapter(mMyActivitiesListAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty list after parsing switches the view to its empty state instead
                        // of content.
                        if (mNearActivities.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }

                    } else {
                        String failedMsg=jsonObject.getString("message");
                        xRecyclerView.refreshComplete();
                        view.failed(failedMsg);
                    }
                } catch (JSONException e) {
                    // Any missing or mistyped key, whether in the envelope or in one item, ends up
                    // here; items parsed before it stay in the list.
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                // refreshComplete is called on success, server failure, parse error and network
                // error alike, so the pull-to-refresh indicator stops in each case.
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(request);

    }
    public void loadMoreMyActivitiesList(final XRecyclerView xRecyclerView, String userId,final String pageIndex, final String pageSize){
        // Snapshot of the refresh generation when this request starts; both callbacks compare it
        // with the current value.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://swgapi.example:8083/api/my/activity/api/list"+"?pageIndex="+pageIndex+"&pageSize="+pageSize+"&userId="+userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean jsonBoolean = jsonObject.getBoolean("success");
                    if (jsonBoolean) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = (JSONObject) jsonArray.opt(j);
                            NearActivities mNearActivities = new NearActivities();
                            mNearActivities.setId(obj.getString("id"));
                            mNearActivities.setTheme(obj.getString("theme"));
                            mNearActivities.setStart_date(obj.getString("start_date"));
                            mNearActivities.setStop_date(obj.getString("stop_date"));
                            mNearActivities.setAddress(obj.getString("address"));
                            mNearActivities.setCost_price(obj.getString("cost_price"));
                            mNearActivities.setCover_uri(obj.getString("cover_uri"));
                            mNearActivities.setStatus_txt(obj.getString("status_txt"));
                            MyActivitiesPresenter.this.mNearActivities.add(mNearActivities);
                        }
                        // A load-more can finish before any refresh has produced an adapter, so
                        // one is created here in that case; otherwise the existing adapter is told
                        // the list grew.
                        if (mMyActivitiesListAdapter == null) {
                            mMyActivitiesListAdapter = new MyActivitiesListAdapter(context, mNearActivities);
                            xRecyclerView.verticalLayoutManager().setAdapter(mMyActivitiesListAdapter);
                        } else {
                            mMyActivitiesListAdapter.notifyDataSetChanged();
                        }
                        xRecyclerView.refreshComplete();
                        // A page with no items marks the end of the data, and the footer shows the
                        // no-more text.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else {
                        String failedMsg=jsonObject.getString("message");
                        view.failed(failedMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }){
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(request);
    }
}
