/*
 * Loads, edits and saves a user's profile over HTTP with Volley and reports each outcome to a
 * UserInfoView. Each public method builds one request, adds it to the queue held by
 * VolleySingleton and returns at once, so results arrive later in the listeners rather than as
 * return values. Replies are JSON whose "code" of "403" goes to failureToken, while other failures
 * go to the callback belonging to that operation. Parse errors and transport errors are turned
 * into fixed messages, so every finished request ends in exactly one success or failure path on
 * the view. The only shared state is the context and view set in the constructor.
 */
package com.belvovio.propro.community.f_my.user_info;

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

public class UserInfoPresenter {
    /**
     * Used only to reach the VolleySingleton queue; it is kept for the presenter's lifetime.
     */
    private Context context;
    /**
     * Receives every result; none of the listeners check it for null, so it must be set before any
     * request completes.
     */
    private UserInfoView view;

    public UserInfoPresenter(Context context, UserInfoView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches the profile for id with a GET, sending token as a header, and on code "200" passes
     * nine result fields to the view before calling success.
     */
    public void showUserInfo(final String token, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/api/mydata/getlist?id=" + id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(response);
                            // A reply without a "code" key throws JSONException and ends in the
                            // generic failure below instead of either branch.
                            if (data.getString("code").equals("200")) {
                                JSONObject result = data.getJSONObject("result");
                                // getString throws if any of these nine keys is missing, so one
                                // absent field skips showUserInfo entirely and the catch reports
                                // failure.
                                String logo = result.getString("logo");
                                String name = result.getString("name");
                                String nickname = result.getString("nick_name");
                                String realName = result.getString("real_name");
                                String sex = result.getString("sex");
                                String identityNo = result.getString("identity_no");
                                String education = result.getString("education");
                                String vocation = result.getString("vocation");
                                String email = result.getString("email");
                                view.showUserInfo(logo, name, nickname, realName, sex, identityNo, education, vocation, email);
                                // success comes after showUserInfo, so the view already has the
                                // data when it is told the load finished.
                                view.success();
                            } else {
                                // "403" is kept apart from other codes so the view can treat it as
                                // a token problem, for example by asking for a new login.
                                if (data.getString("code").equals("403")) {
                                    view.failureToken(data.getString("message"));
                                } else {
                                    view.failed(data.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for timeouts, connection failures and non-2xx HTTP
                        // statuses, so all of them show the same network message.
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Uploads files as parts all named "file", then hands the view the list of strings from the
     * reply's "result" array.
     */
    public void upload(String token, List<File> files) {
        List<FilePart> uri = new ArrayList<>();
        try {
            for (int i = 0; i < files.size(); i++) {
                // Creating a FilePart opens the file, so one missing file aborts the whole upload
                // before any request is queued.
                FilePart filePart = new FilePart("file", files.get(i));
                uri.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            // The return stops the request from being sent with the parts built so far.
            return;
        }

        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        MultipartFileRequest multipartRequest = new MultipartFileRequest(
                "http://api.example:8083/api/upload/file/multiple",
                token,
                uri.toArray(new Part[uri.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str) {
                        Log.e("shangchuan", str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            if (jsonObject.getString("code").equals("200")) {
                                // The URLs are copied in the server's order, so the view can match
                                // them to files only if the server keeps the upload order.
                                JSONArray result = jsonObject.getJSONArray("result");
                                List<String> url = new ArrayList<>();
                                // For example a result of ["a.jpg","b.jpg"] yields a two-element
                                // list; non-string entries are turned into text with toString.
                                for (int i = 0; i < result.length(); i++) {
                                    url.add(result.get(i).toString());
                                }
                                view.uploadSuccess(url);
                            } else {
                                if (jsonObject.getString("code").equals("403")) {
                                    view.failureToken(jsonObject.getString("message"));
                                } else {
                                    view.uploadFailed(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.uploadFailed("图片上传失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("MultipartRequest", error.getMessage(), error);
                        view.uploadFailed("图片上传失败");
                    }
                });
        requestQueue.add(multipartRequest);
    }

    /**
     * Posts the edited profile as form parameters with token in a header; success is read from the
     * boolean "success" field rather than from "code".
     */
    public void saveInfo(final String token, final String id, final String nickName, final String realName, final String sex, final String identityNo, final String birthTime,
                         final String education, final String vocation, final String logo, final String email, final String weixinOpenid, final String qqOpenid) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/api/mydata/update";
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    Log.e("success", data.toString());
                    // A reply lacking a boolean "success" throws and lands in the catch, so the
                    // view sees a generic save failure.
                    if (data.getBoolean("success")) {
                        view.saveSuccess();
                    } else {
                        // Only checked once "success" is false, and a missing "code" there also
                        // falls through to the catch.
                        if (data.getString("code").equals("403")) {
                            view.failureToken(data.getString("message"));
                        } else {
                            view.saveFailed(data.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.saveFailed("提交失败，请重试");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.saveFailed("请求失败，请检查网络");
            }
        };
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("nickName", nickName);
                params.put("realName", realName);
                params.put("sex", sex);
                params.put("identityNo", identityNo);
                params.put("education", education);
                params.put("vocation", vocation);
                params.put("logo", logo);
                params.put("email", email);
                params.put("weixinOpenid", weixinOpenid);
                params.put("qqOpenid", qqOpenid);
                // Every value goes to the error log, including identity number and email.
                Log.e("参数",
                        id + "\n"
                                + nickName + "\n"
                                + realName + "\n"
                                + sex + "\n"
                                + identityNo + "\n"
                                + birthTime + "\n"
                                + education + "\n"
                                + vocation + "\n"
                                + logo + "\n"
                                + email + "\n------"
                                + weixinOpenid + "\n------"
                                + qqOpenid);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
