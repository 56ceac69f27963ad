/*
 * Fetches patrol record pages for a machine room over HTTP with Volley, feeds them to an
 * XRecyclerView and reports outcomes to a PatrolRecordView. showList starts over: it empties the
 * shared record list, shows loading and, on success, installs a new adapter on the parsed first
 * page. loadMoreList appends the next page to the same list. Both methods tag their callbacks with
 * mListRequestId, which only showList raises, so replies to requests made before the latest
 * showList are dropped. Responses carry a code field: 200 for data, 403 for a token problem, and
 * anything else for an error message.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.MachinePatrolRecordAdapter;
import com.belvovio.propro.propro.bean.MachinePatrolRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolRecordPresenter {
    private Context context;
    private PatrolRecordView view;
    private MachinePatrolRecordAdapter mMachinePatrolRecordAdapter;
    /**
     * Record list kept across calls: showList clears it, loadMoreList adds to it, and each adapter
     * is built on it.
     */
    private List<MachinePatrolRecordList> mMachinePatrolRecordLists = new ArrayList<>();
    /**
     * Generation counter for list loads; only showList increments it.
     */
    private int mListRequestId;

    public PatrolRecordPresenter(Context context, PatrolRecordView view) {
        this.context = context;
        this.view = view;
    }

    public void showList(final XRecyclerView xRecyclerView, final String token, String isAll, String qrcode, String pageIndex,
                         String pageSize) {
        // Old rows are cleared at once and any existing adapter is notified, so the previous
        // filter's records do not linger while the new first page loads.
        if (! mMachinePatrolRecordLists.isEmpty()) {
            mMachinePatrolRecordLists.clear();
            if (mMachinePatrolRecordAdapter != null) {
                mMachinePatrolRecordAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        // Example: with the counter at 3, a load-more captures 3. A showList then raises it to 4,
        // so when the load-more reply arrives, its 3 no longer matches and the reply is ignored.
        final int requestId = ++mListRequestId;
        VolleySingleton volleyRequest = VolleySingleton.getVolleySingleton(context);
        volleyRequest.getRequestQueue();
        // Only roomKey is URI-encoded; state, pageIndex and pageSize are inserted as given, so
        // callers pass plain digit strings such as "1" and "10".
        String url = "http://api.example:8083/app-wgb/engineer/DeviceRoomPatrol/listPage?state="+isAll+
                "&roomKey="+Uri.encode(qrcode)+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        //服务器请求成功
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestId != mListRequestId) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // getString turns a numeric code into text, so a JSON code of 200 or "200"
                    // both match here.
                    if (object.getString("code").equals("200")) {
                        JSONArray mJSONArray = object.getJSONObject("result").getJSONArray("records");
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) mJSONArray.opt(i);
                            MachinePatrolRecordList mMachinePatrolRecordList = new MachinePatrolRecordList();
                            // Each record must have all five keys. A missing key throws
                            // JSONException, which sends the whole page to the catch below.
                            mMachinePatrolRecordList.setId(jsonObject.getString("id"));
                            mMachinePatrolRecordList.setCreateTime(jsonObject.getString("createTime"));
                            mMachinePatrolRecordList.setState(jsonObject.getString("state"));
                            mMachinePatrolRecordList.setUserName(jsonObject.getString("userName"));
                            mMachinePatrolRecordList.setOrderState(jsonObject.getString("orderState"));
                            mMachinePatrolRecordLists.add(mMachinePatrolRecordList);
                        }
                        // A new adapter replaces any previous one each time a first page succeeds.
                        mMachinePatrolRecordAdapter = new MachinePatrolRecordAdapter(context, mMachinePatrolRecordLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mMachinePatrolRecordAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty records array shows the empty state rather than an empty list.
                        if (mMachinePatrolRecordLists.isEmpty()){
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else if (object.getString("code").equals("403")) {
                        xRecyclerView.refreshComplete();
                        view.failureToken(object.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    // Unparseable bodies and missing fields both end here, with a generic retry
                    // message.
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        };
        //服务器请求出错
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure on a first-page load reaches the view as a failed call with a
                // network hint. The fragment then shows the error state, since it resets page to 1
                // before every showList.
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        };
        //向服务器请求字符串
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders()  {
                Map<String,String> headers = new HashMap<>();
                // The user token travels in a token header on every list request.
                headers.put("token", token);
                return headers;
            }

        };
        volleyRequest.addToRequestQueue(request);
    }

    public void loadMoreList(final XRecyclerView xRecyclerView, final String token, String isAll, String qrcode, String pageIndex,
                             String pageSize) {
        // Captures the current counter without raising it, so a later showList voids this
        // load-more but another load-more does not.
        final int requestId = mListRequestId;
        VolleySingleton volleyRequest = VolleySingleton.getVolleySingleton(context);
        volleyRequest.getRequestQueue();
        String url = "http://api.example:8083/app-wgb/engineer/DeviceRoomPatrol/listPage?state="+isAll+
                "&roomKey="+Uri.encode(qrcode)+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
        //服务器请求成功
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestId != mListRequestId) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        JSONArray mJSONArray = object.getJSONObject("result").getJSONArray("records");
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) mJSONArray.opt(i);
                            MachinePatrolRecordList mMachinePatrolRecordList = new MachinePatrolRecordList();
                            mMachinePatrolRecordList.setId(jsonObject.getString("id"));
                            mMachinePatrolRecordList.setCreateTime(jsonObject.getString("createTime"));
                            mMachinePatrolRecordList.setState(jsonObject.getString("state"));
                            mMachinePatrolRecordList.setUserName(jsonObject.getString("userName"));
                            mMachinePatrolRecordList.setOrderState(jsonObject.getString("orderState"));
                            mMachinePatrolRecordLists.add(mMachinePatrolRecordList);
                        }
                        // The adapter is missing only if no first page has succeeded yet.
                        // Otherwise the rows have been appended to the list it was built on, and
                        // it is notified.
                        if (mMachinePatrolRecordAdapter == null) {
                            mMachinePatrolRecordAdapter = new MachinePatrolRecordAdapter(context, mMachinePatrolRecordLists);
                            xRecyclerView.verticalLayoutManager().setAdapter(mMachinePatrolRecordAdapter);
                        } else {
                            mMachinePatrolRecordAdapter.notifyDataSetChanged();
                        }
                        xRecyclerView.refreshComplete();
                        // A page with no records marks the end. Example: 23 records in pages of
                        // ten end when page 4 comes back empty.
                        if (mJSONArray.length()==0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    } else if (object.getString("code").equals("403")) {
                        // These failure paths skip refreshComplete; the fragment's failed handler
                        // calls it when page is above 1 and also rolls the page back.
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        };
        //服务器请求出错
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale load-more errors are dropped like stale replies, so they cannot lower the
                // page after a fresh showList has reset it.
                if (requestId != mListRequestId) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        };
        //向服务器请求字符串
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders()  {
                Map<String,String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

        };
        volleyRequest.addToRequestQueue(request);
    }
}
