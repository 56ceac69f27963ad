/*
 * Runs the two network calls behind adding a car on the shared Volley queue from VolleySingleton,
 * and reports outcomes to an AddMyCarView. upload sends the picked files as one multipart request
 * and passes the returned URL list to uploadSuccess. The activity then calls submitCarInfo with
 * the form fields and the first URL. Both calls parse a JSON body: code 200 means success, 403
 * goes to failureToken, and any other code, parse error or network error goes to the matching
 * failure callback.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.Request;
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

public class AddMyCarPresenter {

    private AddMyCarView view;
    private Context context;

    public AddMyCarPresenter(Context context, AddMyCarView view) {
        this.context=context;
        this.view=view;
    }

    /**
     * Each call reports one of uploadSuccess, uploadFailed or failureToken. It reports
     * uploadFailed at once if a file cannot be opened.
     */
    public void upload(String token,List<File> files){
        List<FilePart> params = new ArrayList<>();
        try {
            for (int i=0;i<files.size();i++){
                // Every file goes under the same part name, file, so the server receives them as
                // one repeated field.
                FilePart filePart = new FilePart("file", files.get(i));
                params.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }

        // The token is handed to MultipartFileRequest along with the parts; the listener runs once
        // the response arrives.
        MultipartFileRequest multipartRequest = new MultipartFileRequest("http://carapp.example:8083/api/upload/file/multiple", token, params.toArray(new Part[params.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("shangchuan", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read with getString, so a numeric 200 and a quoted "200" both
                    // match.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        List<String> urls = new ArrayList<>();
                        // Each result entry becomes a string URL, in the order the server sent
                        // them. An empty array still calls uploadSuccess, with an empty list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            urls.add(jsonArray.get(i).toString());
                        }
                        view.uploadSuccess(urls);

                    } else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.uploadFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.uploadFailed("图片上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //这里写请求失败时的处理
                Log.e("MultipartRequest", error.getMessage(), error);
                // Volley sends transport errors and HTTP error statuses here.
                view.uploadFailed("图片上传失败");
            }
        });

        //这里开始执行请求
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(multipartRequest);
    }

    /**
     * Posts the car as form fields with the token in a header; the outcome goes to success, failed
     * or failureToken.
     */
    public void submitCarInfo(final String token,final String id,final String num,final String brand,final String model,final String imgUrl){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://carapp.example:8083/api/mycar/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //判断返回结果
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Log.e("success", jsonObject.toString());
                            // Handles codes as upload does, except that any code other than 200 or
                            // 403 goes to failed.
                            if (jsonObject.getString("code").equals("200")) {
                                view.success();
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("提交失败，请重试");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        // Network and HTTP errors get a fixed message instead of the server's.
                        view.failed("请求失败，请检查网络");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Sends the token as a header named token on this request.
                headers.put("token", token);
                return headers;
            }

            //这里设置参数
            @Override
            protected Map<String, String> getParams() {
                // images carries the single URL from the upload step; Volley form-encodes these
                // pairs as the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("userId",id);
                params.put("number", num);
                params.put("brand",brand);
                params.put("model",model);
                params.put("images",imgUrl);
                return params;
            }
        };
        //向队列中添加请求
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
