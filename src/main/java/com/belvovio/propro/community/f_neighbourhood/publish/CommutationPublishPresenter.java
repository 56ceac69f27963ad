/*
 * Publishes an idle-item exchange post in two steps, each its own Volley request. upload sends
 * local files as one multipart request and passes the file names from the reply to uploadSuccess.
 * addCommutation posts the title, content, one file string, the user id and the coordinates as
 * form fields. Each reply is JSON with a "code": "200" means success, "403" goes to failureToken,
 * and any other value goes to the failure callback of that step together with the server's
 * "message". The presenter keeps only the context and the view, so calls share no other state.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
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

/**
 * Publishes an idle-item exchange post (闲置交换): uploads its photos, then adds the post.
 */
public class CommutationPublishPresenter {
    /**
     * Used only to look up the app-wide VolleySingleton.
     */
    private Context context;
    /**
     * Gets all upload and publish outcomes through callbacks.
     */
    private CommutationPublishView view;

    public CommutationPublishPresenter(Context context, CommutationPublishView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 上传图片/视频，返回文件名列表
     */
    public void upload(final String token, List<File> files) {
        final List<Part> mPartList = new ArrayList<>();
        // Every file is added as a part named "file". Building a FilePart opens the file, so the
        // first one that cannot be found stops the upload with uploadFailed and no request is
        // sent.
        try {
            for (int i = 0; i < files.size(); i++) {
                mPartList.add(new FilePart("file", files.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        // With an empty list the loop adds nothing, and a request with zero parts is still queued.
        RequestQueue mRequestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        MultipartFileRequest request = new MultipartFileRequest("http://api.example:8083/api/upload/file/multiple", token,
                mPartList.toArray(new Part[mPartList.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString turns a numeric code into text, so 200 sent as a number
                            // matches as well. A missing "code" raises JSONException and is
                            // reported with the fixed upload text.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                List<String> strings = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The names keep the order of the server's "result" array,
                                    // whatever JSON type each entry has.
                                    strings.add(jsonArray.get(i).toString());
                                }
                                view.uploadSuccess(strings);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                // A reply without "message" throws here too and falls to the catch
                                // with the fixed text.
                                view.uploadFailed(jsonObject.getString("message"));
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
                        // Called for network failures, timeouts and error statuses; no body is
                        // parsed, so only the fixed text reaches the view.
                        Log.e("MultipartRequest", volleyError.getMessage(), volleyError);
                        view.uploadFailed("图片上传失败");
                    }
                }
        );
        mRequestQueue.add(request);
    }

    /**
     * 发布闲置交换
     */
    public void addCommutation(final String token, final String title, final String content, final String file, final String userId, final String longitude, final String latitude) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/exchange/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Routes the reply by the same codes as upload, reporting errors through
                    // failed so the view can keep publish errors apart from upload errors.
                    if (jsonObject.getString("code").equals("200")) {
                        view.success();
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON gets the same network-error text as a failed
                    // connection.
                    view.failed("请求失败，请检查网络");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("content", content);
                params.put("file", file);
                params.put("userId", userId);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("token", token);
                return header;
            }
        };
        // Hands the request to the shared singleton queue; results come back through the listeners
        // above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
