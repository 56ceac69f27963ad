/*
 * Loads pages of machine rooms from an HTTP endpoint with Volley, turns each JSON row into an
 * EquipmentMachineRoomList item and reports the outcome to MachineRoomListView. showList clears
 * the shared list, fetches one page and installs a fresh adapter over that list. loadMoreList
 * appends to the same list and notifies the existing adapter, so it depends on an earlier
 * successful showList. A generation counter makes both kinds of response ignore results from
 * requests that a later showList has superseded. Volley delivers its callbacks on the main thread
 * by default, so list and view updates happen there.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.EquipmentRoomListAdapter;
import com.belvovio.propro.propro.bean.EquipmentMachineRoomList;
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

public class MachineRoomListPresenter {

    private Context context;
    private MachineRoomListView view;

    /**
     * One list instance is kept for the presenter's whole life and shared by each adapter it
     * creates, so appends made by loadMoreList show up in the current adapter.
     */
    private List<EquipmentMachineRoomList> mEquipmentMachineRoomLists = new ArrayList<>();
    /**
     * Null until the first successful showList response, and replaced by a new adapter on each
     * later one.
     */
    private EquipmentRoomListAdapter mEquipmentRoomListAdapter;
    /**
     * Incremented only by showList. A response whose captured value no longer matches belongs to a
     * superseded request.
     */
    private int mRequestGeneration;

    public MachineRoomListPresenter(Context context,  MachineRoomListView view) {
        this.context = context;
        this.view = view;
    }

    /* Encodes a query parameter value; null stays null so the URL reads as before */
    private static String encode(String value) {
        if (value == null) return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback is not reached in
            // practice.
            return value;
        }
    }

    public void showList(final XRecyclerView xRecyclerView, final String token, String roomName, String status,
                         String pageNum, String pageSize) {
        // The counter is incremented before the request is built. For example, if a first load
        // holds 1 and a search submit then takes 2, the first load's response sees 1 != 2 and is
        // discarded.
        final int generation = ++mRequestGeneration;
        // Clearing the list and notifying the adapter right away removes the old rows while the
        // new page loads.
        if (!mEquipmentMachineRoomLists.isEmpty()) mEquipmentMachineRoomLists.clear();
        if (mEquipmentRoomListAdapter != null) mEquipmentRoomListAdapter.notifyDataSetChanged();

        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Only roomName is URL-encoded. The status and paging values are pasted in exactly as the
        // caller passes them.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/engineer/DeviceRoom/listPage?roomName=" + encode(roomName) + "&status=" + status +
                        "&pageIndex=" + pageNum + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (generation != mRequestGeneration) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The JSON body carries its own status code: 200 means data, 403 means
                            // the token was rejected, and any other value is reported with the
                            // server's message.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject result_str = (JSONObject) jsonArray.opt(i);

                                    EquipmentMachineRoomList mMachineRoomList = new EquipmentMachineRoomList();
                                    // Each row must contain all five keys. If one is missing,
                                    // getString throws JSONException, which is caught below, and
                                    // the whole page is reported as failed.
                                    mMachineRoomList.setId(result_str.getString("id"));
                                    mMachineRoomList.setTitle(result_str.getString("name"));
                                    mMachineRoomList.setContent(result_str.getString("place"));
                                    mMachineRoomList.setStatus(result_str.getString("check"));
                                    mMachineRoomList.setDeviceKey(result_str.getString("roomKey"));

                                    mEquipmentMachineRoomLists.add(mMachineRoomList);
                                }
                                // A new adapter is built over the same list on every successful
                                // reload. The "1" argument is passed through to
                                // EquipmentRoomListAdapter unchanged.
                                mEquipmentRoomListAdapter = new EquipmentRoomListAdapter(context, mEquipmentMachineRoomLists, "1");
                                xRecyclerView.verticalLayoutManager().setAdapter(mEquipmentRoomListAdapter);
                                // Ends the pull-to-refresh indicator. Every branch here, including
                                // the errors, calls this so the list never stays stuck refreshing.
                                xRecyclerView.refreshComplete();
                                // An empty result array selects the empty state, and any rows
                                // select the content state.
                                if (mEquipmentMachineRoomLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                xRecyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            // Malformed JSON or a missing field ends up here with a fixed retry
                            // message.
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("sss", error.getMessage(), error);
                        xRecyclerView.refreshComplete();
                        // Transport failures and non-2xx HTTP statuses, which Volley reports as
                        // errors, arrive here and show a fixed network message.
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The user token is sent as a request header named "token" rather than as a URL
                // parameter.
                headers.put("token", token);
                return headers;
            }
        };
        // The request runs asynchronously, and one of the two listeners above receives the
        // outcome.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    public void loadMoreList(final XRecyclerView xRecyclerView, final String token, String roomName, String status, String pageNum, String pageSize) {
        // The current generation is read without being incremented, so a load-more stays tied to
        // the list it extends. A showList started meanwhile makes its response be dropped instead
        // of being appended to the new list.
        final int generation = mRequestGeneration;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/engineer/DeviceRoom/listPage?roomName=" + encode(roomName) + "&status=" + status
                        + "&pageIndex=" + pageNum + "&pageSize=" + pageSize,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (generation != mRequestGeneration) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject result_str = (JSONObject) jsonArray.opt(i);

                                    EquipmentMachineRoomList mMachineRoomList = new EquipmentMachineRoomList();
                                    mMachineRoomList.setId(result_str.getString("id"));
                                    mMachineRoomList.setTitle(result_str.getString("name"));
                                    mMachineRoomList.setContent(result_str.getString("place"));
                                    mMachineRoomList.setStatus(result_str.getString("check"));
                                    mMachineRoomList.setDeviceKey(result_str.getString("roomKey"));

                                    mEquipmentMachineRoomLists.add(mMachineRoomList);
                                }
                                // The rows were appended to the list this adapter already holds,
                                // so notifying it is enough to show them.
                                mEquipmentRoomListAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                
                                // A page with no rows means the end was reached: the list shows
                                // its no-more-data footer with a message, and view.empty is not
                                // called, so the loaded rows stay visible.
                                if (jsonArray.length()==0){
                                    xRecyclerView.loadMoreNoData("已经到底啦");
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                xRecyclerView.refreshComplete();
                                // The fragment treats this as a load-more failure while its page
                                // counter is above 1, and it steps the counter back so the same
                                // page is requested again.
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },

                new Response.ErrorListener() {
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
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
