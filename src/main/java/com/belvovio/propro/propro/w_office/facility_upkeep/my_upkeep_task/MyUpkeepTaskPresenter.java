/*
 * Loads the user's upkeep tasks and the list of cycle options from the upkeep service, using
 * Volley GET requests that carry a token header, and reports each outcome to a MyUpkeepTaskView.
 * showMyUpkeepTaskList starts a fresh listing: it bumps mRefreshCount, clears the shared record
 * list and, on success, builds a new UpkeepMyAdapter and attaches it to the given XRecyclerView.
 * loadMoreMyUpkeepTaskList appends to that same list through the existing adapter, so it needs an
 * earlier successful refresh, and it drops its reply if a refresh began after it was sent.
 * getFrequency fills mBaseKeyValues from the cycle endpoint and passes that list to the view.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.UpkeepMyAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.UpkeepRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUpkeepTaskPresenter {

    private Context context;
    private MyUpkeepTaskView view;


    /**
     * Holds the records of the current listing and is shared by refresh and load-more. Every clear
     * or append on it is followed by notifyDataSetChanged on the adapter built from it.
     */
    private List<UpkeepRecordList> mUpkeepRecordLists = new ArrayList();
    /**
     * Refresh generation counter. Each showMyUpkeepTaskList call increments it, and load-more
     * callbacks compare it with the value they captured so they can discard pages fetched before
     * the latest refresh.
     */
    private int mRefreshCount;
    /**
     * Stays null until the first successful refresh reply. Load-more success calls
     * notifyDataSetChanged on it without a null check.
     */
    private UpkeepMyAdapter mUpkeepMyAdapter;
    /**
     * Cycle options from the last getFrequency call. The same list instance is passed to
     * view.hzSuccess, so that reference is cleared again when the next getFrequency call starts.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList();


    public MyUpkeepTaskPresenter(Context context, MyUpkeepTaskView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * An empty state_date or key_word means that filter is left out. A null for either throws at
     * equals. Example: state_date "", key_word "pump", status "2", mCurrent "1", mCount "10" take
     * the third branch and give myList?cycleId=2&keyword=pump&pageIndex=1&pageSize=10.
     */
    public void showMyUpkeepTaskList(final XRecyclerView mXrvMytask, final String token, String state_date, String key_word, String status, String mCurrent, String mCount) {
        // The counter is bumped before the request goes out, so any load-more reply still in
        // flight now carries an older generation and is ignored.
        mRefreshCount++;
        String path = "";
        // The four branches cover every empty/non-empty combination, so path is always replaced by
        // a full URL. Only key_word is percent-encoded; status, state_date and the paging values
        // are inserted as given.
        if (state_date.equals("")&&key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;
        } else if (!state_date.equals("")&&key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&startDate=" + state_date + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;

        } else if (state_date.equals("")&&!key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&keyword=" + encodeParam(key_word) + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;

        } else if (!state_date.equals("")&&!key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&startDate=" + state_date + "&keyword=" + encodeParam(key_word) + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;

        }

        // The list is emptied and the adapter notified before the request, so old rows disappear
        // while loading. The notify is skipped before any adapter exists.
        if (!mUpkeepRecordLists.isEmpty()) {
            mUpkeepRecordLists.clear();
            if (mUpkeepMyAdapter != null) {
                mUpkeepMyAdapter.notifyDataSetChanged();
            }
        }

        view.start();
        //数据请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                JSONArray jsonArray = object.getJSONObject("result").getJSONArray("list");
                                // The list is cleared again on reply. If two refreshes overlap,
                                // each reply then replaces the list instead of appending to it.
                                mUpkeepRecordLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = (JSONObject) jsonArray.opt(i);
                                    UpkeepRecordList upkeepRecordList = new UpkeepRecordList();
                                    // getString throws JSONException when a key is missing or
                                    // null. That jumps to the catch block, with the records parsed
                                    // so far left in the list.
                                    upkeepRecordList.setId(json.getString("id"));
                                    upkeepRecordList.setMaintain_code(json.getString("maintain_code"));
                                    upkeepRecordList.setStart_date(json.getString("start_date"));
                                    upkeepRecordList.setStop_date(json.getString("stop_date"));
                                    upkeepRecordList.setDevice_position(json.getString("device_position"));
                                    upkeepRecordList.setDevice_name(json.getString("device_name"));
                                    upkeepRecordList.setDevice_serial(json.getString("device_serial"));
                                    upkeepRecordList.setTask_name(json.getString("task_name"));
                                    upkeepRecordList.setDevice_code(json.getString("device_code"));
                                    upkeepRecordList.setSystem_name(json.getString("system_name"));
                                    upkeepRecordList.setTask_state_text(json.getString("task_state_text"));
                                    upkeepRecordList.setCycle_name(json.getString("cycle_name"));
                                    upkeepRecordList.setCommunity_name(json.getString("community_name"));
                                    mUpkeepRecordLists.add(upkeepRecordList);
                                }
                                // Every successful refresh creates a new adapter over the list and
                                // attaches it after setting a vertical layout manager. Load-more
                                // later reuses this adapter field.
                                mUpkeepMyAdapter = new UpkeepMyAdapter(context, mUpkeepRecordLists, "1");
                                mXrvMytask.verticalLayoutManager().setAdapter(mUpkeepMyAdapter);
                                // refreshComplete is called on each outcome of a refresh (success,
                                // token failure, other code, parse error, network error) so the
                                // pull indicator always stops.
                                mXrvMytask.refreshComplete();
                                // A reply with an empty list reports empty rather than success. It
                                // still installs an adapter, so a later load-more has one to
                                // notify.
                                if (mUpkeepRecordLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }

                            } else if (object.getString("code").equals("403")) {
                                mXrvMytask.refreshComplete();
                                view.failureToken(object.getString("message"));
                            } else {
                                mXrvMytask.refreshComplete();
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mXrvMytask.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                mXrvMytask.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }

    /**
     * The URL rules match the refresh method. This method does not clear the list, call view.start
     * or bump the counter, so the caller must advance mCurrent to fetch the next page.
     */
    public void loadMoreMyUpkeepTaskList(final XRecyclerView mXrvMytask, final String token, String state_date, String key_word, String status, String mCurrent, String mCount) {
        // Captures the refresh generation current at send time. Example: load-more is sent while
        // mRefreshCount is 3, then the user refreshes and it becomes 4; when this reply arrives, 3
        // differs from 4 and the page is discarded.
        final int refreshCount = mRefreshCount;
        String path = "";
        if (state_date.equals("")&&key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;
        } else if (!state_date.equals("")&&key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&startDate=" + state_date + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;

        } else if (state_date.equals("")&&!key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&keyword=" + encodeParam(key_word) + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;

        } else if (!state_date.equals("")&&!key_word.equals("")) {
            path = "http://api.upkeep.example:8083/app-wgb/maintain/task/myList?cycleId=" + status + "&startDate=" + state_date + "&keyword=" + encodeParam(key_word) + "&pageIndex=" + mCurrent + "&pageSize=" + mCount;

        }

        //数据请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                JSONArray jsonArray = object.getJSONObject("result").getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = (JSONObject) jsonArray.opt(i);
                                    UpkeepRecordList upkeepRecordList = new UpkeepRecordList();
                                    upkeepRecordList.setId(json.getString("id"));
                                    upkeepRecordList.setMaintain_code(json.getString("maintain_code"));
                                    upkeepRecordList.setStart_date(json.getString("start_date"));
                                    upkeepRecordList.setStop_date(json.getString("stop_date"));
                                    upkeepRecordList.setDevice_position(json.getString("device_position"));
                                    upkeepRecordList.setDevice_name(json.getString("device_name"));
                                    upkeepRecordList.setDevice_serial(json.getString("device_serial"));
                                    upkeepRecordList.setTask_name(json.getString("task_name"));
                                    upkeepRecordList.setDevice_code(json.getString("device_code"));
                                    upkeepRecordList.setSystem_name(json.getString("system_name"));
                                    upkeepRecordList.setTask_state_text(json.getString("task_state_text"));
                                    upkeepRecordList.setCycle_name(json.getString("cycle_name"));
                                    upkeepRecordList.setCommunity_name(json.getString("community_name"));
                                    mUpkeepRecordLists.add(upkeepRecordList);
                                }
                                // Appended rows are shown through the adapter from the last
                                // refresh. A null here means no refresh reply had succeeded yet.
                                mUpkeepMyAdapter.notifyDataSetChanged();
                                mXrvMytask.refreshComplete();
                                // Only an empty page marks the end of the list. A page shorter
                                // than pageSize leaves loading more enabled.
                                if (jsonArray.length()==0){
                                    mXrvMytask.loadMoreNoData("已经到底啦");
                                }

                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are filtered by the same generation check, so a stale page
                // failure raises no message after a refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }

    public void getFrequency(final String token) {
        // Clearing before the request and again on success means overlapping calls do not
        // duplicate entries. There is no generation check, so the last reply to arrive decides the
        // list.
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        //数据请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.upkeep.example:8083/app-wgb/maintain/task/cycleList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // Here result is itself the array, unlike the task list, where
                                // rows sit under result.list.
                                JSONArray jsonArray = object.getJSONArray("result");
                                mBaseKeyValues.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    // Each cycle's id becomes the key and its name becomes the
                                    // value.
                                    baseKeyValue.setKey(jsonObject.getString("id"));
                                    baseKeyValue.setValue(jsonObject.getString("name"));
                                    mBaseKeyValues.add(baseKeyValue);
                                }
                                view.hzSuccess(mBaseKeyValues);
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.hzFailed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.hzFailed("获取频次失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.hzFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    // Percent-encodes user text so it cannot add or break query parameters
    private static String encodeParam(String value) {
        try {
            // URLEncoder applies form encoding, so "pump room" becomes "pump+room" and '&' or '='
            // become percent escapes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The platform always supports UTF-8, so this fallback returns the raw text only if
            // that encoding lookup ever failed.
            return value;
        }
    }
}
