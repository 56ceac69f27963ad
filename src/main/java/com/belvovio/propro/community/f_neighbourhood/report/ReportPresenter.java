/*
 * Talks to the community server for the report screen using Volley requests queued on the shared
 * VolleySingleton: showReport fetches the complaint types and submit posts one complaint. Each
 * response is parsed as JSON with a boolean success flag. On success the types become key/value
 * BaseKY items; otherwise the server's message is passed on. JSON errors and network errors become
 * fixed messages, routed to failed for the type list and to reportFailed for the submission.
 */
package com.belvovio.propro.community.f_neighbourhood.report;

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

public class ReportPresenter {

    private Context context;
    private ReportView view;
    /**
     * Type list handed to view.success; the items from each response are appended to this one
     * list.
     */
    private List<BaseKY> mBaseKIES = new ArrayList<>();

    public ReportPresenter(Context context, ReportView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * 查询投诉类型
     */
    public void showReport(){

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/around/report/typeList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when success is missing or not boolean,
                    // which lands in the catch below.
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        JSONArray result = jsonObject.getJSONArray("result");
                        for (int i = 0; i<result.length();i++){
                            // Each element must be an object with string fields id and type_name;
                            // id becomes the BaseKY key and type_name its value.
                            JSONObject obj = (JSONObject) result.opt(i);
                            BaseKY baseKY = new BaseKY();
                            baseKY.setKey(obj.getString("id"));
                            baseKY.setValue(obj.getString("type_name"));
                            mBaseKIES.add(baseKY);
                        }
                        // Called only after the whole array is parsed, so a malformed element
                        // reports failed instead of success.
                        view.success(mBaseKIES);
                    }else {
                        String message = jsonObject.getString("message");
                        view.failed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 提交投诉
     */
    public void submit(final String postType, final String postId, final String reportType, final String userid){

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Sent as a form POST. The four arguments reach the body only through getParams below,
        // which is why they are captured as final.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/report", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        String message = jsonObject.getString("message");
                        // reportSuccess makes the activity toast the message and close.
                        view.reportSuccess(message);
                    }else {
                        String message = jsonObject.getString("message");
                        view.reportFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.reportFailed("请求失败,请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.reportFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body after the request is queued;
                // userid is sent under the field name userId.
                Map<String, String> params = new HashMap<>();
                params.put("userId",userid);
                params.put("postType",postType);
                params.put("postId",postId);
                params.put("reportType",reportType);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
