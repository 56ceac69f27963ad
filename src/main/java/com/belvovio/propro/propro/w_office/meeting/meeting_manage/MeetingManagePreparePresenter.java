/*
 * Fetches pages of meeting applications from the prepare-list endpoint, feeds them to an
 * XRecyclerView and reports state back through MeetingManagePrepareView. showMeetingManageList
 * does a full reload: it clears the shared row list, tells the view to show loading, and on
 * success builds a new adapter over that list. LoadMoreMeetingManageList appends the next page's
 * rows to the same list and notifies the existing adapter, so it relies on a full load having
 * succeeded first. mRefreshCount ties the two together: a load-more response that arrives after a
 * newer full reload has started is dropped.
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

public class MeetingManagePreparePresenter {

    private Context context;
    private MeetingManagePrepareView view;
    /**
     * A single list shared by both requests and handed to each new adapter, so clearing or
     * appending here changes what the adapter shows.
     */
    private List<MeetingManageList> mMeetingManageLists = new ArrayList<>();
    /**
     * Counts full reloads. A load-more remembers the value it started with and ignores its
     * response if the count has moved on since.
     */
    private int mRefreshCount;
    /**
     * Null until the first successful full load, which load-more relies on having happened.
     */
    private MeetingManageAdapter mMeetingManageAdapter;

    public MeetingManagePreparePresenter(Context context, MeetingManagePrepareView view) {
        this.context = context;
        this.view = view;
    }

    public void showMeetingManageList(XRecyclerView mXrclv, String userToken, String prepareStatus, String meetingName, String pageIndex, String pageSize) {
        // Raised before anything else so that any load-more still in flight is discarded when it
        // returns. Example: a load-more started at count 2; this call makes the count 3, so that
        // response fails the 2 != 3 check and adds nothing.
        mRefreshCount++;
        // Old rows are removed and the adapter is notified at once, so they are not shown under
        // the loading state; on the first call the adapter may still be null.
        if (!mMeetingManageLists.isEmpty()){
            mMeetingManageLists.clear();
            if (mMeetingManageAdapter != null) {
                mMeetingManageAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // A POST whose form body comes from getParams below and whose token travels in a header.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/meetingApply/prepareList", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The code field is compared as a string: "200" means success, "403" an
                    // invalid token, and any other code an error whose message is shown.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                        // Cleared again when the response arrives, so the list holds only this
                        // page even if rows were appended after the request was sent.
                        mMeetingManageLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every record must carry all five string fields. A missing field
                            // throws JSONException, which falls through to the catch block and
                            // reports a generic failure.
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            MeetingManageList list = new MeetingManageList();
                            list.setApplyId(object.getString("applyId"));
                            list.setMeetingName(object.getString("meetingName"));
                            list.setMeetingTheme(object.getString("meetingTheme"));
                            list.setReserveTime(object.getString("reserveTime"));
                            list.setMeetingTime(object.getString("meetingTime"));
                            mMeetingManageLists.add(list);
                        }
                        // A new adapter over the shared list is set on every full load; the later
                        // load-more calls notify this adapter.
                        mMeetingManageAdapter = new MeetingManageAdapter(context,mMeetingManageLists,"2",prepareStatus);
                        mXrclv.verticalLayoutManager().setAdapter(mMeetingManageAdapter);
                        mXrclv.refreshComplete();
                        // An empty first page switches the layout to the empty state, whose tap
                        // handler retries.
                        if (mMeetingManageLists.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        // A 403 code hands the server's message to failureToken instead of failed.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        mXrclv.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mXrclv.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                // Network and HTTP errors stop the pull-to-refresh indicator and report a fixed
                // network message.
                mXrclv.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The caller's token is sent as a "token" header on every call.
                headers.put("token", userToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body. The page index and page size
                // arrive already as strings, for example "1" and "10".
                Map<String, String> map = new HashMap<>();
                map.put("pageIndex", pageIndex);
                map.put("pageSize", pageSize);
                map.put("prepareStatus", prepareStatus);
                map.put("meetingName", meetingName);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void LoadMoreMeetingManageList(final XRecyclerView mXrclv, String userToken, String prepareStatus,String meetingName, String pageIndex, String pageSize) {
        // Snapshot of the reload counter at the moment this page is requested.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/meetingApply/prepareList", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A full reload has started since this request was sent, so the list this page
                // belongs to has been cleared; appending these rows would mix old and new results.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                        // Rows are appended after the existing ones; the list is not cleared here.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.opt(i);
                            MeetingManageList list = new MeetingManageList();
                            list.setApplyId(object.getString("applyId"));
                            list.setMeetingName(object.getString("meetingName"));
                            list.setMeetingTheme(object.getString("meetingTheme"));
                            list.setReserveTime(object.getString("reserveTime"));
                            list.setMeetingTime(object.getString("meetingTime"));
                            mMeetingManageLists.add(list);
                        }
                        mMeetingManageAdapter.notifyDataSetChanged();
                        mXrclv.refreshComplete();
                        // A page with no records means the end of the data was reached, so the
                        // footer shows the end-of-list text.
                        if (jsonArray.length()==0){
                            mXrclv.loadMoreNoData("已经到底啦");
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // Errors go to failed(). In the activity the page is above 1 at this
                        // point, so failed() steps it back and keeps the loaded rows.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors from a superseded load-more are ignored as well. Otherwise they would put
                // the layout into the error state on top of the newer reload, because the page has
                // already been reset to 1.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", userToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("pageIndex", pageIndex);
                map.put("pageSize", pageSize);
                map.put("prepareStatus", prepareStatus);
                map.put("meetingName", meetingName);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
