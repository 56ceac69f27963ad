/*
 * Drives the screen where a maintenance task is carried out in three steps: load the task and its
 * operation items, fetch an upload token for images, and post the finished task. Each step goes
 * through the shared Volley queue with the session token in a "token" header. Detail and submit
 * replies are judged by a string "code" field: 200 is success, 403 is an expired token, and
 * anything else is a failure. The upload-token reply is judged by a boolean "success" field
 * instead and has no expired-token branch. Parsed items are collected in one list that the
 * presenter owns and hands to the view.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养任务的开始：任务详情（保养操作项）、七牛token、提交
 */
public class MyUpkeepTaskStartPresenter {
    private Context context;
    private MyUpkeepTaskStartView view;
    /**
     * The view receives this same instance in getDetailSuccess. Clearing it on the next
     * getUpkeepMyDetail call therefore changes the list the view was given.
     */
    private List<OperationUpkeepResult> mOperationUpkeepResults = new ArrayList<>();

    public MyUpkeepTaskStartPresenter(Context context, MyUpkeepTaskStartView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads one task. The id is appended to the URL as the "id" query parameter.
     */
    public void getUpkeepMyDetail(final String token, String id) {
        // The list is cleared before the request is queued, so items from an earlier load are not
        // mixed into the new result.
        if (!mOperationUpkeepResults.isEmpty()) mOperationUpkeepResults.clear();
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/maintain/task/detail?id=" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray itemList = result.getJSONArray("itemList");
                        for (int i = 0; i < itemList.length(); i++) {
                            // Each itemList entry becomes one OperationUpkeepResult, and the order
                            // of the reply is kept.
                            JSONObject itemObject = (JSONObject) itemList.opt(i);
                            OperationUpkeepResult operationUpkeepResult = new OperationUpkeepResult();
                            operationUpkeepResult.setId(itemObject.getString("id"));
                            operationUpkeepResult.setMatter_name(itemObject.getString("matter_name"));
                            operationUpkeepResult.setStandard_name(itemObject.getString("standard_name"));
                            List<String> rdList = new ArrayList<>();
                            // Each option is stored as its string form, so [1,"ok"] becomes "1"
                            // and "ok".
                            for (int j = 0; j < itemObject.getJSONArray("radio_values").length(); j++) {
                                rdList.add(itemObject.getJSONArray("radio_values").opt(j).toString());
                            }
                            operationUpkeepResult.setRadio_values(rdList);
                            mOperationUpkeepResults.add(operationUpkeepResult);
                        }
                        // The items are already in the list at this point. If id, task_name,
                        // device_code or device_serial is missing, the JSONException goes to
                        // getDetailFailed while the list stays filled.
                        view.getDetailSuccess(result.getString("id"), result.getString("task_name"),
                                result.getString("device_code"), result.getString("device_serial"), mOperationUpkeepResults);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getDetailFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or one that lacks a key read above, lands here.
                    view.getDetailFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // VolleyError covers no connection, timeouts and non-2xx HTTP statuses, and all of
                // them are reported as a network problem.
                view.getDetailFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the credentials for uploading images. upToken and bucketDomain are passed to
     * tokenSuccess, in that order.
     */
    public void acquireQinNiuToken(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        final String url = "http://api.example:8083/app-wgb/middle/qiniu/uptoken";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A missing "success" key throws here. A reply that carries only a
                            // "code" therefore ends in tokenFailed and never in failureToken.
                            if (json.getBoolean("success")) {
                                JSONObject object = json.getJSONObject("result");
                                view.tokenSuccess(object.getString("upToken"), object.getString("bucketDomain"));
                            } else {
                                view.tokenFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.tokenFailed("token请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.tokenFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the finished task. valueArray, beforeImg and afterImg are sent exactly as the caller
     * built them, and this method does not format them.
     */
    public void taskSubmit(final String token, final String id, final String valueArray, final String helpName,
                           final String remark, final String beforeImg, final String afterImg) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/maintain/task/submit",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                view.submitSuccess();
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                view.submitFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("提交失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.submitFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("valueArray", valueArray);
                // The form key is "helpMan", not the parameter's name.
                map.put("helpMan", helpName);
                map.put("remark", remark);
                map.put("beforeImg", beforeImg);
                map.put("afterImg", afterImg);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
