/*
 * Supports the task handling screen with three independent calls against a TaskDisposeView.
 * getDispose loads a patrol task's detail and its handling records; upload sends chosen image
 * files as a multipart form and returns the strings the server sends back; taskDisposeSubmit posts
 * the handling result. Each call carries the session token, as a "token" header or passed into
 * MultipartFileRequest. Every response is read the same way: code 200 means success, 403 goes to
 * failureToken, and any other code, parse error or network error goes to that call's own failure
 * callback. Only getDispose calls view.start.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.util.MultipartFileRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//任务处理Presenter
public class TaskDisposePresenter {
    /**
     * Records parsed from the latest detail response; the list is cleared in place on each
     * successful load, so showDetail always receives this same list object.
     */
    private List<TaskDisposeRecord> mTaskDisposeRecords=new ArrayList<>();
    private Context context;
    private TaskDisposeView view;

    public TaskDisposePresenter(Context context,TaskDisposeView view) {
        this.context=context;
        this.view=view;
    }
    //获取数据
    public void getDispose(final String token, String detailId)
    {
        //先走开始请求接口回掉
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/cruise/task/xunhang/detail?detailId="+detailId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    object=new JSONObject(response);
                    if (object.getString("code").equals("200")){
                        // The result object holds the task header fields passed to showDetail plus
                        // the detaiList array of records. Every key is read with getString, so a
                        // missing key throws and ends in failed, while a JSON null comes back as
                        // the text "null".
                        JSONObject object1=object.getJSONObject("result");
                        JSONArray jsonArray=object1.getJSONArray("detaiList");
                        mTaskDisposeRecords.clear();
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject object2= (JSONObject) jsonArray.opt(i);
                            TaskDisposeRecord taskDisposeRecord=new TaskDisposeRecord();
                            taskDisposeRecord.setId(object2.getString("id"));
                            taskDisposeRecord.setDetail_type(object2.getString("detail_type"));
                            taskDisposeRecord.setDetail_type_text(object2.getString("detail_type_text"));
                            taskDisposeRecord.setIs_handle(object2.getString("is_handle"));
                            taskDisposeRecord.setIs_handle_text(object2.getString("is_handle_text"));
                            taskDisposeRecord.setTask_state(object2.getString("task_state"));
                            taskDisposeRecord.setTask_state_text(object2.getString("task_state_text"));
                            taskDisposeRecord.setCheck_result(object2.getString("check_result"));
                            taskDisposeRecord.setCheck_result_text(object2.getString("check_result_text"));
                            taskDisposeRecord.setRemark(object2.getString("remark"));
                            taskDisposeRecord.setCreate_time(object2.getString("create_time"));
                            taskDisposeRecord.setStaff_name(object2.getString("staff_name"));
                            JSONArray imgArray=object2.getJSONArray("img_list");
                            List<String> images=new ArrayList<>();
                            for (int j = 0; j <imgArray.length() ; j++) {
                                // Image entries are kept as their toString text, one string per
                                // entry, in server order.
                                images.add(imgArray.opt(j).toString());
                            }
                            taskDisposeRecord.setImgs(images);
                            mTaskDisposeRecords.add(taskDisposeRecord);
                        }
                        // There is no separate success callback, so the loading state begun by
                        // start can only be ended here or by an error callback.
                        view.showDetail(object1.getString("task_id"),object1.getString("location_name"),object1.getString("task_title"),object1.getString("matter_name"),object1.getString("matter_code"), object1.getString("matter_type_text"),object1.getString("matter_type"),object1.getString("object_code"),mTaskDisposeRecords);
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
                Log.e("ss",volleyError.getMessage(),volleyError);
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
    //图片上传
    public void upload(final String token, List<File> files){
        // Each file becomes a part named "file". The FilePart constructor throws
        // FileNotFoundException for a file it cannot open, and the first such file aborts the
        // whole upload before anything is sent. An empty list still sends a request with no parts.
        List<Part> parts=new ArrayList<>();
        try {
            for (int i = 0; i <files.size() ; i++) {
                parts.add(new FilePart("file",files.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        RequestQueue mQueue= VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The token is handed to MultipartFileRequest instead of being added through getHeaders,
        // and the parts list is copied into an array of the same size.
        mQueue.add(new MultipartFileRequest("http://api.service.example:8083/app-wgb/upload/form/multiple", token, parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("shangchuan",response);
                JSONObject object;
                try {
                    object=new JSONObject(response);
                    if (object.getString("code").equals("200")){
                        // On success, result is an array whose entries are added to the list in
                        // server order as their toString text; for example, two uploaded files
                        // give two strings.
                        JSONArray imgArray=object.getJSONArray("result");
                        List<String> imgList=new ArrayList<>();
                        for (int i = 0; i <imgArray.length() ; i++) {
                            imgList.add(imgArray.get(i).toString());
                        }
                        view.uploadSuccess(imgList);
                    } else if (object.getString("code").equals("403")){
                        // A 403 during upload uses the shared failureToken callback rather than
                        // uploadFailed.
                        view.failureToken(object.getString("message"));
                    }else{
                        view.uploadFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.uploadFailed("图片上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("MultipartRequest",volleyError.getMessage(),volleyError);
                view.uploadFailed("图片上传失败");
            }
        }));
    }
    //任务处理提交
    public void taskDisposeSubmit(final String token, final String detailId, final String remark,
                                  final String imgList, final String handleResult, final String assignStaffId,
                                  final String itemList){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Volley encodes the map from getParams as a UTF-8 application/x-www-form-urlencoded POST
        // body.
        StringRequest request=new StringRequest(Request.Method.POST, "http://api.service.example:8083/app-wgb/cruise/task/xunhang/submit", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    object=new JSONObject(response);
                    if (object.getString("code").equals("200")){
                        // This method never calls view.start, so any progress display for the
                        // submit is left to the caller.
                        view.submitSuccess();
                    } else if (object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else {
                        view.submitFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.submitFailed("提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.submitFailed("请检查网络连接");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // All six values are added as given. imgList and itemList are single strings, so
                // any list must already be serialized by the caller, for example as JSON array
                // text.
                Map<String,String> map=new HashMap<String,String>();
                map.put("detailId",detailId);
                map.put("remark",remark);
                map.put("imgList",imgList);
                map.put("handleResult",handleResult);
                map.put("assignStaffId",assignStaffId);
                map.put("itemList",itemList);

                Log.e("66666666",detailId+"****"+remark+"****"+imgList+"****"+handleResult+"****"+assignStaffId+"*****"+itemList);

                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The same "token" header is used as in getDispose.
                HashMap<String,String> map=new HashMap<String,String>();
                map.put("token",token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
