/*
 * Fetches the community list, and the health report counts for one project and report time, from
 * the backend and hands each result to a HealthReportView. getCommunity and getHealthReportNum are
 * independent requests with no required order. Both send the token as a header. Both map server
 * code 200 to a success callback, 403 to failureToken, and other codes, parse errors and network
 * errors to a failure callback specific to the method. The community list lives in a field, and
 * that same list object is handed to the view.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportPresenter {
    private Context context;
    private HealthReportView view;

    /**
     * Reused across calls and passed to the view by reference, so a later getCommunity call
     * empties and refills the list the view already holds.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();



    public HealthReportPresenter(Context context, HealthReportView view) {
        this.view = view;
          this.context = context;
    }

    public void getCommunity(final String token){

        // Cleared when the request is sent, so the list the view holds is empty until the response
        // arrives.
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }


        VolleySingleton.getVolleySingleton(context).getRequestQueue();


        // The URL takes no parameters; the token header is the only input that changes per call.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/community/list",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //开始解析
                            JSONObject jsonObject = new JSONObject(response);
                            // A numeric code also matches here, because getString turns 200 into
                            // "200".
                            if(jsonObject.getString("code").equals("200"))
                            {

                                JSONArray jsonArray=jsonObject.getJSONArray("result");
                                // Clearing again here means that when two getCommunity calls
                                // overlap, the later response replaces the earlier one's entries
                                // instead of being added to them.
                                mCommunityLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject j = (JSONObject) jsonArray.opt(i);

                                    // A record missing any of the six keys throws JSONException,
                                    // which reaches the catch block and reports failure, while
                                    // entries added before it stay in the list.
                                    CommunityList communityList = new CommunityList();
                                    communityList.setId(j.getString("id"));
                                    communityList.setName(j.getString("name"));
                                    communityList.setProvince(j.getString("province"));
                                    communityList.setCity(j.getString("city"));
                                    communityList.setDistrict(j.getString("district"));
                                    communityList.setProperty_type(j.getString("property_type"));
                                    mCommunityLists.add(communityList);

                                }

                                view.getCommunitySuccess(mCommunityLists);
                            }
                            else if(jsonObject.getString("code").equals("403"))
                            {
                                view.failureToken(jsonObject.getString("message"));
                            }
                            else
                            {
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

                Log.e("AAA", error.getMessage(), error);

                // The error goes to VolleyErrorUtil.checkError with the context first, and then
                // the view gets the same fixed failure message whatever the error was.
                VolleyErrorUtil.checkError(error,context);
                view.getCommunityFailed("项目列表获取失败");



            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
        };


        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Requests the abnormal, normal and not-submitted totals for one project and report time;
     * projectId and reportTime go into the query string as passed.
     */
    public void getHealthReportNum(final String token, final String projectId, final String reportTime )
    {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();


        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/backend/HealthReport/getListNumber"+
                "?projectId="+projectId+"&reportTime="+reportTime,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //开始解析
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getString("code").equals("200"))
                            {

                                JSONObject j=jsonObject.getJSONObject("result");

                                // All three counts reach the view as strings in the order
                                // abnormal, normal, not submitted; getString converts numbers, so
                                // abnormalNumber:3 arrives as "3".
                                view.getHealthReportNumSuccess(j.getString("abnormalNumber"),j.getString("normalNumber"),
                                        j.getString("notSubmittedNumber"));
                            }
                            else if(jsonObject.getString("code").equals("403"))
                            {
                                view.failureToken(jsonObject.getString("message"));
                            }
                            else{
                                view.getHealthReportNumFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            // A missing result object or count key ends here with the fixed
                            // message, so the view never receives partial counts.
                            e.printStackTrace();
                            view.getHealthReportNumFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("AAA", error.getMessage(), error);

                VolleyErrorUtil.checkError(error,context);
                view.getHealthReportNumFailed("请求失败");



            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
        };


        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }








}
