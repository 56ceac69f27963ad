/*
 * Sends the clock-in requests through the shared Volley queue and reports each outcome to a
 * ClockInSignView. Every request carries the login token in a "token" header, and every response
 * is read the same way. Code "200" parses "result" into the success callback, "403" passes the
 * message to failureToken, and any other code passes the message to the matching failure callback.
 * A JSON parse error or a network error ends in that failure callback with a fixed message
 * instead. Signing in and updating a sign share one private method that picks the URL, parameters
 * and callbacks by whether an id is given.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.signIn;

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
import com.belvovio.propro.propro.bean.SignNewList;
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
 * 考勤打卡：当天打卡记录、当前位置的打卡信息、打卡、更新打卡、外勤照片上传
 */
public class ClockInSignPresenter {

    private Context context;
    private ClockInSignView view;

    /**
     * The context is used only to reach VolleySingleton; all results go to the view.
     */
    public ClockInSignPresenter(Context context, ClockInSignView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 某一天（yyyy-MM-dd）的打卡记录
     */
    public void ShowSignRecord(final String token, String date) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // date is appended to the query string as passed, so it must already be in the yyyy-MM-dd
        // form described above.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/attendance/record/list?workDate=" + date, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // The list keeps the server's order of records.
                        List<SignNewList> signNewLists = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each record needs all five keys; a missing one throws JSONException,
                            // which drops the whole list and reports the fixed record-failure
                            // message even though the code was 200.
                            JSONObject object = jsonArray.getJSONObject(i);
                            SignNewList signNewList = new SignNewList();
                            signNewList.setId(object.getString("id"));
                            signNewList.setUserCheckTime(object.getString("userCheckTime"));
                            signNewList.setCheckProjectName(object.getString("checkProjectName"));
                            signNewList.setUserAddress(object.getString("userAddress"));
                            signNewList.setLocationResult(object.getString("locationResult"));
                            signNewLists.add(signNewList);
                        }
                        view.signRecordSuccess(signNewLists);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.signRecordFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.signRecordFailed("打卡记录获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.signRecordFailed("请检查网络连接");
            }
        }) {
            // The token travels as a request header, never in the URL.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 当前位置的打卡信息：正常(Normal)、外勤(Outside)或跨项目(CrossProject)，以及打卡人信息
     */
    public void showSignInfo(final String token, String longitude, String latitude) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Coordinates are appended to the query as passed, so they must already be plain decimal
        // strings.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/attendance/info?longitude=" + longitude + "&latitude=" + latitude, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // Arguments go in this order: department, locationResult, editTime, logo,
                        // userName, position; SignPresenter relies on this order when it
                        // rearranges them for SignView.
                        view.signInfoSuccess(result.getString("department"),
                                result.getString("locationResult"),
                                result.getString("editTime"),
                                result.getString("logo"),
                                result.getString("userName"),
                                result.getString("position"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.signInfoFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.signInfoFailed("打卡信息获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.signInfoFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 打卡
     */
    public void signIn(final String token, final String longitude, final String latitude, final String remark, final String img, final String address, final String model) {
        // An empty id makes sign() post a new sign.
        sign(token, longitude, latitude, remark, img, address, model, "");
    }

    /**
     * 更新最后一次打卡记录
     */
    public void signInUpdate(final String token, final String longitude, final String latitude, final String remark, final String img, final String address, final String model, final String id) {
        // id must be non-null and non-empty to reach the update path; an empty id would post a new
        // sign instead.
        sign(token, longitude, latitude, remark, img, address, model, id);
    }

    private void sign(final String token, final String longitude, final String latitude, final String remark, final String img, final String address, final String model, final String id) {
        // update is final so that the listeners and getParams below, which run later, all see the
        // same choice; id.equals throws if id is null.
        final boolean update = !id.equals("");
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The sign path, with "/update" appended for an update.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/attendance/sign" + (update ? "/update" : ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (update) {
                            // Both outcomes read tillTime and checkName from result; only the
                            // callback differs.
                            view.signUpdateSuccess(result.getString("tillTime"), result.getString("checkName"));
                        } else {
                            view.signSuccess(result.getString("tillTime"), result.getString("checkName"));
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else if (update) {
                        view.signUpdateFailed(jsonObject.getString("message"));
                    } else {
                        view.signFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (update) {
                        view.signUpdateFailed("更新打卡失败");
                    } else {
                        view.signFailed("打卡失败");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                // The same update flag picks which failure callback reports a network error.
                if (update) {
                    view.signUpdateFailed("请检查网络连接");
                } else {
                    view.signFailed("请检查网络连接");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes these into the POST body; id is added only for an update.
                Map<String, String> params = new HashMap<>();
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.put("remark", remark);
                params.put("img", img);
                params.put("address", address);
                params.put("model", model);
                if (update) {
                    params.put("id", id);
                }
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 外勤照片上传，type "0"打卡 "1"更新打卡
     */
    public void upload(final String token, List<File> files, final String type) {
        // One multipart part per file, all under the field name "file".
        List<Part> parts = new ArrayList<Part>();
        try {
            // An empty list still queues a request, with no parts.
            for (int i = 0; i < files.size(); i++) {
                FilePart filePart = new FilePart("file", files.get(i));
                parts.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        // The token and parts go to MultipartFileRequest, and the response is read the same way as
        // the other requests.
        VolleySingleton.getVolleySingleton(context).getRequestQueue().add(new MultipartFileRequest("http://api.example:8083/app-wgb/upload/form/multiple", token, parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is taken as text, so non-string entries become
                            // their JSON text.
                            images.add(jsonArray.get(i).toString());
                        }
                        // type is echoed back unchanged so the caller can tell a new-sign upload
                        // from an update upload.
                        view.uploadSuccess(images, type);
                    } else if (object.getString("code").equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.uploadFailed(object.getString("message"));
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
                // Network errors here use the same fixed message as a missing local file, so the
                // message alone does not tell the two apart.
                view.uploadFailed("图片上传失败");
            }
        }));
    }
}
