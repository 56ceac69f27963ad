/*
 * Fetches the function groups and their matters from the server for FunctionActivity and turns the
 * JSON into FunctionGroup objects holding FunctionChild lists. getFunction calls view.start,
 * queues a GET with the user token in a header, and Volley later runs one of the two listeners,
 * which report to the view through success, failureToken or failed.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.FunctionChild;
import com.belvovio.propro.propro.bean.FunctionGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionPresenter {
    private Context context;
    private FunctionView view;
    /**
     * Replaced with a fresh list on each successful response, so a list already handed to the view
     * is not changed by a later request.
     */
    private List<FunctionGroup> mFunctionGroups = new ArrayList<>();
    public FunctionPresenter(Context context, FunctionView view) {
        this.context = context;
        this.view = view;
    }
    public void getFunction(final String token) {
        view.start();//开始请求
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/cruise/matter/function";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        // Volley delivers this on the main thread, so the view may update widgets
                        // directly.
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString returns the value as text even when code is a JSON number,
                            // so both 200 and "200" take this branch.
                            if(json.getString("code").equals("200")) {
                                JSONArray groupArray = json.getJSONArray("result");
                                mFunctionGroups = new ArrayList<>();
                                for(int i=0;i<groupArray.length();i++) {
                                    JSONObject object = (JSONObject) groupArray.opt(i);
                                    FunctionGroup group = new FunctionGroup();
                                    group.setId(object.getString("id"));
                                    group.setName(object.getString("name"));
                                    List<FunctionChild> mFunctionChildren = new ArrayList<>();
                                    // Every field read below is required: one missing key throws
                                    // JSONException, which drops the whole result and reports the
                                    // generic failure instead.
                                    for(int ii=0;ii<object.getJSONArray("functionList").length();ii++) {
                                        JSONObject childs = (JSONObject) object.getJSONArray("functionList")
                                                .opt(ii);
                                        FunctionChild child = new FunctionChild();
                                        child.setId(childs.getString("id"));
                                        child.setMatter_code(childs.getString("matter_code"));
                                        child.setMatter_name(childs.getString("matter_name"));
                                        child.setFrequency(childs.getString("frequency"));
                                        child.setCycle_name(childs.getString("cycle_name"));
                                        child.setRect_time(childs.getString("rect_time"));
                                        child.setImg_num(childs.getString("img_num"));
                                        child.setFunction_name(childs.getString("function_name"));
                                        mFunctionChildren.add(child);
                                    }
                                    group.setFunctionList(mFunctionChildren);
                                    mFunctionGroups.add(group);
                                }
                                view.success(mFunctionGroups);
                            }else if(json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }else {
                                view.failed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }, new Response.ErrorListener() {
            // Transport failures such as no connection or a timeout arrive here instead of
            // onResponse, and the view gets a fixed network message.
            @Override public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){
            // The token travels as a request header named token, not as a query parameter.
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
