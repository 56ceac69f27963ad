/*
 * Sends the two requests behind the clock record screen through a shared Volley queue and turns
 * the JSON replies into view callbacks. Both requests are GETs that put the token in a header and
 * expect an envelope with code, result and message. Code "200" means parse result, "403" goes to
 * failureToken, and any other code, malformed JSON or network error is reported as a failure. The
 * presenter keeps one project list and one record list and reuses them across calls. The record
 * list is wrapped in a new adapter on every successful load.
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

public class ClockInParticularsOnDutyPresenter {

    /**
     * Used for the Volley singleton and to build the adapter.
     */
    private Context context;
    /**
     * Receives every result and state change; this class never touches views directly, except for
     * the recycler passed in.
     */
    private ClockInParticularsOnDutyView view;

    /**
     * Null until the first successful record load, then replaced on each success. The only other
     * use is notifying it when the old rows are cleared.
     */
    private ClockInParticularsAdapter mClockInParticularsAdapter;

    /**
     * The same list object is passed to getCommunitySuccess on each success and cleared at the
     * start of the next getCommunity call.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    /**
     * The same list object is given to each new adapter and cleared at the start of each
     * showClockRecordList call.
     */
    private List<ClockInParticularsDuty> mClockInParticularsDuties = new ArrayList<>();


    public ClockInParticularsOnDutyPresenter(Context context, ClockInParticularsOnDutyView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches the selectable projects. The result arrives asynchronously through exactly one of
     * getCommunitySuccess, getCommunityFailed or failureToken.
     */
    public void getCommunity(final String token) {
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/cruise/base/community/list",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Codes are compared as text. Android's org.json getString turns a
                            // numeric code into its string form, so 200 and "200" both match.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                // Cleared again before filling, so the list holds only the items
                                // from the latest reply, even if two requests overlap.
                                mCommunityLists.clear();
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject item = (JSONObject) result.opt(i);
                                    CommunityList communityList = new CommunityList();
                                    // Every item needs all six keys. One missing key throws
                                    // JSONException, and the whole list is then reported as a
                                    // failure through the catch below.
                                    communityList.setId(item.getString("id"));
                                    communityList.setName(item.getString("name"));
                                    communityList.setProvince(item.getString("province"));
                                    communityList.setCity(item.getString("city"));
                                    communityList.setDistrict(item.getString("district"));
                                    communityList.setProperty_type(item.getString("property_type"));
                                    mCommunityLists.add(communityList);
                                }
                                view.getCommunitySuccess(mCommunityLists);  //加载项目名称
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.getCommunityFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("项目列表获取失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors end here. The error goes to
                        // VolleyErrorUtil.checkError, then the view gets a fixed failure message.
                        Log.e("AAA", error.getMessage(), error);
                        VolleyErrorUtil.checkError(error, context);
                        view.getCommunityFailed("项目列表获取失败");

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
     * Loads records for one check type, project and date into the given recycler. Old rows are
     * cleared and view.start runs before the request is queued, so the loading state never shows
     * stale data.
     */
    public void showClockRecordList(final XRecyclerView recyclerView, final String token, String checkType, String projectId, String workDate) {
        if (!mClockInParticularsDuties.isEmpty()) {
            mClockInParticularsDuties.clear();
            // No adapter exists before the first successful load, so there is nothing to notify
            // then.
            if (mClockInParticularsAdapter != null) {
                mClockInParticularsAdapter.notifyDataSetChanged();
            }
        }
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Values are joined into the query as given. With the fragment's defaults the query reads
        // checkType=OnDuty&projectId=0&workDate= followed by the chosen date.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/attendance/tongji?checkType=" + checkType +
                        "&projectId=" + projectId + "&workDate=" + workDate,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                // Cleared again so overlapping replies never leave items from two
                                // responses in the list.
                                mClockInParticularsDuties.clear();
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject item = (JSONObject) result.opt(i);
                                    ClockInParticularsDuty clockInParticularsDuty = new ClockInParticularsDuty();
                                    // Every item needs all eleven keys. One missing key throws,
                                    // and the whole reply becomes a failure in the catch block.
                                    clockInParticularsDuty.setId(item.getString("id"));
                                    clockInParticularsDuty.setCheckType(item.getString("checkType"));
                                    clockInParticularsDuty.setSourceType(item.getString("sourceType"));
                                    clockInParticularsDuty.setLocationResult(item.getString("locationResult"));
                                    clockInParticularsDuty.setUserCheckTime(item.getString("userCheckTime"));
                                    clockInParticularsDuty.setStaff_name(item.getString("staff_name"));
                                    clockInParticularsDuty.setLogo(item.getString("logo"));
                                    clockInParticularsDuty.setProject_name(item.getString("project_name"));
                                    clockInParticularsDuty.setDept_name(item.getString("dept_name"));
                                    clockInParticularsDuty.setPosition_name(item.getString("position_name"));
                                    clockInParticularsDuty.setLocationResultText(item.getString("locationResultText"));
                                    mClockInParticularsDuties.add(clockInParticularsDuty);
                                }
                                // A new adapter is set on every success, so no notify call is
                                // needed for the new rows.
                                mClockInParticularsAdapter = new ClockInParticularsAdapter(context, mClockInParticularsDuties);
                                recyclerView.verticalLayoutManager().setAdapter(mClockInParticularsAdapter);
                                // refreshComplete runs in every outcome, success, error code, bad
                                // JSON or network failure, so the pull-to-refresh indicator always
                                // stops.
                                recyclerView.refreshComplete();
                                // An empty result shows the empty view, whose click listener in
                                // the fragment retries with the same filters.
                                if (mClockInParticularsDuties.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                recyclerView.refreshComplete();
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                recyclerView.refreshComplete();
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key ends here and is shown as an error
                            // that can be tapped to retry.
                            e.printStackTrace();
                            recyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike getCommunity, network errors here skip VolleyErrorUtil and report
                        // one fixed message.
                        Log.e("ss", error.getMessage(), error);
                        recyclerView.refreshComplete();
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
}
