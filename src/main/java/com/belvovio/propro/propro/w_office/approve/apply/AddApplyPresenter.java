/*
 * Backs the new-application screen with three network calls made through a shared Volley queue:
 * showDetail fetches a form definition and its approval steps, uploadSignature posts image files,
 * and submit posts the filled form. showDetail and submit send the caller's token as a "token"
 * header, while uploadSignature passes it to MultipartFileRequest. Each response is read as JSON
 * whose code field picks the outcome: "200" means success, "403" passes the message to
 * failureToken, and any other code goes to a failure callback. Results reach the screen only
 * through AddApplyView callbacks.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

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
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.ApproveAddApplyDetailFlowList;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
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

public class AddApplyPresenter {
    private Context context;
    /**
     * Form fields parsed from tableSchema; showDetail passes this same list object to
     * view.success, so a later showDetail that clears it also empties the list the view holds.
     */
    private List<ApproveDetailInfo> mApproveDetailInfos=new ArrayList<>();
    /**
     * Approval steps parsed from the result's list array, each with its people; shared with the
     * view in the same way as mApproveDetailInfos.
     */
    private List<ApproveAddApplyDetailFlowList> mApproveAddApplyDetailFlowLists=new ArrayList<>();

    private AddApplyView view;
    public AddApplyPresenter(Context context,AddApplyView view){
        this.context=context;
        this.view=view;
    }

    /**
     * Fetches form formId with a GET request and, on code "200", fills both field lists before
     * calling view.success once with the result's img, staffName, typeName and title.
     */
    public void showDetail(final String token, final String formId){
        // Clears the lists left from an earlier call so that a second load replaces the old form
        // rather than adding to it.
        if(!mApproveAddApplyDetailFlowLists.isEmpty()){
            mApproveAddApplyDetailFlowLists.clear();
        }
        if(!mApproveDetailInfos.isEmpty()){
            mApproveDetailInfos.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.approval.example:8083/app-wgb/customers/rovalForm/getFormById?id="+formId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // org.json's getString turns a numeric code into text, so 200 sent as a number
                    // still matches "200".
                    if(jsonObject.getString("code").equals("200")){
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray applyFlow = result.getJSONArray("list");
                        // tableSchema comes as a string that itself holds a JSON array, so it is
                        // parsed a second time.
                        JSONArray form= new JSONArray(result.getString("tableSchema"));
                        for(int i=0;i<form.length();i++){
                            JSONObject object= (JSONObject) form.opt(i);
                            ApproveDetailInfo approveDetailInfo=new ApproveDetailInfo();
                            // Every key read here is required: a missing key throws JSONException
                            // and ends up in the catch below. Entries added before the failure
                            // stay in the lists until the next showDetail.
                            approveDetailInfo.setTag(object.getString("tag"));
                            approveDetailInfo.setDefaultValue(object.getString("defaultValue"));
                            approveDetailInfo.setLabel(object.getString("label"));
                            approveDetailInfo.setPlaceholder(object.getString("placeholder"));
                            approveDetailInfo.setRequired(object.getBoolean("required"));
                            List<ApproveDetailInfo.OptionsBean> optionsBeanList=new ArrayList<>();
                            for(int z=0;z<object.getJSONArray("options").length();z++){
                                JSONObject object1= (JSONObject) object.getJSONArray("options").opt(z);
                                ApproveDetailInfo.OptionsBean optionsBean=new ApproveDetailInfo.OptionsBean();
                                optionsBean.setLabel(object1.getString("label"));
                                optionsBean.setValue(object1.getString("value"));
                                optionsBeanList.add(optionsBean);
                            }
                            approveDetailInfo.setOptions(optionsBeanList);
                            mApproveDetailInfos.add(approveDetailInfo);
                        }
                        for (int j=0;j<applyFlow.length();j++){
                            JSONObject object= (JSONObject) applyFlow.opt(j);
                            ApproveAddApplyDetailFlowList approveAddApplyDetailFlowList=new ApproveAddApplyDetailFlowList();
                            approveAddApplyDetailFlowList.setStepName(object.getString("stepName"));
                            approveAddApplyDetailFlowList.setNum(object.getString("num"));
                            List<AZAddressBook> azAddressBooks=new ArrayList<>();
                            for(int y=0;y<object.getJSONArray("list").length();y++){
                                JSONObject object1= (JSONObject) object.getJSONArray("list").opt(y);
                                // Builds each person from name, id, img and imObjectId; the other
                                // three constructor slots get empty strings.
                                AZAddressBook azAddressBook=new AZAddressBook(object1.getString("name"),object1.getString("id"),"","",object1.getString("img"),object1.getString("imObjectId"),"");
                                azAddressBooks.add(azAddressBook);
                            }
                            approveAddApplyDetailFlowList.setAzAddressBooks(azAddressBooks);
                            mApproveAddApplyDetailFlowLists.add(approveAddApplyDetailFlowList);
                        }
                        // Runs only after both loops have finished, so the view always gets fully
                        // built lists.
                        view.success(result.getString("img"),result.getString("staffName"),result.getString("typeName"),result.getString("title"),mApproveDetailInfos,mApproveAddApplyDetailFlowLists);
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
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
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){
            // Volley reads headers when it sends the request, so the token captured by this call
            // goes out as a "token" header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("token",token);
                return params;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    /**
     * Uploads every file in one multipart request, each under the field name "file". position is
     * not sent to the server; it is handed back through imgUploadSuccess so the view knows which
     * slot the URLs belong to.
     */
    public void uploadSignature(String token, final List<File> file, final int position) {
        final List<FilePart> parts=new ArrayList<>();
        // FilePart fails for a missing file, and that aborts the whole batch before any request is
        // queued, so either all files go up or none do. An empty list queues a request with no
        // parts.
        try {
            for(int i=0;i<file.size();i++){
                parts.add(new FilePart("file",file.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.imgUploadFailed("图片上传失败");
            return;
        }
        RequestQueue mQueue= VolleySingleton.getVolleySingleton(context).getRequestQueue();
        mQueue.add(new MultipartFileRequest("http://api.approval.example:8083/app-wgb/upload/form/multiple", token, parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("shangchuan",s);
                try {
                    JSONObject object=new JSONObject(s);
                    if(object.getString("code").equals("200")){
                        // The result array is copied into strings in the server's order, one entry
                        // per element.
                        JSONArray array=object.getJSONArray("result");
                        List<String> imgString=new ArrayList<>();
                        for(int i=0;i<array.length();i++){
                            imgString.add(array.get(i).toString());
                        }
                        view.imgUploadSuccess(imgString,position);
                    }else if(object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else {
                        view.imgUploadFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.imgUploadFailed("图片上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("MultipartRequest",volleyError.getMessage(),volleyError);
                view.imgUploadFailed("图片上传失败");
            }
        }));
    }
    /**
     * Posts the filled form as form fields fromId, tableSchema and staffIds, with the token in a
     * header; the outcome reaches the view as submitSuccess, failureToken or submitFailed.
     */
    public void submit(final String token, final String fromId, final String tableSchema, final String staffIds){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.approval.example:8083/app-wgb/customers/rovalProcess/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("code").equals("200")){
                        view.submitSuccess();
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.submitFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.submitFailed("提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.submitFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("token",token);
                return params;
            }

            // Volley uses these pairs to build the form-encoded body of the POST.
            @Override
            protected Map<String,String> getParams() {
                Map<String,String> params=new HashMap<>();
                params.put("fromId",fromId);
                params.put("tableSchema",tableSchema);
                params.put("staffIds",staffIds);
                Log.e("workreport",fromId+"\n"+tableSchema+"\n"+staffIds);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
