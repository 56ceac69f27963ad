/*
 * Loads the daily records the user has received, filtered by completion status, and shows them in
 * an XRecyclerView. Each showMyReceivedList call cancels the previous request, empties the shared
 * list and tells the view to show loading. It then posts a form request carrying completionStatus,
 * with the token as a header. A 200 response fills the list, installs a new DailyRecordAdapter and
 * reports empty or success. A 403 goes to failureToken; other codes, parse errors and network
 * errors stop the refresh spinner and report failed.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_received;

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

public class MyReceivedPresenter {

    private Context context;
    private MyReceivedView view;
    private DailyRecordAdapter mDailyRecordAdapter;
    /**
     * One list is reused across loads: it is emptied at the start of each call and refilled on
     * success, and the adapter holds this same object.
     */
    private  List<DailyRecordList> mDailyRecordLists=new ArrayList<>();
    /**
     * Holds the last request queued, so that the next call can cancel it before starting its own.
     */
    private StringRequest mPendingRequest;


    public MyReceivedPresenter(Context context, MyReceivedView view) {
        this.context = context;
        this.view = view;
    }

    public void showMyReceivedList(final XRecyclerView mXrclv, final String token, final String Status) {
        // Volley does not deliver the response of a cancelled request, so rapid filter toggles end
        // with only the latest filter's result.
        if (mPendingRequest != null) {
            mPendingRequest.cancel();
        }
        // Clearing the list and notifying the current adapter empties the visible rows right away,
        // so old records are not shown while loading or after a failure.
        if (!mDailyRecordLists.isEmpty()){
            mDailyRecordLists.clear();
            if (mDailyRecordAdapter != null) {
                mDailyRecordAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/selectMyLogGot",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                //请求成功
                                JSONArray jsonArray = object.getJSONArray("result");
                                // Rows are appended in server order to the list that was cleared
                                // at the start of this call. Each entry must be a JSON object with
                                // all eight keys, or the response is reported as failed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1= (JSONObject) jsonArray.opt(i);
                                    DailyRecordList bean = new DailyRecordList();
                                    bean.setId(object1.getString("id"));
                                    bean.setCreateTime(object1.getString("createTime"));
                                    bean.setInformation(object1.getString("information"));
                                    bean.setCompletionStatus(object1.getString("completionStatus"));
                                    bean.setStaffName(object1.getString("staffName"));
                                    bean.setLogo(object1.getString("logo"));
                                    bean.setReportStatus(object1.getString("reportStatus"));
                                    bean.setReadCounts(object1.getString("readCounts"));

                                    mDailyRecordLists.add(bean);
                                }

                                // A new adapter in "myReceived" mode is created for every
                                // successful load. mDailyRecordAdapter then refers to the adapter
                                // on screen, which the next call notifies after clearing.
                                mDailyRecordAdapter = new DailyRecordAdapter(context, mDailyRecordLists, "myReceived");
                                mXrclv.verticalLayoutManager().setAdapter(mDailyRecordAdapter);
                                // The spinner stops before empty or success is chosen from the
                                // final list size; zero rows leads to empty.
                                mXrclv.refreshComplete();
                                if (mDailyRecordLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }
                            } else if (object.getString("code").equals("403")) {
                                //登录失败token过期
                                view.failureToken(object.getString("message"));
                            } else {
                                //请求报错
                                mXrclv.refreshComplete();
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mXrclv.refreshComplete();
                            // Any missing key or malformed body ends here with a failure text that
                            // invites a tap to refresh, which the fragment's state listener
                            // handles.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //请求失败直接报错
                        Log.e("sss", error.getMessage(), error);
                        mXrclv.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Status is sent exactly as given; the fragment passes "0" or "2".
                map.put("completionStatus", Status);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

        // Stored before queuing so that the next call can cancel it.
        mPendingRequest = stringRequest;
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
