/*
 * Loads the community list for the filter screen from a fixed service URL and reports the result
 * through UpkeepTaskConditionView. getCommunity queues a Volley GET that sends the user token in a
 * "token" header. The response's "code" field picks the callback: "200" parses "result" into
 * CommunityList objects and calls getCommunitySuccess, "403" calls failureToken, and any other
 * code calls getCommunityFailed with the server's "message". A JSONException or a Volley error
 * also ends in getCommunityFailed with a fixed message.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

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

/**************************
 * *  设施保养-保养记录筛选界面
 */
public class UpkeepTaskConditionPresenter {

    private Context context;
    private UpkeepTaskConditionView view;

    /**
     * The same list instance is passed to the view on every success and is cleared when the next
     * request starts, so the view's reference changes along with later requests.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();

    public UpkeepTaskConditionPresenter(Context context, UpkeepTaskConditionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * * 所有小区列表
     **/
    public void getCommunity(final String userToken) {
        // Empties the list before the new request so stale entries are not kept if the request
        // fails.
        if (!mCommunityLists.isEmpty())
            mCommunityLists.clear();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://service.example:8083/app-wgb/cruise/base/community/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonArray1 = new JSONObject(response);
                            if (jsonArray1.getString("code").equals("200")) {

                                JSONArray jsonArray = jsonArray1.getJSONArray("result");
                                // Cleared again right before filling, so only this response's
                                // entries are in the list when it reaches the view.
                                mCommunityLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each of the five fields is read with getString. A missing
                                    // field throws JSONException, and then the whole list is
                                    // reported as failed rather than returned in part.
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    CommunityList communityList = new CommunityList();
                                    communityList.setId(object.getString("id"));
                                    communityList.setName(object.getString("name"));
                                    communityList.setProvince(object.getString("province"));
                                    communityList.setCity(object.getString("city"));
                                    communityList.setDistrict(object.getString("district"));
                                    mCommunityLists.add(communityList);
                                }
                                view.getCommunitySuccess(mCommunityLists);
                            } else if (jsonArray1.getString("code").equals("403")) {
                                view.failureToken(jsonArray1.getString("message"));
                            } else {
                                view.getCommunityFailed(jsonArray1.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("小区列表获取失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logged before the error is passed to VolleyErrorUtil with the context.
                        // The view then gets a fixed failure text, not the Volley message.
                        Log.e("AAA", error.getMessage(), error);
                        VolleyErrorUtil.checkError(error, context);
                        view.getCommunityFailed("小区列表获取失败");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", userToken);
                return params;
            }
        };
        // Only queues the request. By default Volley delivers the response or error callback later
        // on the main thread, after getCommunity has already returned.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


}
