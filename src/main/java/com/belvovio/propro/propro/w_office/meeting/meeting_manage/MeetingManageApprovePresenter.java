/*
 * Fetches meeting applications from the approval-list endpoint with Volley and turns each JSON
 * record into a MeetingManageList kept in one shared list. showMeetingManageList empties that
 * list, posts a request and, on success, builds a new adapter over the list and reports empty or
 * content; LoadMoreMeetingManageList appends a further page to the same list and only notifies the
 * adapter. A counter raised on every full load lets a late load-more reply be dropped once a newer
 * full load has started. Both paths send the token as a header and the same four form fields, and
 * map code 403 to failureToken and other failures to failed.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MeetingManageAdapter;
import com.belvovio.propro.propro.bean.MeetingManageList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingManageApprovePresenter {
    private Context context;
    private MeetingManageApproveView view;
    /**
     * The one list both load paths fill; the adapter is built over this same instance, so
     * appending to it and notifying is enough to show a new page.
     */
    private List<MeetingManageList> mMeetingManageLists = new ArrayList<>();
    /**
     * Counts full loads; a load more captures it when sent and compares it on reply.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful full load; load more notifies it, so a full load must have
     * succeeded before a load more is asked for.
     */
    private MeetingManageAdapter mMeetingManageAdapter;

    public MeetingManageApprovePresenter(Context context, MeetingManageApproveView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * scheduledStatus must be non-null, as it is compared with equals before the request is built;
     * pageIndex and pageSize go to the server unchanged as strings.
     */
    public void showMeetingManageList(XRecyclerView xrclv, String xTicket, String scheduledStatus, String meetingName, String pageIndex, String pageSize) {
        // Raised first, so any load more still in flight is discarded when it answers.
        mRefreshCount++;
        //初始化的时候先清空list中的内容 一但当前activity有返回操作
        if (!mMeetingManageLists.isEmpty()) {
            mMeetingManageLists.clear();
            if (mMeetingManageAdapter != null) {
                mMeetingManageAdapter.notifyDataSetChanged();
            }
        }
        //用于显示审批 详情按钮
        String approvalStatus;
        // Only the exact string "0" gives "0"; anything else, such as "1,2", gives "1". The value
        // goes to the adapter, not to the server.
        if (scheduledStatus.equals("0")){
            approvalStatus = "0";
        }else {
            approvalStatus = "1";
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String insertUrl = "http://api.example:8083/app-wgb/customers/meetingApply/approvalList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, insertUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject1.getJSONObject("result").getJSONArray("records");
                                // Cleared again before filling so this reply replaces whatever the
                                // list holds when it arrives, such as rows from another full load
                                // that answered first.
                                mMeetingManageLists.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each record must carry all five string fields; a missing one
                                    // makes getString throw, which lands in the catch and shows
                                    // the failure state.
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                    MeetingManageList meetingManageList = new MeetingManageList();
                                    meetingManageList.setApplyId(jsonObject2.getString("applyId"));
                                    meetingManageList.setMeetingName(jsonObject2.getString("meetingName"));
                                    meetingManageList.setMeetingTheme(jsonObject2.getString("meetingTheme"));
                                    meetingManageList.setReserveTime(jsonObject2.getString("reserveTime"));
                                    meetingManageList.setMeetingTime(jsonObject2.getString("meetingTime"));

                                    mMeetingManageLists.add(meetingManageList);
                                }

                                //listview 显示
                                mMeetingManageAdapter = new MeetingManageAdapter(context, mMeetingManageLists, "1",approvalStatus );
                                xrclv.verticalLayoutManager().setAdapter(mMeetingManageAdapter);

                                xrclv.refreshComplete();
                                // An empty records array shows the empty state, whose tap in the
                                // activity reloads page 1.
                                if (mMeetingManageLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }

                            } else if (jsonObject1.getString("code").equals("403")) {
                                view.failureToken(jsonObject1.getString("message"));
                            } else {
                                xrclv.refreshComplete();
                                // Any code other than 200 or 403 ends the refresh spinner and
                                // shows the server's message.
                                view.failed(jsonObject1.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xrclv.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The user token travels in a "token" header, not in the form body.
                Map<String, String> map = new HashMap<>();
                map.put("token", xTicket);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                // The status string is sent under the key "ids", e.g. "1,2" as one single value.
                params.put("ids", scheduledStatus);
                params.put("meetingName", meetingName);
                return params;
            }
        };
        // 添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void LoadMoreMeetingManageList(XRecyclerView xrclv, String xTicket, String scheduledStatus, String meetingName, String pageIndex, String pageSize) {
        // Snapshot of the full-load counter at sending time. Example: sent with count 4, the user
        // pulls to refresh (count 5), and this reply is dropped so the old page is not appended to
        // the new list.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String insertUrl = "http://api.example:8083/app-wgb/customers/meetingApply/approvalList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, insertUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject1.getJSONObject("result").getJSONArray("records");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                    MeetingManageList meetingManageList = new MeetingManageList();
                                    meetingManageList.setApplyId(jsonObject2.getString("applyId"));
                                    meetingManageList.setMeetingName(jsonObject2.getString("meetingName"));
                                    meetingManageList.setMeetingTheme(jsonObject2.getString("meetingTheme"));
                                    meetingManageList.setReserveTime(jsonObject2.getString("reserveTime"));
                                    meetingManageList.setMeetingTime(jsonObject2.getString("meetingTime"));
                                    // Appended after the rows already shown, so pages stack in the
                                    // order their replies arrive.
                                    mMeetingManageLists.add(meetingManageList);
                                }

                                mMeetingManageAdapter.notifyDataSetChanged();

                                xrclv.refreshComplete();
                                // Only a page with no records marks the end with the no-more-data
                                // footer; a short but non-empty page does not.
                                if (jsonArray.length() == 0) {

                                    xrclv.loadMoreNoData("已经到底啦");
                                }

                            } else if (jsonObject1.getString("code").equals("403")) {
                                view.failureToken(jsonObject1.getString("message"));
                            } else {
                                // While page is above 1 the activity lowers its page number on
                                // this call, so the same page is asked for next time.
                                view.failed(jsonObject1.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors from a load more overtaken by a full load are ignored too, so
                // they do not show an error over the fresh list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", xTicket);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                params.put("ids", scheduledStatus);
                params.put("meetingName", meetingName);
                return params;
            }
        };
        // 添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
