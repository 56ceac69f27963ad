/*
 * Asks the server whether a user owns any house, stores the answer as a boolean "isOwner" in the
 * private "user" preferences, and reports the outcome to a MainCommunityServiceView.
 * showMyHouseList builds a GET request that carries the token in a header and queues it on the
 * shared Volley queue. The response or error listener then calls one of the view's three
 * callbacks. The flag is written before success() is called, so the view can read it there.
 */
package com.belvovio.propro.community.f_community_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainCommunityServicePresenter {

    /**
     * Used to reach the Volley singleton and the shared preferences.
     */
    private Context context;
    /**
     * Receives every outcome of the request.
     */
    private MainCommunityServiceView view;

    public MainCommunityServicePresenter(Context context,MainCommunityServiceView view){
        this.context = context;
        this.view = view;
    }

    /**
     * 功能:查询用户是否为业主，并保存结果
     **/
    public void showMyHouseList(final String token, String userId) {
        VolleySingleton mVolleySingleton = VolleySingleton.getVolleySingleton(context);
        mVolleySingleton.getRequestQueue();
        // The listeners below run after the request completes, which is after this method has
        // returned.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.community.example:8083/api/user/house/api/is/owner?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString converts a numeric code to text, so both 200 and "200"
                            // match here.
                            if (jsonObject.getString("code").equals("200")) {
                                // An empty "result" array means no house, so the flag is false;
                                // one or more entries set it to true. A missing "result" throws
                                // and ends in failed("请求失败").
                                if(jsonObject.getJSONArray("result").length()==0){
                                    SharedPreferences mPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mPreferences.edit();
                                    editor.putBoolean("isOwner",false);
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk later, so a read inside success() already sees the
                                    // new value.
                                    editor.apply();
                                }
                                else{
                                    SharedPreferences mPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mPreferences.edit();
                                    editor.putBoolean("isOwner",true);
                                    editor.apply();
                                }
                                view.success();
                            } else if(jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }
                            else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                map.put("token",token);
                return map;
            }
        };//在头部增加token值;

        mVolleySingleton.addToRequestQueue(stringRequest);
    }
}
