/*
 * Fetches one level of a project's location tree by POSTing communityId, type and value with a
 * token header, then reports the outcome to a TaskLoctionNewView. Each call shows the loading
 * state through start and queues a Volley StringRequest. The reply's "result" array is parsed into
 * BaseKeyValue pairs of code and name. On code "200" the view receives the list first, then either
 * empty or success with the requested type. Code "403" goes to failureToken, and any other code,
 * malformed JSON or a network error goes to failed.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskLoctionNewPresenter {
    private TaskLoctionNewView view;
    private Context context;
    /**
     * Replaced by a new list on every call and every successful reply, so a later request does not
     * alter a list already handed to the view.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public TaskLoctionNewPresenter(Context context, TaskLoctionNewView view){
        this.context = context;
        this.view = view;
    }

    public void getCommunityTree(final String token, final String communityId, final String type, final String value) {
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues = new ArrayList<>();
        }
        view.start();
        Log.e("dddddd", type + "///" + value);
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "http://api.example:8083/app-wgb/cruise/base/property/tree",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            JSONObject allData = new JSONObject(response);
                            if (allData.getString("code").equals("200")) {
                                JSONArray dataObj = allData.getJSONArray("result");
                                mBaseKeyValues = new ArrayList<>();
                                for (int i = 0; i < dataObj.length(); i++) {
                                    // Each entry must carry "code" and "name". A missing field
                                    // throws JSONException, and the catch below then reports
                                    // failure instead of a partial list.
                                    JSONObject jsonObject = (JSONObject) dataObj.opt(i);
                                    BaseKeyValue bBaseKeyValue = new BaseKeyValue();
                                    bBaseKeyValue.setKey(jsonObject.getString("code"));
                                    bBaseKeyValue.setValue(jsonObject.getString("name"));
                                    mBaseKeyValues.add(bBaseKeyValue);
                                }
                                // The list is delivered before empty or success, so the view swaps
                                // in the new adapter for both outcomes, and type is stored only
                                // after that adapter exists.
                                view.getCommunityTree(mBaseKeyValues);
                                if (mBaseKeyValues.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success(type);
                                }
                            } else if (allData.getString("code").equals("403")) {
                                view.failureToken(allData.getString("message"));
                            } else {
                                view.failed("请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }

                }, new Response.ErrorListener() {
            // Volley reports connection failures and error HTTP statuses here, and all of them map
            // to the same failure message.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.failed("请求失败");
            }
        }) {
            // Sends the user token as a header on every tree request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            // Volley sends these three values as the form body of the POST.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("communityId", communityId);
                params.put("type", type);
                params.put("value", value);
                Log.e("66666666",communityId + "****" + type + "****" +value);
                return params;
            }
        };
        // 添加至请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
