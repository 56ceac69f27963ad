/*
 * Loads the community list and the functional department list for the search screen with Volley,
 * each as a GET that carries the user token in a "token" header. Each response is parsed as JSON
 * and its string "code" decides the outcome. "200" fills the matching list from "result" and
 * passes it to the view, "403" goes to failureToken, and any other code goes to the failure
 * callback with the server's message. JSON parse errors and network errors also end in the failure
 * callback, so each completed request produces one view callback.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsSearchPresenter {

    private Context context;
    private RecordsSearchView view;
    /**
     * Both lists are owned here and handed to the view as the same instances, so a later request
     * clears and refills the list the view was given.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    private List<WorkStandardList> mWorkStandardLists = new ArrayList<>();

    /**
     * The context is used to reach the shared request queue and, for communities, by the error
     * helper.
     */
    public RecordsSearchPresenter(Context context, RecordsSearchView view) {
        this.context = context;
        this.view = view;
    }

    public void getCommunity(final String userToken){

        // Emptying the list first means stale entries from an earlier call are not kept while this
        // request is in flight.
        if (!mCommunityLists.isEmpty()){
            mCommunityLists.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/community/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    if(obj.getString("code").equals("200")){
                        JSONArray arr = obj.getJSONArray("result");
                        // Cleared again just before filling, so two responses arriving one after
                        // another do not stack their entries.
                        mCommunityLists.clear();
                        for(int i = 0;i < arr.length();i++){
                            // Each element is cast to JSONObject, and every listed key must be
                            // present; if one is missing, getString throws and the whole list is
                            // reported as failed.
                            JSONObject opt = (JSONObject) arr.opt(i);

                            CommunityList be = new CommunityList();
                            be.setId(opt.getString("id"));
                            be.setName(opt.getString("name"));
                            be.setProvince(opt.getString("province"));
                            be.setCity(opt.getString("city"));
                            be.setDistrict(opt.getString("district"));
                            be.setProperty_type(opt.getString("property_type"));

                            mCommunityLists.add(be);
                        }

                        view.getCommunitySuccess(mCommunityLists);
                    }else if(obj.getString("code").equals("403")){
                        // Status 403 goes to failureToken, which the activity handles with
                        // ExitUtil.exit, instead of the list failure path.
                        view.failureToken(obj.getString("message"));
                    }else{
                        view.getCommunityFailed(obj.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCommunityFailed("小区列表获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared helper handles the error using the context before the view gets a
                // fixed failure message.
                VolleyErrorUtil.checkError(error, context);
                view.getCommunityFailed("小区列表获取失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built for each request, and the token captured from the caller is
                // sent under "token".
                Map<String,String> mMap = new HashMap<>();
                mMap.put("token",userToken);
                return mMap;
            }
        };
        // Queued on the shared queue; the response arrives later through the listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }

    public void showWorkStandardList(final String userToken){

        if (!mWorkStandardLists.isEmpty()){
            mWorkStandardLists.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/matter/standard/list1", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject obj = new JSONObject(s);
                    if(obj.getString("code").equals("200")){
                        JSONArray arr = obj.getJSONArray("result");
                        mWorkStandardLists.clear();
                        for(int i = 0;i < arr.length();i++){
                            JSONObject opt = (JSONObject) arr.opt(i);
                            WorkStandardList be = new WorkStandardList();
                            be.setId(opt.getString("id"));
                            // "pname" is stored as the first name and "name" as the second.
                            be.setName1(opt.getString("pname"));
                            be.setName2(opt.getString("name"));

                            mWorkStandardLists.add(be);
                        }
                        view.getFunctionDepartSuccess(mWorkStandardLists);
                    }else if(obj.getString("code").equals("403")){
                        view.failureToken(obj.getString("message"));
                    }else{
                        view.getFunctionDepartFailed(obj.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getFunctionDepartFailed("职能部门列表获取失败");

                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the community request, errors here are only logged and reported with a
                // fixed message, without the shared error helper.
                Log.e("sss", error.getMessage(), error);
                view.getFunctionDepartFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> mMap = new HashMap<>();
                mMap.put("token",userToken);
                return mMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
