/*
 * Talks to the profile backend over Volley and reports each result back through
 * PersonalDetailView. All three requests put the caller's token in a token header and parse the
 * reply as JSON, and a field of that reply decides which view callback runs. The screen calls them
 * in order: fetch the profile, upload the chosen image as multipart, then post the first returned
 * URL as the new logo.
 */
package com.belvovio.propro.propro.w_my.personal;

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

public class PersonalDetailPersenter {

    /**
     * Receiver of every callback; for the profile screen it is the same object as context.
     */
    private PersonalDetailView view;
    private Context context;

    public PersonalDetailPersenter(PersonalDetailView personalDetailView, Context context) {
        this.view = personalDetailView;
        this.context = context;
    }

    public void ShowPersonalDetail(final String token) {


        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // GET of the profile. Only codes 200 and 403 reach the view; other codes, unparsable
        // bodies and network errors are only logged, so the screen keeps its empty fields.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/user/info", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        // getString throws on any missing key, which lands in the catch and skips
                        // the whole update.
                        jsonObject = jsonObject.getJSONObject("result");
                        //回调成功，将json解析 完成数据渲染
                        view.personDetail(jsonObject.getString("logo"),
                                jsonObject.getString("realName"),
                                jsonObject.getString("mobile"),
                                "",
                                "",
                                jsonObject.getString("compName") + "/" + jsonObject.getString("projectName") + "/" + jsonObject.getString("staffDeptName"),
                                jsonObject.getString("positionName")
                        );
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token header authenticates the call; saveInfo adds the same header, and
                // upload passes the token to MultipartFileRequest.
                headers.put("token", token);
                return headers;
            }
        };


        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Every File becomes a part named file in list order; if any file is missing, the view gets
     * uploadFailed and no request is sent.
     */
    public void upload(final String token, List<File> parts) {
        List<Part> partList = new ArrayList<>();
        try {
            for (int i = 0; i < parts.size(); i++) {
                partList.add(new FilePart("file", parts.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }

        RequestQueue queue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        MultipartFileRequest stringRequest = new MultipartFileRequest("http://api.service.example:8083/app-wgb/upload/form/multiple"
                , token, partList.toArray(new Part[partList.size()])
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("shangchuan", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        // Each element of the result array becomes a string in the server's order,
                        // which matters because the activity uses entry 0.
                        JSONArray result = jsonObject.getJSONArray("result");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < result.length(); i++) {
                            list.add(result.get(i).toString());
                        }
                        view.uploadSuccess(list);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // Every branch, including the parse and network errors below, ends in
                        // exactly one view callback, so the screen always hears back.
                        view.uploadFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.uploadFailed("图片上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("MultipartRequest", volleyError.getMessage(), volleyError);
                view.uploadFailed("图片上传失败");
            }
        });

        queue.add(stringRequest);
    }

    /**
     * POST of the form field logo. Unlike the other two calls, it judges the reply by the boolean
     * success field and has no 403 branch.
     */
    public void saveInfo(final String token, final String logo) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.service.example:8083/app-wgb/user/logo/update"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("success", jsonObject.toString());
                    if (jsonObject.getBoolean("success")) {
                        view.saveSuccess();
                    } else {
                        view.saveFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply with unparsable JSON or no success boolean is reported as a save
                    // failure.
                    view.saveFailed("提交失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.saveFailed("请求失败，请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("logo", logo);
                Log.e("参数", logo);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

    }
}
