/*
 * Loads the current user's sent daily records with one POST request and feeds them to the recycler
 * view and to the screen's state callbacks. Each call first clears the held list, cancels the
 * previous request and tells the view it is loading. It then sends the token as a header and the
 * completion status as a form field. The response handler parses the records into the shared list,
 * attaches a new adapter and reports empty, content, token failure or error. Network errors and
 * parse errors both end in a failed state.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_send;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.DailyRecordAdapter;
import com.belvovio.propro.propro.bean.DailyRecordList;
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
    /**
     * Shared between calls and the adapter. It is emptied at the start of each load and refilled
     * by the response handler.
     */
    private List<DailyRecordList> mDailyRecordLists = new ArrayList<>();
    private DailyRecordAdapter mDailyRecordAdapter;
    /**
     * Holds the latest request so the next load can cancel it. Without this, a slow earlier
     * response could add its records to the list after the newer ones.
     */
    private StringRequest mRequest;

    public MySendPresenter(Context context, MySendView view) {
        this.context = context;
        this.view = view;
    }

    public void showMySendList(final XRecyclerView xRecyclerView, final String token, final String completionStatus) {
        // Clearing and notifying before the request goes out removes stale rows while loading. The
        // adapter is null until the first successful response.
        if (!mDailyRecordLists.isEmpty()) {
            mDailyRecordLists.clear();
            if (mDailyRecordAdapter != null) {
                mDailyRecordAdapter.notifyDataSetChanged();
            }
        }
        if (mRequest != null) {
            mRequest.cancel();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/selectMyLogPost",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code field is compared as a string: "200" means success, "403"
                            // means a token failure, and any other value shows the server's
                            // message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    DailyRecordList dailyRecordList = new DailyRecordList();
                                    dailyRecordList.setId(object.getString("id"));
                                    dailyRecordList.setCreateTime(object.getString("createTime"));
                                    dailyRecordList.setInformation(object.getString("information"));
                                    dailyRecordList.setCompletionStatus(object.getString("completionStatus"));
                                    dailyRecordList.setStaffName(object.getString("staffName"));
                                    dailyRecordList.setLogo(object.getString("logo"));
                                    dailyRecordList.setReadCounts(object.getString("readCounts"));
                                    mDailyRecordLists.add(dailyRecordList);
                                }
                                // Each success builds a new adapter over the same list and sets it
                                // on the recycler, replacing the old one.
                                mDailyRecordAdapter = new DailyRecordAdapter(context, mDailyRecordLists, "mySend");
                                xRecyclerView.verticalLayoutManager().setAdapter(mDailyRecordAdapter);
                                xRecyclerView.refreshComplete();
                                // An empty result array still counts as a successful request, but
                                // it switches the view to its empty state.
                                if (mDailyRecordLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else {
                                if (jsonObject.getString("code").equals("403")) {
                                    xRecyclerView.refreshComplete();
                                    view.failureToken(jsonObject.getString("message"));
                                } else {
                                    xRecyclerView.refreshComplete();
                                    view.failed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A bad JSON body or a record missing any of the seven read fields
                            // ends here and shows a fixed retry message.
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                // refreshComplete is called on every handled outcome so the pull-to-refresh
                // spinner stops.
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
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("completionStatus", completionStatus);
                return map;
            }
        };
        mRequest = stringRequest;
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


}
