/*
 * Sends work order completion data to the server for a WorkOrderFinishView: upload posts image
 * files as one multipart request, and workOederFinishSubmit posts the finished order's form
 * fields. Both use the session token and queue their request on the shared VolleySingleton queue,
 * so results arrive later through the listener callbacks. Each reply is read as JSON whose "code"
 * picks the view callback: "200" means success, "403" goes to failureToken, and any other code
 * reports the server's "message" as a failure.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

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

public class WorkOrderFinishPresenter {

    /**
     * Receives every result; set once in the constructor and called from the Volley listeners.
     */
    private WorkOrderFinishView view;

    private Context context;

    public WorkOrderFinishPresenter(WorkOrderFinishView view, Context context) {
        this.view = view;
        this.context = context;

    }

    /**
     * 照片上传
     */
    public void upload(final String token, List<File> list){
        // One FilePart per file, all under the same form field name "file", in list order.
        List<Part> partList= new ArrayList<Part>();

        try {
            for (int i = 0; i < list.size(); i++) {
                partList.add(new FilePart("file", list.get(i)));
            }
        } catch (FileNotFoundException e) {
            // FilePart cannot be built for a file that is not there, so the upload stops before
            // any request is queued and the view is told inside this call.
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }

        RequestQueue mRequestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // Here the token is handed to MultipartFileRequest's constructor instead of a getHeaders
        // override; an empty list still queues a request, with an empty parts array.
        MultipartFileRequest filesRequest = new MultipartFileRequest("http://api.example:8083/app/upload/form/multiple", token, partList.toArray(new Part[partList.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("shangchuan", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString also turns a numeric code into text, so both 200 and "200" in the
                    // JSON match.
                    if (jsonObject.getString("code").equals("200")){
                        JSONArray jsonArray_result = jsonObject.getJSONArray("result");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray_result.length(); i++) {
                            // Each entry of "result" is kept in its string form and passed to
                            // uploadSuccess in the server's order.
                            list.add(jsonArray_result.get(i).toString());
                        }
                        view.uploadSuccess(list);
                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.uploadFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code, result or message, ends here
                    // with a fixed message instead of the server's.
                    e.printStackTrace();
                    view.uploadFailed("图片上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures and for non-2xx HTTP replies.
                Log.e("MultipartRequest", error.getMessage(), error);
                view.uploadFailed("图片上传失败");
            }
        });
        mRequestQueue.add(filesRequest);
    }

    public void workOederFinishSubmit(final String token, final String id, final String workResult,final String
            workTime,final String workImg,final String ids){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // POSTs the completion form: the five fields go in the body through getParams and the
        // token goes in a header.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app/workOrder/finish", new Response
                .Listener
                <String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Same code dispatch as upload, but results go to success and failed instead
                    // of the upload callbacks.
                    if (jsonObject.getString("code").equals("200")){
                        view.success(jsonObject.getString("message"));
                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }
                    else {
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
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");

            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A new map is built on each call; token is captured by this anonymous class,
                // which is why it is final.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // These keys are the server's form field names; Volley encodes this map as the
                // POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("workResult", workResult);
                params.put("workTime", workTime);
                params.put("workImg", workImg);
                params.put("ids", ids);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
