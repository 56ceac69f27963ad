/*
 * Loads the locations offered on the filter screen. getCommunity sends a GET through the shared
 * Volley queue with the token as a "token" header, parses the JSON reply into CommunityList beans
 * and reports the result to the view. A "code" of "200" yields the parsed list, and "403" goes to
 * failureToken with the server message. Any other code goes to getCommunityFailed with that
 * message, and a JSONException or network error reports a fixed failure text.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class CruiseRecordTermPresenter {
    private CruiseRecordTermView view;
    private Context context;
    /**
     * Every request fills this same list object and passes it to the view, so its contents change
     * whenever getCommunity runs again.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();

    public CruiseRecordTermPresenter(Context context, CruiseRecordTermView view) {
        this.context = context;
        this.view = view;
    }

    public void getCommunity(final String token) {
        // Clearing here, and again just before parsing, keeps entries from an earlier call out of
        // the new result.
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }
        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/community/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //返回值
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        mCommunityLists.clear();
                        // Each array element becomes one bean. A missing id, name, province, city,
                        // district or property_type key throws JSONException, which is reported as
                        // a failure rather than as a partial list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = (JSONObject) jsonArray.opt(i);
                            CommunityList communityList = new CommunityList();
                            communityList.setId(obj.getString("id"));
                            communityList.setName(obj.getString("name"));
                            communityList.setProvince(obj.getString("province"));
                            communityList.setCity(obj.getString("city"));
                            communityList.setDistrict(obj.getString("district"));
                            communityList.setProperty_type(obj.getString("property_type"));
                            mCommunityLists.add(communityList);
                        }
                        view.getCommunitySuccess(mCommunityLists);
                    } else if (jsonObject.getString("code").equals("403")) {
                        // 403 is routed apart from other codes so that the view can run its
                        // token-failure handling.
                        view.failureToken(jsonObject.getString("message"));
                    } else {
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
                //返回错误
                Log.e("AAA", volleyError.getMessage(), volleyError);
                // VolleyErrorUtil receives the error first. The view is then given a fixed
                // message, since the error's own text is only logged.
                VolleyErrorUtil.checkError(volleyError, context);
                view.getCommunityFailed("小区列表获取失败");
            }
        }) {@Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // The token is sent as a request header, captured from the getCommunity argument.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            return params;
        }
        };
        // The request is answered asynchronously, so getCommunity returns before any view callback
        // fires.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
