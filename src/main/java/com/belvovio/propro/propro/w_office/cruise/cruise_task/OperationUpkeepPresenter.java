/*
 * Fetches the maintenance items of one device for a task and reports them to an
 * OperationUpkeepView. showOperationDetail calls view.start, then queues a GET request carrying
 * the session token. On code 200, the result object supplies the device header and its itemList,
 * which becomes OperationUpkeepResult entries passed to show before success. Code 403 goes to
 * failureToken, while other codes, parse errors and network errors go to failed.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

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

//保养Presenter
public class OperationUpkeepPresenter {
    /**
     * Reused across requests and cleared in place, so show receives the same list object every
     * time.
     */
    private List<OperationUpkeepResult> mOperationUpkeepResults=new ArrayList<>();
    private Context context;
    private OperationUpkeepView view;

    public OperationUpkeepPresenter(Context context,OperationUpkeepView view) {
        this.context=context;
        this.view=view;
    }
    public void showOperationDetail(final String token, String taskId, String objectCode){

        //先走开始请求接口回掉
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/cruise/device/baoyang/itemList?taskId="+taskId+"&objectCode="+objectCode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    object=new JSONObject(response);
                    // getString turns a numeric code into text, so 200 and "200" both take this
                    // branch.
                    if (object.getString("code").equals("200")){
                        //保养操作项
                        JSONObject jsonObject=object.getJSONObject("result");
                        JSONArray jsonArray=jsonObject.getJSONArray("itemList");
                        // Clearing only once a 200 arrives keeps the previous items in place while
                        // the request is pending.
                        mOperationUpkeepResults.clear();
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject itemObject= (JSONObject) jsonArray.opt(i);
                            OperationUpkeepResult result=new OperationUpkeepResult();
                            result.setId(itemObject.getString("id"));
                            result.setMatter_name(itemObject.getString("matter_name"));
                            List<String> rdList=new ArrayList<>();
                            // Operates entries are converted with toString: a string stays as it
                            // is, and the number 2 becomes "2".
                            for (int j = 0; j <itemObject.getJSONArray("operates").length() ; j++) {
                                rdList.add(itemObject.getJSONArray("operates").opt(j).toString());
                            }
                            result.setRadio_values(rdList);
                            mOperationUpkeepResults.add(result);
                        }
                        // The result object's own id is passed as the taskId argument, alongside
                        // device_name and device_code. success comes after show, so the loading
                        // state ends once the list is in place.
                        view.show(jsonObject.getString("id"),jsonObject.getString("device_name"), jsonObject.getString("device_code"),mOperationUpkeepResults);
                        view.success();
                    } else if (object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley-level failures such as no connection, a timeout or an HTTP error status
                // reach this listener.
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers=new HashMap<>();
                headers.put("token",token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
