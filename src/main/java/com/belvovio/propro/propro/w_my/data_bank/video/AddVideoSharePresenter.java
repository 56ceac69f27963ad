/*
 * Sends the two network requests behind publishing a video share and reports each outcome to an
 * AddVideoShareView. upload sends files as a multipart request; on code "200" it hands every entry
 * of the "result" array to uploadSuccess as a string. submit posts form fields with a token header
 * to the publish endpoint. In both, code "403" goes to failureToken, any other code's message goes
 * to the failure callback, and unparseable replies or network errors go there with fixed text.
 * Both requests go on the shared VolleySingleton queue, so the callbacks arrive later, after the
 * method has returned.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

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

public class AddVideoSharePresenter {
    /**
     * Used only to reach the shared request queue.
     */
    private Context context;
    private AddVideoShareView view;

    public AddVideoSharePresenter(Context context, AddVideoShareView view) {
        this.context = context;
        this.view = view;
    }

    public void upload(final String token, List<File> files) {
        List<Part> parts = new ArrayList<>();
        try {
            // Each file becomes a part named "file". A missing file makes FilePart throw
            // FileNotFoundException, which aborts the whole upload before any request is queued.
            for (int i = 0; i < files.size(); i++) {
                parts.add(new FilePart("file", files.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("文件上传失败");
            return;
        }
        // The collected parts are copied into an array, in the same order as the files list.
        MultipartFileRequest multipartFileRequest = new MultipartFileRequest("http://api.example:8083/app-wgb/upload/form/multiple", token, parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("shangchuan", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as a string; org.json's getString also turns a numeric
                    // 200 into "200", so both forms match.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        List<String> img = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element goes through toString, so an entry that is not a string
                            // is passed on as its JSON text.
                            img.add(array.get(i).toString());
                        }
                        view.uploadSuccess(img);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.uploadFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.uploadFailed("文件上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MultipartRequest", error.getMessage(), error);
                view.uploadFailed("文件上传失败");
            }
        });

        RequestQueue queue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        queue.add(multipartFileRequest);
    }

    public void submit(final String token, final String shareClass, final String title, final String imgs, final String videoUrl) {
        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Unlike upload, a network error here reports a connection message rather than the
        // upload-failure text.
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/doclib/share/publish", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.success(jsonObject.getString("message"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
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
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                params.put("shareClass", shareClass);
                params.put("title", title);
                params.put("videoUrl", videoUrl);
                params.put("imgs", imgs);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
