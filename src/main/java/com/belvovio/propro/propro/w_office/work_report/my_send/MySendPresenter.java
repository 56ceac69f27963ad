/*
 * Loads the current user's sent work reports of one type with a Volley POST and shows them in an
 * XRecyclerView. Each showMySendList call clears the shared list, cancels the previous request,
 * signals start, then queues a new request whose token header and type form field come from its
 * arguments. The reply handler parses the result array into WorkReportList items, installs a fresh
 * WorkReportAdapter and reports empty, success, failure or token failure back through MySendView.
 * Each handled outcome ends the recycler's refresh before calling the view.
 */
package com.belvovio.propro.propro.w_office.work_report.my_send;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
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

public class MySendPresenter {
    private Context context;
    private MySendView view;
    private WorkReportAdapter mWorkReportAdapter;
    /**
     * Reused across calls. Each adapter built here wraps this same list, so clearing it and
     * notifying empties the visible rows before the new load.
     */
    private List<WorkReportList> mWorkReportLists = new ArrayList<>();
    /**
     * Latest request, kept so that the next call can cancel it before its reply is delivered into
     * a list meant for another type.
     */
    private StringRequest mRequest;

    public MySendPresenter(Context context, MySendView view) {
        this.context = context;
        this.view = view;
    }

    public void showMySendList(final XRecyclerView xRecyclerView, final String token, final String type) {
        if (!mWorkReportLists.isEmpty()){
            mWorkReportLists.clear();
            if (mWorkReportAdapter != null) {
                mWorkReportAdapter.notifyDataSetChanged();
            }
        }
        if (mRequest != null) {
            mRequest.cancel();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/workreport/selectMyPost", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "200" counts as success. "403" goes to failureToken, and any other
                    // code shows the server's message.
                    if (jsonObject.getString("code").equals("200")){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            //创建集合实例，并填充集合
                            WorkReportList workReportList = new WorkReportList();
                            // getString throws JSONException when a key is missing, which sends
                            // control to the catch below. Entries parsed before that point stay in
                            // the list until the next call clears it.
                            workReportList.setId(jsonObject1.getString("id"));
                            workReportList.setCreateTime(jsonObject1.getString("createTime"));
                            workReportList.setType(jsonObject1.getString("type"));
                            workReportList.setWeekSummary(jsonObject1.getString("weekSummary"));
                            workReportList.setWorkCompletion(jsonObject1.getString("workCompletion"));
                            workReportList.setWorkNocompletion(jsonObject1.getString("workNocompletion"));
                            workReportList.setUnfinishedReason(jsonObject1.getString("unfinishedReason"));
                            workReportList.setStaffName(jsonObject1.getString("staffName"));
                            workReportList.setLogo(jsonObject1.getString("logo"));
                            workReportList.setReadCounts(jsonObject1.getString("readCounts"));
                            mWorkReportLists.add(workReportList);
                        }
                        // A new adapter, tagged "mySend", is built on every success instead of
                        // notifying the old one.
                        mWorkReportAdapter = new WorkReportAdapter(context, mWorkReportLists, "mySend");
                        xRecyclerView.verticalLayoutManager().setAdapter(mWorkReportAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty result array is still a successful reply, but it switches the
                        // view to its empty state.
                        if (mWorkReportLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if(jsonObject.getString("code").equals("403")) {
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
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                return params;
            }
        };
        // Stored before queueing, so a call made while this request is in flight cancels it.
        mRequest = request;
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
