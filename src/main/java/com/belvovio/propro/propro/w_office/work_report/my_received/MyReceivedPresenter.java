/*
 * Loads the received work reports for one type and read filter and renders them into the given
 * XRecyclerView. showMyReceivedList first empties the shared list and tells the view to show
 * loading, then posts the token header and two form parameters. A "200" reply has each array entry
 * parsed into a WorkReportList, gets a fresh WorkReportAdapter installed, and reports empty or
 * success; "403" goes to failureToken, and any other outcome to failed. A new call cancels the
 * previous request before queuing its own, so a stale reply cannot append to the list.
 */
package com.belvovio.propro.propro.w_office.work_report.my_received;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.WorkReportAdapter;
import com.belvovio.propro.propro.bean.WorkReportList;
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
 * 类描述：工作报告 我签收的 逻辑层
 */

public class MyReceivedPresenter {

    private Context context;
    private MyReceivedView view;
    /**
     * Reused across calls, and every adapter created here receives this same list instance, so
     * clearing it empties what the current adapter shows.
     */
    private List<WorkReportList> mWorkReportLists = new ArrayList<>();
    private WorkReportAdapter mWorkReportAdapter;
    /**
     * The most recent request, kept so the next call can cancel it.
     */
    private StringRequest mStringRequest;

    public MyReceivedPresenter(Context context, MyReceivedView view) {
        this.context = context;
        this.view = view;
    }

    public void showMyReceivedList(final XRecyclerView xRecyclerView, final String token, final String type, final String reportStatus) {
        // Clearing and notifying the old adapter before the request makes the screen drop stale
        // rows at once rather than when the reply arrives.
        if (!mWorkReportLists.isEmpty()) {
            mWorkReportLists.clear();
            if (mWorkReportAdapter != null) {
                mWorkReportAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/customers/workreport/selectMyGot";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray mJSONArray = jsonObject.getJSONArray("result");
                                WorkReportList mWorkReportList;
                                // Each listed key is required: getString throws JSONException on a
                                // missing key, which abandons the loop and reports failure, though
                                // rows added before it stay in the list until the next call clears
                                // them.
                                for (int i = 0; i < mJSONArray.length(); i++) {
                                    JSONObject mJSONObject = (JSONObject) mJSONArray.opt(i);
                                    mWorkReportList = new WorkReportList();
                                    mWorkReportList.setId(mJSONObject.getString("id"));
                                    mWorkReportList.setCreateTime(mJSONObject.getString("createTime"));
                                    mWorkReportList.setType(mJSONObject.getString("type"));
                                    mWorkReportList.setWeekSummary(mJSONObject.getString("weekSummary"));
                                    mWorkReportList.setWorkCompletion(mJSONObject.getString("workCompletion"));
                                    mWorkReportList.setWorkNocompletion(mJSONObject.getString("workNocompletion"));
                                    mWorkReportList.setUnfinishedReason(mJSONObject.getString("unfinishedReason"));
                                    mWorkReportList.setStaffName(mJSONObject.getString("staffName"));
                                    mWorkReportList.setLogo(mJSONObject.getString("logo"));
                                    mWorkReportList.setReadCounts(mJSONObject.getString("readCounts"));
                                    mWorkReportList.setReportStatus(mJSONObject.getString("reportStatus"));
                                    mWorkReportLists.add(mWorkReportList);
                                }
                                // A new adapter is built on each success and replaces the earlier
                                // one; the "myReceived" tag is passed to it as given.
                                mWorkReportAdapter = new WorkReportAdapter(context, mWorkReportLists,
                                        "myReceived");
                                xRecyclerView.verticalLayoutManager().setAdapter(mWorkReportAdapter);
                                // Each listener branch calls refreshComplete before reporting, so
                                // the pull-to-refresh or load-more indicator is released after a
                                // reply or an error.
                                xRecyclerView.refreshComplete();
                                // An empty result array, e.g. "result": [], still arrives with
                                // code 200 and leads to empty() rather than failed().
                                if (mWorkReportLists.isEmpty()) {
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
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
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("type", type);
                param.put("reportStatus", reportStatus);
                return param;
            }
        };
        // Cancelling the previous request stops its listener from running, so quick filter
        // switches cannot mix old results into the freshly cleared list.
        if (mStringRequest != null) {
            mStringRequest.cancel();
        }
        mStringRequest = stringRequest;
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
