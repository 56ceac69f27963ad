/*
 * Uploads picked image files as one multipart request and publishes an experience share as a form
 * POST, then reports each outcome to an AddExperienceShareView. Both requests go through the
 * shared Volley queue and carry the user token. Each reads a JSON reply whose "code" picks the
 * callback: "200" means success, "403" means the token was rejected, and anything else is a
 * failure carrying the server's message. upload hands back the server's image URLs through
 * uploadSuccess, while submit takes its img argument as one plain string.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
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

public class AddExperienceSharePresenter {
    private Context context;
    private AddExperienceShareView view;

    public AddExperienceSharePresenter(Context context, AddExperienceShareView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Wraps every file in a FilePart under the same form name "file", keeping the list's order; an
     * empty list still sends a request with no parts.
     */
    public void upload(String token, List<File> files) {
        List<Part> parts = new ArrayList<>();
        int i = 0;
        // A FilePart can only be built from a file that exists and can be read, so the first bad
        // file stops the whole upload before any request is queued.
        try {
            for (; i < files.size(); i++) {
                parts.add(new FilePart("file", files.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue()
                .add(new MultipartFileRequest("http://api.example:8083/app-wgb/upload/form/multiple", token,
                        parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("shangchuan", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Android's org.json getString turns a numeric code such as 200 into
                            // "200", so this matches whether the server sends the code as a number
                            // or a string.
                            if (json.getString("code").equals("200")) {
                                JSONArray jsonArray = json.getJSONArray("result");
                                List<String> imgUrls = new ArrayList<>();
                                // Each element of "result" becomes one string, in the array's
                                // order; an element that is not a string is kept as its JSON text.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imgUrls.add(jsonArray.get(i).toString());
                                }
                                view.uploadSuccess(imgUrls);
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                view.uploadFailed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.uploadFailed("图片上传失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley sends network failures and non-2xx HTTP statuses here instead of
                        // to onResponse, so the server's message is never shown for them.
                        Log.e("MultipartRequest", error.getMessage(), error);
                        view.uploadFailed("图片上传失败");
                    }
                }));
    }

    /**
     * Posts one share as form fields, with the token in a header; img goes out unchanged as the
     * "imgs" field, so any joining of several URLs must happen before this call.
     */
    public void submit(final String token, final String recommend, final String title, final String content, final String img) {
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST,
                "http://api.example:8083/app-wgb/doclib/share/publish",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                view.success(json.getString("message"));
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                view.failed(json.getString("message"));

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


            // Volley calls these overrides while it builds the request, and they read the final
            // parameters captured from submit.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("shareClass", recommend);
                params.put("title", title);
                params.put("content", content);
                params.put("imgs", img);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
