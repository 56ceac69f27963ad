/*
 * Loads the two paginated meeting lists for the fragment over Volley and keeps their records in
 * one shared list that backs a MeetingManageAdapter. The show methods start a new generation: they
 * bump mRefreshCount, clear the list, report loading and post a form request for the given page.
 * Their reply builds a fresh adapter on the list and reports either empty or success. The loadMore
 * methods reuse the current generation, append records to the same list and notify the existing
 * adapter, so a show call must have succeeded first. Every success listener, and each load-more
 * error listener, ignores replies whose captured generation no longer matches mRefreshCount.
 */
package com.belvovio.propro.propro.w_office.meeting.my_meeting;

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

/**
 * 项目：ProPro
 * 描述：我的会议
 */

public class MyMeetingPresenter {

    /**
     * Used to reach the Volley singleton and to build adapters.
     */
    private Context context;
    private MyMeetingView view;
    /**
     * Replaced on each successful show reply; load-more replies notify whichever adapter is
     * current.
     */
    private MeetingManageAdapter mMeetingManageAdapter;
    /**
     * A single list shared by both tabs: show methods clear it, successful replies append to it,
     * and each new adapter is built on it.
     */
    private List<MeetingManageList> mMeetingManageLists = new ArrayList<>();
    /**
     * Generation counter, shared by both lists. For example, a meetings request captures 5;
     * switching to bookings makes it 6, so the late meetings reply carrying 5 is ignored.
     */
    private int mRefreshCount;

    public MyMeetingPresenter(Context context, MyMeetingView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 我的会议列表
     */
    public void showMyMeetingList(XRecyclerView xrv, String token, String userId, String pageIndex, String pageSize) {
        // Pre-increment so this request owns a new generation and any request already in flight
        // becomes stale.
        final int refreshCount = ++mRefreshCount;
        // Clears before the request, so the list is empty while loading; the existing adapter is
        // notified so it does not keep rows the list no longer holds.
        if (!mMeetingManageLists.isEmpty()) {
            mMeetingManageLists.clear();
            if (mMeetingManageAdapter != null) {
                mMeetingManageAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // POST with the token as a header and the paging fields as form parameters; this endpoint
        // takes the user id as staffCode.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://meeting-api.example:8083/app-wgb/customers/meetingApply/participateByUser", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops the reply if another show call started after this one.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jObject = new JSONObject(response);
                    // The reply carries code, message and result.records. "200" parses the
                    // records, "403" is reported through failureToken, and any other code is
                    // reported through failed with the server message.
                    if (jObject.getString("code").equals("200")) {
                        JSONObject json = jObject.getJSONObject("result");
                        JSONArray jsonArray = json.getJSONArray("records");
                        // getString throws JSONException for a record missing any of these keys;
                        // that ends parsing and jumps to the catch, with the records read so far
                        // already added.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            MeetingManageList bean = new MeetingManageList();
                            bean.setApplyId(jsonObject.getString("applyId"));
                            bean.setMeetingName(jsonObject.getString("meetingName"));
                            bean.setMeetingTheme(jsonObject.getString("meetingTheme"));
                            bean.setReserveTime(jsonObject.getString("reserveTime"));
                            bean.setMeetingTime(jsonObject.getString("meetingTime"));
                            bean.setMeetingStatus(jsonObject.getString("meetingStatus"));
                            mMeetingManageLists.add(bean);
                        }
                        // Builds a new adapter each time, passing "3" where the booking list
                        // passes "4", and sets it on the list view.
                        mMeetingManageAdapter = new MeetingManageAdapter(context, mMeetingManageLists, "3","0");
                        xrv.verticalLayoutManager().setAdapter(mMeetingManageAdapter);
                        xrv.refreshComplete();
                        // The list was cleared when the request started, so emptiness here means
                        // this page returned no records.
                        if (mMeetingManageLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jObject.getString("code").equals("403")) {
                        // Unlike the other branches, this one does not end the refresh; the view
                        // handles it through failureToken.
                        view.failureToken(jObject.getString("message"));
                    } else {
                        xrv.refreshComplete();
                        view.failed(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xrv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end the refresh and report a connection failure.
                Log.e("aaa", error.getMessage(), error);
                xrv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            // The token comes from this call's arguments, captured by the anonymous request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            // Volley sends these as the URL-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                paramsMap.put("staffCode", userId);
                return paramsMap;
            }
        };
        // Queues the request; Volley runs the listeners later on the main thread.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 加载更多-----我的会议列表列表
     */
    public void loadMoreMyMeetingList(final XRecyclerView xrv, String token, String userId, String pageIndex, String pageSize) {
        // Captures the current generation without incrementing it, so this page belongs to the
        // list the last show call loaded, and any later show call makes its reply stale.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://meeting-api.example:8083/app-wgb/customers/meetingApply/participateByUser", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops the page if a refresh or tab switch started after it was requested, so
                // records from an old page are not appended to the new list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jObject = new JSONObject(response);
                    if (jObject.getString("code").equals("200")) {
                        JSONObject json = jObject.getJSONObject("result");
                        JSONArray jsonArray = json.getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            MeetingManageList bean = new MeetingManageList();
                            bean.setApplyId(jsonObject.getString("applyId"));
                            bean.setMeetingName(jsonObject.getString("meetingName"));
                            bean.setMeetingTheme(jsonObject.getString("meetingTheme"));
                            bean.setReserveTime(jsonObject.getString("reserveTime"));
                            bean.setMeetingTime(jsonObject.getString("meetingTime"));
                            bean.setMeetingStatus(jsonObject.getString("meetingStatus"));
                            mMeetingManageLists.add(bean);
                        }
                        // Appends to the shared list and notifies the adapter from the last
                        // successful show call instead of building a new one.
                        mMeetingManageAdapter.notifyDataSetChanged();
                        xrv.refreshComplete();
                        // An empty page marks the end. For example, with 23 records and a page
                        // size of 10, page 3 returns 3 records, and only the request for page 4
                        // returns none and shows this footer.
                        if (jsonArray.length() == 0) {
                            xrv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jObject.getString("code").equals("403")) {
                        view.failureToken(jObject.getString("message"));
                    } else {
                        // Load-more failures leave the footer to the view: the fragment's failed
                        // ends it and rolls back its page.
                        view.failed(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are ignored here so they cannot roll back the page counter of a
                // newer list.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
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
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                paramsMap.put("staffCode", userId);
                return paramsMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 我的预约列表
     */
    public void showMyMeetingBookList(XRecyclerView xrv, String token, String userId, String pageIndex, String pageSize) {
        // Same flow as showMyMeetingList, but against the bookings endpoint; each record also
        // carries scheduledStatus.
        final int refreshCount = ++mRefreshCount;
        if (!mMeetingManageLists.isEmpty()) {
            mMeetingManageLists.clear();
            if (mMeetingManageAdapter != null) {
                mMeetingManageAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://meeting-api.example:8083/app-wgb/customers/meetingApply/listPageByUser", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jObject = new JSONObject(response);
                    if (jObject.getString("code").equals("200")) {
                        JSONObject json = jObject.getJSONObject("result");
                        JSONArray jsonArray = json.getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            MeetingManageList bean = new MeetingManageList();
                            bean.setApplyId(jsonObject.getString("applyId"));
                            bean.setMeetingName(jsonObject.getString("meetingName"));
                            bean.setMeetingTheme(jsonObject.getString("meetingTheme"));
                            bean.setReserveTime(jsonObject.getString("reserveTime"));
                            bean.setMeetingTime(jsonObject.getString("meetingTime"));
                            bean.setMeetingStatus(jsonObject.getString("meetingStatus"));
                            // Only booking records read scheduledStatus; if that key is missing,
                            // parsing throws and the catch below reports a failure.
                            bean.setScheduledStatus(jsonObject.getString("scheduledStatus"));
                            mMeetingManageLists.add(bean);
                        }
                        // Booking adapter, built with "4" where the meetings list passes "3".
                        mMeetingManageAdapter = new MeetingManageAdapter(context, mMeetingManageLists, "4","0");
                        xrv.verticalLayoutManager().setAdapter(mMeetingManageAdapter);
                        xrv.refreshComplete();
                        if (mMeetingManageLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (jObject.getString("code").equals("403")) {
                        view.failureToken(jObject.getString("message"));
                    } else {
                        xrv.refreshComplete();
                        view.failed(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xrv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xrv.refreshComplete();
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
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                // This endpoint names the user field staffId, where the meetings endpoint uses
                // staffCode.
                paramsMap.put("staffId", userId);
                return paramsMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 加载更多-----我的预约列表
     */
    public void loadMoreMyMeetingBookList(final XRecyclerView xrv, String token, String userId, String pageIndex, String pageSize) {
        // Shares mRefreshCount with the meetings list, so a tab switch also invalidates a pending
        // booking load-more.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://meeting-api.example:8083/app-wgb/customers/meetingApply/listPageByUser", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jObject = new JSONObject(response);
                    if (jObject.getString("code").equals("200")) {
                        JSONObject json = jObject.getJSONObject("result");
                        JSONArray jsonArray = json.getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            MeetingManageList bean = new MeetingManageList();
                            bean.setApplyId(jsonObject.getString("applyId"));
                            bean.setMeetingName(jsonObject.getString("meetingName"));
                            bean.setMeetingTheme(jsonObject.getString("meetingTheme"));
                            bean.setReserveTime(jsonObject.getString("reserveTime"));
                            bean.setMeetingTime(jsonObject.getString("meetingTime"));
                            bean.setMeetingStatus(jsonObject.getString("meetingStatus"));
                            bean.setScheduledStatus(jsonObject.getString("scheduledStatus"));
                            mMeetingManageLists.add(bean);
                        }
                        // Appended records reach the screen through the adapter built by the last
                        // show call.
                        mMeetingManageAdapter.notifyDataSetChanged();
                        xrv.refreshComplete();
                        // No records means the end of the booking list, and the footer says so.
                        if (jsonArray.length() == 0) {
                            xrv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jObject.getString("code").equals("403")) {
                        view.failureToken(jObject.getString("message"));
                    } else {
                        // As with meetings, the footer is ended by the view's failed, not here.
                        view.failed(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Ignores errors from a superseded generation, so a newer list keeps its page
                // counter.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", error.getMessage(), error);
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
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                paramsMap.put("staffId", userId);
                return paramsMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
