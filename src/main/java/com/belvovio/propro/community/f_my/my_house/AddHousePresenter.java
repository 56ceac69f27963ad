/*
 * Makes the add-house screen's two network calls on the shared Volley queue and turns each JSON
 * reply into an AddHouseView callback. Both calls send the user token as a "token" header. Code
 * "200" leads to the success callback, "403" to failureToken, and any other code to the failed
 * callback with the server's message. A reply that cannot be parsed, and a network error, each
 * lead to the failed callback with a fixed message. The community list is built into one reused
 * list.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加房屋Presenter
 */

public class AddHousePresenter {

    private Context context;
    /**
     * This instance is reused across requests and handed to the view as is, so the next
     * getCommuntiy call clears the same list the view was given.
     */
    private List<BaseKY> mBaseKIES = new ArrayList<>();
    private AddHouseView view;

    public AddHousePresenter(Context context, AddHouseView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * 添加房屋获取小区数据
     */
    public void getCommuntiy(final String token) {
        // Clears at call time; the success path clears again just before filling, so entries are
        // never appended twice.
        if (!mBaseKIES.isEmpty())
            mBaseKIES.clear();
        VolleySingleton.getVolleySingleton(context)
                .getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/myhouse/community/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        try {
                            JSONObject temp = new JSONObject(arg0);
                            // getString throws if "code" is absent, which lands in the catch below
                            // as communityFailed("请求失败").
                            if (temp.getString("code").equals("200")) {
                                JSONArray jsonArray = temp.getJSONArray("result");
                                mBaseKIES.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element must carry "id" and "name": id becomes the key
                                    // and name the value. If a field is missing, a JSONException
                                    // is raised and no success callback is made, though the
                                    // entries added so far stay in the list.
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    BaseKY baseK = new BaseKY();
                                    baseK.setKey(jsonObject.getString("id"));
                                    baseK.setValue(jsonObject.getString("name"));
                                    mBaseKIES.add(baseK);
                                }
                                // Called even when the array is empty; the activity then shows its
                                // "no community" toast.
                                view.communtiySuccess(mBaseKIES);
                            } else if (temp.getString("code").equals("403")) {
                                view.failureToken(temp.getString("message"));
                            } else {
                                view.communityFailed(temp.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.communityFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.communityFailed("请检查网络连接");
            }
        }) {
            // Volley asks for headers when sending, so the token captured at call time goes out
            // with this request.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);
    }


    /**
     * 添加房间
     */
    public void submitHouseInfo(final String token, final String userId, final String CommunityId, final String keywords) {
        VolleySingleton.getVolleySingleton(context)
                .getRequestQueue();
        // The house id for the identification step comes back as this reply's "result" string.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/myhouse/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        try {
                            JSONObject temp = new JSONObject(arg0);
                            if (temp.getString("code").equals("200")) {
                                // "result" must be present, or the JSONException turns the reply
                                // into submitFailed even though code was "200".
                                view.submitSuccess(temp.getString("message"), temp.getString("result"));
                            } else if (temp.getString("code").equals("403")) {
                                view.failureToken(temp.getString("message"));
                            } else {
                                view.submitFailed(temp.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.submitFailed("请求失败，请检查网络");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            // For this POST, Volley sends these pairs as a form-encoded body: the user id, the
            // chosen community value and the house number that contains '#'.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("communityId", CommunityId);
                params.put("keywords", keywords);
                Log.e("myhouse",userId+"//"+CommunityId+"//"+keywords);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).
                addToRequestQueue(stringRequest);
    }

}
