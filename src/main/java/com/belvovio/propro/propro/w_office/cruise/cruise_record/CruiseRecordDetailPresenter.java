/*
 * Fetches the detail of one cruise record over HTTP with Volley and hands the parsed result to a
 * CruiseRecordDetailView. getDispose calls view.start, then queues a GET whose query carries the
 * encoded detailId and whose "token" header carries the user token. On a response it parses the
 * record list into TaskDisposeRecord beans and reports showDetail, failureToken or failed
 * depending on the response code. Network errors and malformed JSON both end in failed with a
 * fixed message.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseRecordDetailPresenter {

    private CruiseRecordDetailView view;
    /**
     * Created once per presenter and only appended to; this same list instance is passed to
     * showDetail, so a second getDispose would add its records after the first ones.
     */
    private List<TaskDisposeRecord> mTaskDisposeRecords = new ArrayList<>();
    private Context context;

    public CruiseRecordDetailPresenter(Context context,CruiseRecordDetailView view)
    {
        this.context = context;
        this.view = view;
    }

    public void getDispose(final String token,String detailId)
    {

        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Uri.encode escapes detailId so that characters such as & or spaces stay inside the one
        // query value.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://api.example:8083/app-wgb/cruise/task/xunhang/detail?detailId="+Uri.encode(detailId),
                new Response.Listener<String>() {
                    // Volley delivers this listener on the main thread, which lets the view
                    // callbacks update widgets directly.
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject ResponseObject = new JSONObject(response);
                            // code is compared as a string: "200" parses the result, "403" goes to
                            // failureToken, and any other value goes to failed with the server's
                            // message.
                            if (ResponseObject.getString("code").equals("200")) {
                                JSONObject jsonObject = ResponseObject.getJSONObject("result");
                                JSONArray jsonArray = jsonObject.getJSONArray("detaiList");
                                // Records keep the server's order, so the last element is the one
                                // the detail screen reads status and time from.
                                for (int  j= 0; j <jsonArray.length() ; j ++){
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(j);
                                    TaskDisposeRecord taskDisposeRecord = new TaskDisposeRecord();
                                    // getString throws JSONException for any missing key, so one
                                    // incomplete record sends the whole response to the catch
                                    // block and nothing is shown.
                                    taskDisposeRecord.setId(jsonObject2.getString("id"));
                                    taskDisposeRecord.setDetail_type(jsonObject2.getString("detail_type"));
                                    taskDisposeRecord.setDetail_type_text(jsonObject2.getString("detail_type_text"));
                                    taskDisposeRecord.setIs_handle(jsonObject2.getString("is_handle"));
                                    taskDisposeRecord.setIs_handle_text(jsonObject2.getString("is_handle_text"));
                                    taskDisposeRecord.setTask_state(jsonObject2.getString("task_state"));
                                    taskDisposeRecord.setTask_state_text(jsonObject2.getString("task_state_text"));
                                    taskDisposeRecord.setCheck_result(jsonObject2.getString("check_result"));
                                    taskDisposeRecord.setCheck_result_text(jsonObject2.getString("check_result_text"));
                                    taskDisposeRecord.setRemark(jsonObject2.getString("remark"));
                                    taskDisposeRecord.setCreate_time(jsonObject2.getString("create_time"));
                                    taskDisposeRecord.setStaff_name(jsonObject2.getString("staff_name"));
                                    JSONArray imgs = jsonObject2.getJSONArray("img_list");
                                    List<String> mImgs = new ArrayList<String>();
                                    // Each image entry is kept in its toString form.
                                    for (int k = 0; k < imgs.length(); k ++){
                                        mImgs.add(imgs.opt(k).toString());
                                    }
                                    taskDisposeRecord.setImgs(mImgs);
                                    mTaskDisposeRecords.add(taskDisposeRecord);
                                }
                                // showDetail runs only after every record has parsed; the five
                                // header strings also come from result.
                                view.showDetail(jsonObject.getString("location_name"),
                                        jsonObject.getString("task_title"),
                                        jsonObject.getString("matter_name"),
                                        jsonObject.getString("matter_code"),
                                        jsonObject.getString("matter_type_text"),
                                        mTaskDisposeRecords);
                            }
                            else if (ResponseObject.getString("code").equals("403"))
                            {
                                view.failureToken(ResponseObject.getString("message"));
                            }
                            else {
                                view.failed(ResponseObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse failures, including a missing code or message, end in failed
                            // with a fixed message instead of the server text.
                            e.printStackTrace();
                            view.failed("请求失败");
                        }

                    }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                // Transport errors such as timeouts or HTTP error statuses land here rather than
                // in onResponse, and also end in failed.
                view.failed("请检查网络连接");
            }
        })
        {
            //在此方法设置请求头相关信息
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // 请求头部返回结果
                Map<String, String> mHeaders = new HashMap<String, String>();
                // The token travels as a "token" header rather than in the URL; Volley asks for
                // the headers when it performs the request.
                mHeaders.put("token", token);
                return mHeaders;
            }
        };
        //添加到volley请求队列当中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
