/*
 * Fetches the patrol items for one task and object code, builds one OperationPatrolResult per
 * device with its operation items, and reports progress to an OperationPatrolView. showPatrolList
 * calls view.start, then queues a GET request through the shared Volley queue. The listeners then
 * end in one of three ways: show followed by empty or success, failureToken, or failed. The
 * results list persists between calls and is swapped for a fresh one when a new request starts.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.OperationPatrolResult;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//巡检Presenter
public class OperationPatrolPresenter{
    /**
     * Holds the devices parsed from the latest response and is passed to view.show by reference.
     */
    private List<OperationPatrolResult> mOperationPatrolResults=new ArrayList<>();
    private OperationPatrolView view;
    private Context context;

    public OperationPatrolPresenter(Context context,OperationPatrolView view) {
        this.context=context;
        this.view=view;
    }
    /**
     * The token goes only into the request header, while taskId and objectCode go into the query
     * string; parsing runs in Volley's response listener, which Volley delivers on the main thread
     * by default.
     */
    public void showPatrolList(final String token, String taskId, String objectCode){
        // Replacing the list rather than clearing it leaves the list the view received from the
        // last show unchanged while this request runs.
        if (!mOperationPatrolResults.isEmpty()){
            mOperationPatrolResults = new ArrayList<>();
        }
        //先走开始请求接口回掉
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/cruise/device/xuncha/itemList?taskId="+taskId+"&objectCode="+objectCode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    object=new JSONObject(response);
                    // getString turns a numeric code into text, so a code of 200 or "200" both
                    // match here; code 403 takes the token-failure branch below.
                    if (object.getString("code").equals("200")){
                        //巡检操作项
                        JSONArray jsonArray=object.getJSONObject("result").getJSONArray("deviceList");
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject deviceObject= (JSONObject) jsonArray.opt(i);
                            //设备类
                            OperationPatrolResult operationPatrolResult=new OperationPatrolResult();
                            operationPatrolResult.setDevice_name(deviceObject.getString("device_name"));
                            operationPatrolResult.setDevice_code(deviceObject.getString("device_code"));
                            JSONArray itemArray=deviceObject.getJSONArray("itemList");
                            //操作项
                            List<OperationUpkeepResult> results=new ArrayList<>();
                            for (int j = 0; j <itemArray.length() ; j++) {
                                JSONObject itemObject= (JSONObject) itemArray.opt(j);
                                OperationUpkeepResult result=new OperationUpkeepResult();
                                result.setId(itemObject.getString("id"));
                                result.setMatter_name(itemObject.getString("matter_name"));
                                List<String> rdList=new ArrayList<>();
                                // Each operate entry is stored as its toString text, so strings
                                // pass through and numbers become digits; for example ["ok", 1]
                                // gives the radio values "ok" and "1".
                                for (int k = 0; k <itemObject.getJSONArray("operates").length() ; k++) {
                                    rdList.add(itemObject.getJSONArray("operates").opt(k).toString());
                                }
                                result.setRadio_values(rdList);
                                results.add(result);
                            }
                            //把每台设备的操作项添加进去
                            operationPatrolResult.setOperationUpkeepResults(results);
                            mOperationPatrolResults.add(operationPatrolResult);
                        }
                        // show runs before the empty check, so the view receives the list even
                        // when it has no devices, and is then told which case applies.
                        view.show(mOperationPatrolResults);
                        if (mOperationPatrolResults.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }
                    } else if (object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败,点击重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Connection failures, timeouts and HTTP error statuses arrive here instead of
                // onResponse, and the view gets a connectivity message.
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The session token travels as a custom "token" header on this request.
                HashMap<String, String> headers=new HashMap<>();
                headers.put("token",token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
