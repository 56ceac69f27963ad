/*
 * Runs the three requests behind the door list and reports each result to a DoorListView.
 * getTicket posts the phone and MAC with the token header and yields the ticket. getCommunityInfo
 * reads the first node for that ticket, and showDoorInfo loads that node's doors, fills the shared
 * list and installs a new adapter on the given XRecyclerView. Only getTicket calls start, so the
 * loading state it shows lasts through the later two steps until showDoorInfo reports empty,
 * success or failed, or an earlier step fails. The ticket server signals its result with a code
 * field, the other two with rstId.
 */
package com.belvovio.propro.propro.w_loT.door;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.LotDoorListAdapter;
import com.belvovio.propro.propro.bean.DoorInfoList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorListPresenter {

    private Context context;
    private DoorListView view;
    private LotDoorListAdapter mLotDoorListAdapter;
    /**
     * Kept across calls: showDoorInfo clears it and refills it from each response, and the adapter
     * is built over this same list.
     */
    private List<DoorInfoList> mDoorInfoLists = new ArrayList<>();


    public DoorListPresenter(Context context, DoorListView view) {
        this.context = context;
        this.view = view;
    }

    public void getTicket(final String token, final String mobile, final String umac) {
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "http://api.example:8083/app-wgb/wgbiot/eto/wyTicket", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code "200" carries result.ticket, result.userAccount.uMac, result.nameId and
                    // result.cpId, passed on in that order. "403" is treated as a token failure.
                    // Any other code, or a missing field, becomes ticketFailed with a fixed
                    // message.
                    if (jsonObject.getString("code").equals("200")){
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONObject userAccount = result.getJSONObject("userAccount");
                        view.ticketSuccess(result.getString("ticket"),userAccount.getString("uMac"),result.getString("nameId"),result.getString("cpId"));
                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.ticketFailed("获取ticket失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ticketFailed("获取ticket失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.ticketFailed("请求失败");
                VolleyErrorUtil.checkError(error,context);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("phone", mobile);
                paramMap.put("umac", umac);
                return paramMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The user token travels in a header named token, not in the form body.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Called only once a ticket is in hand. It does not call start, so the loading state from
     * getTicket stays on screen. The ticket is appended to the query string as is.
     */
    public void getCommunityInfo(String ticket){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                "https://klplusapp.easyto.cc/buildingArea/treeview.do?ticket=" + ticket, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // rstId "1" means success, and only the first node of object is used, so for
                    // [{nodeId:7},{nodeId:9}] node 7 is returned. An empty array throws here and
                    // is reported through the catch. "101" passes the server's rstDesc on.
                    if (jsonObject.getString("rstId").equals("1")){
                        JSONArray object = jsonObject.getJSONArray("object");
                        JSONObject object1 = object.getJSONObject(0);
                        view.getCommunitySuccess(object1.getString("nodeId"),object1.getString("nodeName"));
                    }else if (jsonObject.getString("rstId").equals("101")){
                        view.getCommunityFailed(jsonObject.getString("rstDesc"));
                    }else {
                        view.getCommunityFailed("请求失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCommunityFailed("请求失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Network errors show a fixed message before VolleyErrorUtil receives the error.
                view.getCommunityFailed("请求失败，请重试");
                VolleyErrorUtil.checkError(error,context);
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void showDoorInfo(final XRecyclerView xrclv, String ticket, String areaId) {
        // Clears the previous doors and refreshes the old adapter before the request, so stale
        // entries vanish while the new list loads.
        if (!mDoorInfoLists.isEmpty()) {
            mDoorInfoLists.clear();
            if (mLotDoorListAdapter != null) {
                mLotDoorListAdapter.notifyDataSetChanged();
            }
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                "https://klplusapp.easyto.cc/wyUser/gateLockList.do?ticket=" + ticket + "&areaId=" + areaId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("rstId").equals("1")){
                        JSONObject object = jsonObject.getJSONObject("object");
                        JSONArray data = object.getJSONArray("data");
                        // Cleared again just before filling, so the list holds only this
                        // response's doors even if another response filled it after the clear
                        // above.
                        mDoorInfoLists.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject door = (JSONObject) data.opt(i);
                            DoorInfoList doorInfoList = new DoorInfoList();
                            doorInfoList.setLockName(door.getString("lockName"));
                            doorInfoList.setLockState(door.getString("lockState"));
                            JSONArray uId = door.getJSONArray("uId");
                            // Doors whose uId array is empty are skipped after their name and
                            // state were read, and only the first uId is kept. For three doors
                            // where one has uId [], the list ends with two entries; if every uId
                            // is empty, the view gets empty().
                            if (uId.length() == 0) {
                                continue;
                            }
                            doorInfoList.setUId(uId.opt(0).toString());
                            doorInfoList.setDevCode(door.getString("devCode"));
                            mDoorInfoLists.add(doorInfoList);
                        }
                        // A new adapter over the shared list is installed on each successful load,
                        // with a grid of 3 columns.
                        mLotDoorListAdapter = new LotDoorListAdapter(context, mDoorInfoLists);
                        xrclv.gridLayoutManager(3);
                        xrclv.setAdapter(mLotDoorListAdapter);
                        // refreshComplete is called on the success, rstId failure, parse failure
                        // and network error branches, so the pull-to-refresh indicator stops in
                        // each of them.
                        xrclv.refreshComplete();
                        if (mDoorInfoLists.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }
                    }else if (jsonObject.getString("rstId").equals("101")){
                        xrclv.refreshComplete();
                        view.failed(jsonObject.getString("rstDesc"));
                    }else {
                        xrclv.refreshComplete();
                        view.failed("请求失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xrclv.refreshComplete();
                    view.failed("请求失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xrclv.refreshComplete();
                view.failed("请求失败，请重试");
                VolleyErrorUtil.checkError(error,context);
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
