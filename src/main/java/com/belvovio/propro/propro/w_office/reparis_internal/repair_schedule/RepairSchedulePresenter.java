/*
 * Fetches the lookup lists that a repair schedule filter needs, each with a token header:
 * communities, feedback channels and three levels of work order categories. Every fetch follows
 * one pattern: clear the presenter's list, send a GET, and on code 200 clear again, fill the list
 * from result and pass that same list instance to the matching success callback. Code 403 goes to
 * failureToken. Other codes, parse errors and network errors go to that fetch's failure callback,
 * and all three category levels share chooseClassifyFailed. Levels two and three are queried by a
 * parent code; level one is queried without one.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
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

public class RepairSchedulePresenter {
    private RepairScheduleView view;
    private Context context;
    /**
     * Each list below is owned by the presenter and passed to the view by reference, so the next
     * call for the same data clears and refills the very instance the view already holds.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    private List<BaseKeyValue> mFeedbackWays = new ArrayList<>();
    /**
     * Category levels one to three; each entry keeps id as key, the category code as value and the
     * category name as value2.
     */
    private List<BaseKeyValue> mChooseClassifys1 = new ArrayList<>();
    private List<BaseKeyValue> mChooseClassifys2 = new ArrayList<>();
    private List<BaseKeyValue> mChooseClassifys3 = new ArrayList<>();
    public RepairSchedulePresenter(Context context, RepairScheduleView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads the community list; only the token is sent, with no filter.
     */
    public void getCommunity(final String token){
        // Cleared at once, so the contents of a list the view still holds drop before the reply
        // arrives.
        if (!mCommunityLists.isEmpty())
            mCommunityLists.clear();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/community/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                // Cleared again at reply time. If two calls overlap, each reply
                                // replaces the list instead of appending to the other's rows.
                                mCommunityLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++){
                                    // Each element needs all six keys. One missing key raises
                                    // JSONException and the whole fetch is reported as failed,
                                    // though rows added before it remain in mCommunityLists.
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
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
                            }else {
                                // A 403 is reported only through failureToken, so
                                // getCommunityFailed is not called for it.
                                if (jsonObject.getString("code").equals("403")){
                                    view.failureToken(jsonObject.getString("message"));
                                }
                                else
                                    view.getCommunityFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("小区列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Logged and handed to VolleyErrorUtil.checkError before the fixed failure
                        // message; that message is the same for every kind of error.
                        Log.e("AAA", volleyError.getMessage(), volleyError);
                        VolleyErrorUtil.checkError(volleyError, context);
                        view.getCommunityFailed("小区列表获取失败");
                    }
        }){
           @Override
           public Map<String, String> getHeaders() throws AuthFailureError {
               // The token travels as a header named token on every lookup request in this class.
               Map<String, String> map = new HashMap<>();
               map.put("token", token);
               return map;
           }
       };
         VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * get feedback way
     * @param token token
     */
    public void getFeedbackWay(final String token){
        // Channels become key/value pairs, with id as key and channel_name as value; the list gets
        // the same double clear as getCommunity for the same overlap reason.
        if (!mFeedbackWays.isEmpty())
            mFeedbackWays.clear();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/channel",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                mFeedbackWays.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(object.getString("id"));
                                    baseKeyValue.setValue(object.getString("channel_name"));
                                    mFeedbackWays.add(baseKeyValue);
                                }
                                view.feedbackWaySuccess(mFeedbackWays);
                            }else {
                                if (jsonObject.getString("code").equals("403")){
                                    view.failureToken(jsonObject.getString("message"));
                                }else view.feedbackWayFailed(jsonObject.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.feedbackWayFailed("反馈途径获取失败");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA", volleyError.getMessage(), volleyError);
                VolleyErrorUtil.checkError(volleyError, context);
                view.feedbackWayFailed("反馈途径获取失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        //  请求发送到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
    /**
     * Loads the top-level categories from the category endpoint with no code query; the id
     * argument is not sent.
     */
    public void getChooseClassify1(final String token, String id){
        if (!mChooseClassifys1.isEmpty()){
            mChooseClassifys1.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/category",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                mChooseClassifys1.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(object.getString("id"));
                                    // key, value and value2 map to the reply's id, code and
                                    // category_name.
                                    baseKeyValue.setValue(object.getString("code"));
                                    baseKeyValue.setValue2(object.getString("category_name"));
                                    mChooseClassifys1.add(baseKeyValue);
                                }
                                // The same list instance is passed every time, and a later
                                // getChooseClassify1 call empties it.
                                view.chooseClassify1Success(mChooseClassifys1);
                            }else {
                                if (jsonObject.getString("code").equals("403")){
                                    view.failureToken(jsonObject.getString("message"));
                                }else view.chooseClassifyFailed(jsonObject.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.chooseClassifyFailed("工单分级获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the community and channel fetches, category errors are not logged; they
                // only reach VolleyErrorUtil.checkError and the shared failure callback.
                VolleyErrorUtil.checkError(volleyError, context);
                view.chooseClassifyFailed("工单分级获取失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
    /**
     * Loads the children of a category by putting id straight into the code query value, so id
     * must already be URL-safe.
     */
    public void getChooseClassify2(final String token, String id){
        if (!mChooseClassifys2.isEmpty()){
            mChooseClassifys2.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Example: id "A1" requests .../workOrder/category?code=A1.
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/category?code="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                mChooseClassifys2.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(object.getString("id"));
                                    baseKeyValue.setValue(object.getString("code"));
                                    baseKeyValue.setValue2(object.getString("category_name"));
                                    mChooseClassifys2.add(baseKeyValue);
                                }
                                // A level-two reply never touches the level-three list, so level
                                // three keeps its previous entries until getChooseClassify3 runs
                                // again.
                                view.chooseClassify2Success(mChooseClassifys2);
                            }else {
                                if (jsonObject.getString("code").equals("403")){
                                    view.failureToken(jsonObject.getString("message"));
                                }else view.chooseClassifyFailed(jsonObject.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.chooseClassifyFailed("工单分级获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorUtil.checkError(volleyError, context);
                view.chooseClassifyFailed("工单分级获取失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
    /**
     * The same endpoint and code query as level two; only the target list and the success callback
     * differ, so the level fetched depends solely on the id the caller passes.
     */
    public void getChooseClassify3(final String token, String id){
        if (!mChooseClassifys3.isEmpty()){
            mChooseClassifys3.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/category?code="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("code").equals("200")){
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            mChooseClassifys3.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.opt(i);
                                BaseKeyValue baseKeyValue = new BaseKeyValue();
                                baseKeyValue.setKey(object.getString("id"));
                                baseKeyValue.setValue(object.getString("code"));
                                baseKeyValue.setValue2(object.getString("category_name"));
                                mChooseClassifys3.add(baseKeyValue);
                            }
                            view.chooseClassify3Success(mChooseClassifys3);
                        }else {
                            if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else view.chooseClassifyFailed(jsonObject.getString("message"));
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                        view.chooseClassifyFailed("工单分级获取失败");
                    }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorUtil.checkError(volleyError, context);
                view.chooseClassifyFailed("工单分级获取失败");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // Queued independently; nothing orders it against a pending level-two request, so replies
        // may arrive in either order.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
