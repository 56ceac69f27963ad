/*
 * Sends a finished work order to the server in two requests and reports every outcome to a
 * FinishView. upload turns the given files into one multipart "file" part each and posts them with
 * the user's token; on reply code "200" the elements of the "result" array are handed to the view
 * as strings. submit posts the order id, remark and image list as a form, again with the token.
 * Both methods call view.start first and then map the reply the same way. Code "200" goes to the
 * success callback, "403" to failureToken with the server's message, and any other code to a
 * failure callback with that message. Unreadable JSON or a network error gives a fixed message.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.MultipartFileRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finishes a work order (FinishActivity): uploads the site photos, then submits the remark.
 */
public class FinishPresenter {

    /**
     * The screen that receives every callback; Volley delivers replies on the main thread, so
     * these calls reach the view on the UI thread.
     */
    private FinishView view;
    /**
     * Used only to reach the shared Volley request queue.
     */
    private Context context;

    public FinishPresenter(FinishView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void upload(String token, List<File> list) {
        view.start();
        List<FilePart> filePartList = new ArrayList<FilePart>();
        try {
            // All parts are built before any request exists, so one file that cannot be opened
            // aborts the whole upload; an empty list still sends a request with no parts.
            for (int file = 0; file < list.size(); file++) {
                filePartList.add(new FilePart("file", list.get(file)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A file that cannot be opened ends the upload here: no request is queued and the view
            // gets the fixed failure message.
            view.uploadFailed("图片上传失败");
            return;
        }
        MultipartFileRequest multipartFileRequest = new MultipartFileRequest("http://workorder.example:8083/app-wgb/upload/form/multiple", token, filePartList.toArray(new Part[filePartList.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject response = new JSONObject(s);
                            // getString coerces a numeric code to text, so both "code": 200 and
                            // "code": "200" match; a missing code or a missing "result" array
                            // throws and lands in the catch below.
                            if (response.getString("code").equals("200")) {
                                JSONArray jsonArray = response.getJSONArray("result");
                                List<String> data = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // toString keeps each element's text, e.g. ["a.jpg", 7]
                                    // becomes "a.jpg" and "7".
                                    data.add(jsonArray.get(i).toString());
                                }
                                view.uploadSuccess(data);
                            } else if (response.getString("code").equals("403")) {
                                view.failureToken(response.getString("message"));
                            } else {
                                view.uploadFailed(response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.uploadFailed("图片上传失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("MultipartRequest", volleyError.getMessage(), volleyError);
                        view.uploadFailed("图片上传失败");
                    }
                });
        // Queued asynchronously: upload returns at once, and the outcome arrives later through the
        // listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(multipartFileRequest);
    }

    /**
     * imgList is sent exactly as given, in the form field of the same name; its format is whatever
     * the caller built.
     */
    public void submit(final String token, final String id, final String remark, final String imgList) {
        view.start();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/gongdan/finish",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // Same code mapping as upload, but codes other than 200 and 403 go to
                            // view.failed instead of uploadFailed.
                            if (jsonObj.getString("code").equals("200")) {
                                view.success();
                            } else if (jsonObj.getString("code").equals("403")) {
                                view.failureToken(jsonObj.getString("message"));
                            } else {
                                view.failed(jsonObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                // Transport failures end here, including timeouts, no connection and HTTP status
                // codes outside 2xx, with a fixed message rather than the server's.
                view.failed("请检查网络连接");
            }
        }) {
            // Replaces the request headers with just the token, under the same header name that
            // MultipartFileRequest uses.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            // Volley form-encodes these three fields into the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("remark", remark);
                params.put("imgList", imgList);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
