/*
 * Fetches one task's history detail over HTTP with Volley and turns the JSON into two bean lists
 * for the view. getDetail calls view.start, builds a GET request with the id in the query and the
 * token in a header, and queues it on the shared VolleySingleton queue. When code is "200", result
 * is parsed into OperationUpkeepResult and UpkeepRecordDetail lists and passed to success together
 * with the before and after image strings. Code "403" calls failureToken; any other code, a JSON
 * parsing error or a network error calls failed.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.propro.bean.UpkeepRecordDetail;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpkeepTaskRecordDetailPresenter {
    /**
     * Parsed items are appended to these two fields, and the same list objects are passed to the
     * view, which gives them to its adapters.
     */
    private List<OperationUpkeepResult> mOperationUpkeepResults=new ArrayList<>();
    private List<UpkeepRecordDetail> mUpkeepRecordDetails=new ArrayList<>();
    private Context context;
    private UpkeepTaskRecordDetailView view;

    public UpkeepTaskRecordDetailPresenter(Context context, UpkeepTaskRecordDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once. The listeners below run later, when Volley delivers the response on the
     * main thread.
     */
    public void getDetail(final String token,final String id){
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/maintain/task/historyDetail?id="+id, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject=new JSONObject(response);
                Log.e("sadasdsadas","http://api.example:8083/app-wgb/maintain/task/historyDetail?id="+id+"\n"+jsonObject.toString());
                // code is read as a string and compared with "200" and "403". getString throws
                // JSONException if code, message or any key parsed below is missing, and the catch
                // turns that into failed.
                if (jsonObject.getString("code").equals("200")){
                    JSONObject result=jsonObject.getJSONObject("result");
                    JSONArray valueArray = result.getJSONArray("valueArray");
                    JSONArray detailList = result.getJSONArray("detailList");
                    for (int i = 0; i <valueArray.length(); i++) {
                        // Each entry at index i is cast to JSONObject and must contain matter_name
                        // and result_value.
                        JSONObject jsonObject1= (JSONObject) valueArray.opt(i);
                        OperationUpkeepResult operationUpkeepResult=new OperationUpkeepResult();
                        operationUpkeepResult.setMatter_name(jsonObject1.getString("matter_name"));
                        operationUpkeepResult.setResult_value(jsonObject1.getString("result_value"));
                        mOperationUpkeepResults.add(operationUpkeepResult);
                    }
                    for (int i = 0; i < detailList.length(); i++) {
                        JSONObject jsonObject1= (JSONObject) detailList.opt(i);
                        UpkeepRecordDetail upkeepRecordDetail=new UpkeepRecordDetail();
                        upkeepRecordDetail.setHelp_man(jsonObject1.getString("help_man"));
                        upkeepRecordDetail.setCreate_name(jsonObject1.getString("create_name"));
                        upkeepRecordDetail.setCreate_time(jsonObject1.getString("create_time"));
                        upkeepRecordDetail.setRemark(jsonObject1.getString("remark"));
                        upkeepRecordDetail.setStaff_name(jsonObject1.getString("staff_name"));
                        upkeepRecordDetail.setTask_state_text(jsonObject1.getString("task_state_text"));
                        mUpkeepRecordDetails.add(upkeepRecordDetail);
                    }
                    // success is called only after both arrays are fully parsed, so a missing key
                    // in any entry leads to failed rather than success.
                    view.success(result.getString("before_img"),result.getString("after_img"),mOperationUpkeepResults,mUpkeepRecordDetails);
                }else if (jsonObject.getString("code").equals("403")){
                    view.failureToken(jsonObject.getString("message"));
                }else{
                    view.failed(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.failed("请求失败");
            }

        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("sss",error.getMessage(),error);
            // Every network or HTTP error maps to one fixed message for the view; the error
            // details go only to the log.
            view.failed("请检查网络连接");
        }
    }){
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("token",token);
            return headers;
        }
    };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
