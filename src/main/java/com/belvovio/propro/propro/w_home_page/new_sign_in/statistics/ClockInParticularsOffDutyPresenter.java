/*
 * Fetches data over Volley for the off-duty record screen and reports the outcome to a
 * ClockInParticularsOffDutyView. getCommunity loads the project list, and showClockRecordList
 * loads the clock records for one check type, project and work day. Both send the user token as a
 * header and branch on the response's code field. "200" parses the result array, "403" goes to
 * failureToken, and any other code goes to a failure callback with the server's message. The
 * presenter keeps the parsed lists and the current adapter in fields, clearing and refilling the
 * same list objects across calls.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.ClockInParticularsAdapter;
import com.belvovio.propro.propro.bean.ClockInParticularsDuty;
import com.belvovio.propro.propro.bean.CommunityList;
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

public class ClockInParticularsOffDutyPresenter {
    private Context context;
    private ClockInParticularsOffDutyView view;

    /**
     * Each list is cleared and refilled by its request rather than replaced with a new list.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    private List<ClockInParticularsDuty> mClockInParticularsDuties = new ArrayList<>();

    /**
     * Replaced by a new adapter on every successful record response; null until the first one.
     */
    private ClockInParticularsAdapter mClockInParticularsAdapter;

    public ClockInParticularsOffDutyPresenter(Context context, ClockInParticularsOffDutyView view) {
        this.context = context;
        this.view = view;
    }

    public void getCommunity(final String userToken) {
        // Cleared before the request and again when a 200 response is parsed.
        if (!mCommunityLists.isEmpty()){
            mCommunityLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/community/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString coerces the value to text, so a numeric code 200 in the JSON also
                    // matches "200".
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        mCommunityLists.clear();
                        CommunityList communityList = null;
                        for (int i = 0; i < array.length(); i++) {
                            // Every field is read with getString, so one missing key throws
                            // JSONException and the whole fetch ends in getCommunityFailed with
                            // the fixed message.
                            JSONObject object = (JSONObject) array.opt(i);
                            communityList = new CommunityList();
                            communityList.setId(object.getString("id"));
                            communityList.setName(object.getString("name"));
                            communityList.setProvince(object.getString("province"));
                            communityList.setCity(object.getString("city"));
                            communityList.setDistrict(object.getString("district"));
                            communityList.setProperty_type(object.getString("property_type"));
                            mCommunityLists.add(communityList);
                        }
                        view.getCommunitySuccess(mCommunityLists);
                    } else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getCommunityFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCommunityFailed("项目列表获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors and non-success HTTP statuses land here.
                // VolleyErrorUtil.checkError gets the error and context before the view is told.
                Log.e("AAA", error.getMessage(), error);
                VolleyErrorUtil.checkError(error,context);
                view.getCommunityFailed("项目列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void showClockRecordList(final XRecyclerView xRecyclerView, final String userToken, String checkType, String projectId, String workDate){
        // Old rows are removed and the current adapter, if any, is notified before the new
        // request. Nothing happens here on the first call or after an empty result.
        if (!mClockInParticularsDuties.isEmpty()){
            mClockInParticularsDuties.clear();
            if (mClockInParticularsAdapter != null) {
                mClockInParticularsAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // checkType, projectId and workDate are appended as query parameters in that order, while
        // the token goes in a header.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/attendance/tongji?checkType="+checkType+"&projectId="+projectId+"&workDate="+workDate, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        ClockInParticularsDuty clockInParticularsDuty = null;
                        mClockInParticularsDuties.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.opt(i);
                            clockInParticularsDuty = new ClockInParticularsDuty();
                            clockInParticularsDuty.setId(object.getString("id"));
                            clockInParticularsDuty.setCheckType(object.getString("checkType"));
                            clockInParticularsDuty.setSourceType(object.getString("sourceType"));
                            clockInParticularsDuty.setLocationResult(object.getString("locationResult"));
                            clockInParticularsDuty.setUserCheckTime(object.getString("userCheckTime"));
                            clockInParticularsDuty.setStaff_name(object.getString("staff_name"));
                            clockInParticularsDuty.setLogo(object.getString("logo"));
                            clockInParticularsDuty.setProject_name(object.getString("project_name"));
                            clockInParticularsDuty.setDept_name(object.getString("dept_name"));
                            clockInParticularsDuty.setPosition_name(object.getString("position_name"));
                            clockInParticularsDuty.setLocationResultText(object.getString("locationResultText"));
                            mClockInParticularsDuties.add(clockInParticularsDuty);
                        }
                        // A new adapter is built on the refilled list and set on each success,
                        // even when the list is empty.
                        mClockInParticularsAdapter = new ClockInParticularsAdapter(context, mClockInParticularsDuties);
                        xRecyclerView.verticalLayoutManager().setAdapter(mClockInParticularsAdapter);
                        // Every branch of both listeners calls refreshComplete, so a
                        // pull-to-refresh indicator stops whatever the outcome.
                        xRecyclerView.refreshComplete();
                        // Zero rows go to view.empty instead of success, letting the fragment show
                        // its empty state.
                        if (mClockInParticularsDuties.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }
                    } else if (jsonObject.getString("code").equals("403")){
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing field in any row ends in failed with a fixed
                    // retry message. Rows parsed before the bad one stay in
                    // mClockInParticularsDuties.
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors stop the refresh and report a fixed connection message
                // instead of the error's own text.
                Log.e("ss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                return params;
            }
        };
        // The request runs only once it is queued here. The listeners above fire later, on the
        // main thread.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
