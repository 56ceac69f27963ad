/*
 * Sends house-identification data to the server with Volley and reports each outcome to a
 * HouseIdentificationView. upload posts a list of files as one multipart request and passes the
 * returned strings to the view. submitInfo posts identity fields as form parameters, with the user
 * token in a header. getUserInfo fetches a name and identity number by user id. The JSON "code"
 * field picks the view callback for upload and submitInfo, with "403" going to failureToken;
 * getUserInfo checks a boolean "success" flag instead. Each request goes onto the shared
 * VolleySingleton queue, so results reach the view later, after the method has returned.
 */
package com.belvovio.propro.community.f_my.my_house;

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
import com.belvovio.propro.util.VolleyErrorUtil;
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

public class HouseIdentificationPresenter {

    /**
     * Receives every result callback; set once in the constructor.
     */
    private HouseIdentificationView view;
    /**
     * Used to reach the VolleySingleton queue and passed to VolleyErrorUtil.
     */
    private Context context;

    public HouseIdentificationPresenter(Context context,HouseIdentificationView view) {
        this.context=context;
        this.view = view;
    }
    /**
     * Builds one FilePart per file, all under the same part name "file", in list order. If any
     * file cannot be opened, the view gets uploadFailed and nothing is sent. An empty list still
     * queues a request with zero parts.
     */
    public void upload(final String userToken,List<File> list){
        List<Part> parts=new ArrayList<>();
        try {
            for (int j= 0; j<list.size(); j++) {
                parts.add( new FilePart("file", list.get(j)));
            }
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        MultipartFileRequest multipartFileRequest=new MultipartFileRequest("http://community-api.example:8083/api/upload/file/multiple", userToken,parts.toArray(new Part[parts.size()]), new  Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("shangchuan",s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // "200" carries the uploaded results, "403" means the token was refused, and
                    // any other code passes the server's own message to uploadFailed.
                    if(jsonObject.getString("code").equals("200")){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array entry is turned into text with toString, so a result of
                            // ["a.jpg", 5] yields "a.jpg" and "5".
                            list.add(jsonArray.get(i).toString());

                        }
                        view.uploadSuccess(list);
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.uploadFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Reached on malformed JSON or a missing "code", "result" or "message" key;
                    // the view gets a fixed failure message instead of the server's.
                    e.printStackTrace();
                    view.uploadFailed("图片上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP-status failures arrive here. Unlike submitInfo, this path does
                // not call VolleyErrorUtil.checkError.
                Log.e("MultipartRequest",volleyError.getMessage(), volleyError);

                view.uploadFailed("图片上传失败");
            }
        });
        // The method returns right after queueing. Results reach the view only through the two
        // listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(multipartFileRequest);
    }
    /**
     * All eleven arguments are final because the anonymous request reads them later, when Volley
     * asks for its headers and parameters. The token goes in a header, and the other ten values go
     * in the form body.
     */
    public void submitInfo(final String userToken,final String houseId,final String realName,final String mobile
    ,final String identityNo,final String identityPositive,final String identityReverse,final String pocImg1
    ,final String pocImg2,final String identityType,final String ownerName){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getString("code").equals("200")){
                        // On success the view is shown the server's message, not a fixed text.
                        view.submitSuccess(jsonObject.getString("message"));
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        view.submitFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.submitFailed("提交失败,请重试");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss",volleyError.getMessage(),volleyError);
                view.submitFailed("提交失败,请重试");
                // The view is told first; the error is then also passed to
                // VolleyErrorUtil.checkError with the context.
                VolleyErrorUtil.checkError(volleyError,context);
            }
        };
        StringRequest request =new StringRequest(Request.Method.POST, "http://community-api.example:8083/api/myhouse/auth",
                responseListener,errorListener){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", userToken);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> ma = new HashMap<>();
                ma.put("houseId", houseId);
                ma.put("realName", realName);
                ma.put("mobile", mobile);
                ma.put("identityNo", identityNo);
                ma.put("identityPositive", identityPositive);
                ma.put("identityReverse",identityReverse);
                ma.put("pocImg1", pocImg1);
                ma.put("pocImg2", pocImg2);
                ma.put("identityType", identityType);
                ma.put("ownerName",ownerName);
                Log.e("canshu",identityPositive+"--//--"+identityReverse+"--//--"+pocImg1+"--//--"+pocImg2+"\n"+identityType+"--//--"+ownerName+"houseId"+houseId);
                return ma;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }
    /**
     * A GET that appends userId to the query string as given, with no token header. The "result"
     * object must hold "real_name" and "identity_no" strings, or the JSON catch reports a fixed
     * failure.
     */
    public void getUserInfo(String userId){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getBoolean("success")){
                        JSONObject jsonObject1= jsonObject.getJSONObject("result");
                        view.showInfo(jsonObject1.getString("real_name"),jsonObject1.getString("identity_no"));
                    }else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error no view callback runs; only VolleyErrorUtil.checkError
                // reacts.
                Log.e("aaa",volleyError.getMessage(),volleyError);
                VolleyErrorUtil.checkError(volleyError,context);
            }
        };
        StringRequest request =new StringRequest(Request.Method.GET, "http://community-api.example:8083/api/mydata/getlist?id="+userId,
                responseListener,errorListener){

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }
}
