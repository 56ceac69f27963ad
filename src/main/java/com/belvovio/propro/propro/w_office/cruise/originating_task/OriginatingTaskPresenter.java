/*
 * Backs the task-origination screen with three server calls: the community list, an upload token
 * for images, and the task submission itself. Each method queues a Volley request carrying the
 * user token in a header and reports its result through OriginatingTaskView. The list and submit
 * calls read a string code field, with 200 for success and 403 sent to failureToken, while the
 * upload-token call reads a boolean success field and has no 403 branch. The presenter keeps one
 * community list that it clears and refills, and it passes that same list object to the view.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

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

/**
 * 功能描述：巡查任务发起处理类
 */
public class OriginatingTaskPresenter {
    private Context context;
    private OriginatingTaskView view;
    /**
     * One list object for the presenter's life; getCommunitySuccess receives this instance, so a
     * later getCommunity call empties the list the view holds.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    public OriginatingTaskPresenter(Context context, OriginatingTaskView view) {
        this.context = context;
        this.view = view;
    }

    public void getCommunity(final String token) {
        // Clearing before the request means the list is already empty while it is in flight, even
        // if the request then fails.
        if(!mCommunityLists.isEmpty()) mCommunityLists.clear();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        final String url = "http://api.example:8083/app-wgb/cruise/base/community/list";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if(json.getString("code").equals("200")) {
                                JSONArray array = json.getJSONArray("result");
                                // Cleared again just before filling so the result holds only this
                                // response's rows.
                                mCommunityLists.clear();
                                for(int i=0;i<array.length();i++) {
                                    // Each entry must carry all six keys; a missing one throws
                                    // JSONException and the view gets the fixed failure text, with
                                    // any rows added so far left in the list.
                                    JSONObject object = (JSONObject) array.opt(i);
                                    CommunityList communityList = new CommunityList();
                                    communityList.setId(object.getString("id"));
                                    communityList.setName(object.getString("name"));
                                    communityList.setProvince(object.getString("province"));
                                    communityList.setCity(object.getString("city"));
                                    communityList.setDistrict(object.getString("district"));
                                    communityList.setProperty_type(object.getString("property_type"));
                                    mCommunityLists.add(communityList);
                                }
                                view.getCommunitySuccess(mCommunityLists);
                            }else if(json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }else {
                                view.getCommunityFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("小区列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors land here with a fixed message rather than one from the server.
            @Override public void onErrorResponse(VolleyError error) {
                Log.e("AAA",error.getMessage(),error);
                // checkError gets the raw error and the context before the view is told the load
                // failed.
                VolleyErrorUtil.checkError(error,context);
                view.getCommunityFailed("小区列表获取失败");
            }
        }){
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    /**
     * Asks the server for an upload token and bucket domain and passes both to tokenSuccess.
     */
    public void acquireQinNiuToken(final String token) {
        VolleySingleton.
                getVolleySingleton(context).getRequestQueue();
        final String url = "http://api.example:8083/app-wgb/middle/qiniu/uptoken";
        StringRequest setTokenPasswordStringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Unlike the other two calls this one checks a boolean success field;
                            // a missing field throws JSONException and ends in tokenFailed.
                            if(json.getBoolean("success")) {
                                JSONObject object = json.getJSONObject("result");
                                // This local token is the upload token from the response and
                                // shadows the session token parameter sent in the header.
                                String token =  object.getString("upToken");
                                String bucketDomain =  object.getString("bucketDomain");
                                view.tokenSuccess(token,bucketDomain);
                            }else {
                                view.tokenFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.tokenFailed("token请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.tokenFailed("请检查网络连接");
            }
        }){
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(
                setTokenPasswordStringRequest);
    }

    /**
     * Posts a new task; each argument becomes one form field of the same name, and the outcome
     * comes back as submitSuccess, submitFailed or failureToken.
     */
    public void taskSubmit(final String token ,final String projectId,final String locationName,
            final String matterId,final String normalState,final String remark,
            final String staffId,final String readStaffIds,final String imgList) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/cruise/task/build";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only the code is checked on success; nothing from the result body is
                            // read.
                            if(json.getString("code").equals("200")) {
                                view.submitSuccess();
                            }else if(json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }else {
                                view.submitFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("提交失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Log.e("sss",error.getMessage(),error);
                view.submitFailed("请检查网络连接");
            }
        }){
            // Volley calls getParams for POST requests and sends the map as a URL-encoded form
            // body.
            @Override protected Map<String, String> getParams() {
                Map<String,String> map = new HashMap<>();
                map.put("projectId",projectId);
                map.put("locationName",locationName);
                map.put("matterId",matterId);
                map.put("normalState",normalState);
                map.put("remark",remark);
                map.put("staffId",staffId);
                map.put("readStaffIds",readStaffIds);
                map.put("imgList",imgList);
                return map;
            }
            // The session token goes in the header, separate from the form fields above.
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
