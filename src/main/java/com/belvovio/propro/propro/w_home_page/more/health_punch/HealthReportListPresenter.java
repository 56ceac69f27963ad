/*
 * Loads paged health report records from the backend into a list shown by an XRecyclerView, and
 * reports each outcome to a HealthReportListView. showHealthReportList clears the list, sends the
 * first-page request and, on success, builds a new HealthReportListAdapter over that list.
 * loadMoreHealthReportList appends later pages to the same list and only notifies that adapter, so
 * a successful show call must come before it. Both requests send the token as a header and map
 * server code 200 to success, 403 to failureToken and any other code to failed. A counter raised
 * on each refresh lets load-more drop responses that arrive after a newer refresh has started.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.HealthReportListAdapter;
import com.belvovio.propro.propro.bean.HealthReportList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportListPresenter {
    private Context context;
    private HealthReportListView view;

    /**
     * Shared by both requests: a refresh empties and refills it, load-more appends to it, and the
     * adapter built on a refresh wraps this same instance.
     */
    private List<HealthReportList> mHealthReportLists = new ArrayList<>();
    /**
     * Refresh generation: only showHealthReportList raises it, and the load-more callbacks compare
     * it with the value captured when their request was sent.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful refresh response, then replaced by a new adapter on each
     * later successful refresh.
     */
    private  HealthReportListAdapter mHealthReportListAdapter;

    public HealthReportListPresenter(Context context, HealthReportListView view) {
        this.context = context;
        this.view = view;
    }


    public void showHealthReportList(final XRecyclerView recyclerView, final String token, final String healthySituation,
                                     final String projectId, final String reportTime, final String pageIndex, final String pageSize)
    {
        // Raising the counter before sending marks any load-more still in flight as stale, so its
        // page is not appended to the list being rebuilt.
        mRefreshCount++;

        // The old adapter still points at this list, so it is notified after the clear and does
        // not keep showing rows that no longer exist while the new page loads.
        if (!mHealthReportLists.isEmpty()) {
            mHealthReportLists.clear();
            if (mHealthReportListAdapter != null) {
                mHealthReportListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // The filter values are appended to the query string exactly as passed, in the order
        // pageIndex, pageSize, healthySituation, projectId, reportTime.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/backend/HealthReport/listPage"+
                "?pageIndex="+pageIndex+"&pageSize="+pageSize+"&healthySituation="+healthySituation+"&projectId="
                        +projectId+"&reportTime="+reportTime,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //开始解析
                            JSONObject jsonObject = new JSONObject(response);
                            // getString converts a numeric value to text, so both code:200 and
                            // code:"200" take this branch.
                            if(jsonObject.getString("code").equals("200"))
                            {

                                // A missing key in the envelope or in any record throws
                                // JSONException and lands in the catch block, and records parsed
                                // before that one stay in the list.
                                JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("records");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject j = (JSONObject) jsonArray.opt(i);

                                    HealthReportList healthReportList = new HealthReportList();
                                    healthReportList.setId(j.getString("id"));
                                    healthReportList.setTemperatureToday(j.getString("temperatureToday"));
                                    healthReportList.setHealthySituation(j.getString("healthySituation"));
                                    healthReportList.setStaffName(j.getString("staffName"));
                                    healthReportList.setDeptName(j.getString("deptName"));
                                    healthReportList.setHeSituation(j.getString("heSituation"));
                                    healthReportList.setLogo(j.getString("logo"));
                                    healthReportList.setInfoName(j.getString("infoName"));
                                    healthReportList.setMinuteTime(j.getString("minuteTime"));

                                    mHealthReportLists.add(healthReportList);

                                }



                                mHealthReportListAdapter =
                                        new HealthReportListAdapter(context, mHealthReportLists);

                                // A fresh adapter is installed on every successful refresh.
                                // refreshComplete is called in each handled branch of this request
                                // so the pull-to-refresh indicator stops whatever the result.
                                recyclerView.verticalLayoutManager().setAdapter(mHealthReportListAdapter);
                                recyclerView.refreshComplete();
                                // A first page with zero records reports empty instead of success.
                                if(mHealthReportLists.isEmpty()){
                                    view.empty();
                                }
                                else{
                                    view.success();
                                }


                            }
                            else if(jsonObject.getString("code").equals("403"))
                            {
                                recyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            }
                            else
                            {
                                recyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("sss", error.getMessage(), error);


                recyclerView.refreshComplete();
                view.failed("请检查网络连接");



            }
        }){
            // Volley asks for the headers when it sends the request, and the token goes out under
            // the header name token.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
        };


        // Queuing returns at once; the listeners above run later, when the response or the error
        // arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Uses the same endpoint and field parsing as showHealthReportList, but fetches the pageIndex
     * given by the caller and appends the results instead of replacing the list.
     */
    public void loadMoreHealthReportList(final XRecyclerView recyclerView, final String token, final String healthySituation,
                                         final String projectId, final String reportTime, final String pageIndex, final String pageSize)
    {
        // Captures the refresh generation at send time. Example: after two refreshes the counter
        // is 2, so a load-more sent now captures 2; if the user refreshes again before it returns,
        // the counter becomes 3, both listeners return early, and the old page is discarded.
        final int refreshCount = mRefreshCount;


        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/backend/HealthReport/listPage"+
                "?pageIndex="+pageIndex+"&pageSize="+pageSize+"&healthySituation="+healthySituation+"&projectId="
                +projectId+"&reportTime="+reportTime,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            //开始解析
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getString("code").equals("200"))
                            {

                                JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("records");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject j = (JSONObject) jsonArray.opt(i);

                                    HealthReportList healthReportList = new HealthReportList();
                                    healthReportList.setId(j.getString("id"));
                                    healthReportList.setTemperatureToday(j.getString("temperatureToday"));
                                    healthReportList.setHealthySituation(j.getString("healthySituation"));
                                    healthReportList.setStaffName(j.getString("staffName"));
                                    healthReportList.setDeptName(j.getString("deptName"));
                                    healthReportList.setHeSituation(j.getString("heSituation"));
                                    healthReportList.setLogo(j.getString("logo"));
                                    healthReportList.setInfoName(j.getString("infoName"));
                                    healthReportList.setMinuteTime(j.getString("minuteTime"));

                                    mHealthReportLists.add(healthReportList);

                                }



                                // Notifies the adapter built by the last successful refresh
                                // instead of creating a new one.
                                mHealthReportListAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();

                                // An empty page is the end signal: the XRecyclerView is told there
                                // is no more data and is given a message for that state.
                                if(jsonArray.length()==0)
                                {
                                    recyclerView.loadMoreNoData("已经到底啦");
                                }
                            }
                            else if(jsonObject.getString("code").equals("403"))
                            {
                                view.failureToken(jsonObject.getString("message"));
                            }
                            else
                            {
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
                // The error listener applies the same generation check, so a network failure of a
                // stale load-more is not reported over a fresh list.
                if (refreshCount != mRefreshCount) {
                    return;
                }

                Log.e("sss", error.getMessage(), error);


                view.failed("请检查网络连接");



            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
        };


        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
