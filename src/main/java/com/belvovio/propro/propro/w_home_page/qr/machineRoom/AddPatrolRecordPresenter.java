/*
 * Runs the network calls for the add-patrol-record screen and reports every outcome through
 * AddPatrolRecordView callbacks. showDetail fetches details and turns their deviceInfoList into
 * BaseKeyValue pairs held in a shared list. upload and uploadSound send files as multipart parts
 * and return the server's result strings, echoing a caller tag (type or data) so the view can
 * match replies to calls. submit posts the finished record. Each request routes code 200 to a
 * success callback, 403 to failureToken, and other codes, parse errors or network errors to a
 * failure callback.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvovio.propro.propro.bean.BaseKeyValue;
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

public class AddPatrolRecordPresenter {
    private AddPatrolRecordView view;
    private Context context;
    /**
     * The same list instance is reused across showDetail calls and handed to the view, so a later
     * call clears the list the view already holds.
     */
    private List<BaseKeyValue> mMachineDeviceInfoLists = new ArrayList<>();

    /**
     * The context is only used to reach VolleySingleton; the view receives every result.
     */
    public AddPatrolRecordPresenter(Context context, AddPatrolRecordView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 显示详情
     */
    public void showDetail(final String token, final String qrcode) {
        // The clear happens when the request is queued, not when its response arrives.
        if (!mMachineDeviceInfoLists.isEmpty()) {
            mMachineDeviceInfoLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/qrcode/pc/scanlogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        JSONObject result = object.getJSONObject("result");
                        JSONArray jsonArray = result.getJSONArray("deviceInfoList");
                        // For deviceInfoList [{"id":"7","name":"Pump"}], one entry is added with
                        // key "7" and value "Pump".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject opt = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue baseKeyValue = new BaseKeyValue();
                            // If an element lacks "name" or "id", getString throws and the catch
                            // reports failure, leaving earlier elements already in the list.
                            baseKeyValue.setValue(opt.getString("name"));
                            baseKeyValue.setKey(opt.getString("id"));
                            mMachineDeviceInfoLists.add(baseKeyValue);
                        }
                        // Arguments follow the view's order: the result's id as roomId, then
                        // deptName, projectName, name as roomName, and place.
                        view.showDetailSuccess(result.getString("id"), result.getString("deptName"), result.getString("projectName"), result.getString("name"), result.getString("place"), mMachineDeviceInfoLists);
                    }
                    else if (object.getString("code")
                            .equals("403")) {
                        view.failureToken(object.getString("message"));
                    } else {
                        view.showDetailFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or incomplete bodies get a fixed message rather than the server's.
                    view.showDetailFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.showDetailFailed("请求失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("qrcode", qrcode);
                return hashMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Each file becomes a part named "file". If any file cannot be opened, the method reports
     * uploadFailed and returns without sending anything. An empty list still sends a request with
     * no parts.
     */
    public void upload(final String token, List<File> files, final int type) {
        List<Part> parts = new ArrayList<Part>();
        try {
            for (int i = 0; i < files.size(); i++) {
                FilePart filePart = new FilePart("file", files.get(i));
                parts.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        // The token is handed to MultipartFileRequest, and the request is added to the queue
        // directly rather than through addToRequestQueue.
        VolleySingleton.getVolleySingleton(context).getRequestQueue().add(new MultipartFileRequest("http://api.example:8083/app-wgb/upload/form/multiple", token, parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("shangchuan",s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        //得到字符串数组
                        JSONArray jsonArray = object.getJSONArray("result");
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is stringified, so ["a.jpg", 5] yields "a.jpg"
                            // and "5".
                            images.add(jsonArray.get(i).toString());
                        }
                        // The type is passed back unchanged so the view knows which image slot the
                        // results belong to.
                        view.uploadSuccess(images, type);
                    }else if (object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else {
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
                Log.e("MultipartRequest",volleyError.getMessage(),volleyError);
                view.uploadFailed("图片上传失败");
            }
        }));
    }

    /**
     * Works the same way as upload but reports through the sound callbacks and echoes the data
     * string instead of an int.
     */
    public void uploadSound(final String token, List<File> files, final String data) {
        List<Part> parts = new ArrayList<Part>();
        try {
            for (int i = 0; i < files.size(); i++) {
                FilePart filePart = new FilePart("file", files.get(i));
                parts.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadSoundFailed("语音上传失败");
            return;
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue().add(new MultipartFileRequest("http://api.example:8083/app-wgb/upload/form/multiple", token, parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("shangchuan",s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        //得到字符串数组
                        JSONArray jsonArray = object.getJSONArray("result");
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            images.add(jsonArray.get(i).toString());
                        }
                        // The data is returned as given so the view can pair the uploaded audio
                        // with it.
                        view.uploadSoundSuccess(images, data);
                    }else if (object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else {
                        view.uploadSoundFailed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.uploadSoundFailed("语音上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("MultipartRequest",volleyError.getMessage(),volleyError);
                view.uploadSoundFailed("语音上传失败");
            }
        }));
    }


    /**
     * Every argument is sent as one form field; imageList is a single string, so the caller must
     * already have combined the image references.
     */
    public void submit(final String token, final String state, final String roomId, final String deviceId, final String audio, final String content, final String imageList){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/engineer/DeviceRoomPatrol/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        // Only the server message reaches the view; no result data is read.
                        view.success(object.getString("message"));
                    }else if (object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }
                    else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure and a network failure give the view different fixed
                    // messages.
                    view.failed("请求失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss",volleyError.getMessage(),volleyError);
                // Any VolleyError, including an HTTP error status, is reported with the
                // network-check message.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body, and this line logs the values
                // being sent.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("state", state);
                hashMap.put("roomId", roomId);
                hashMap.put("deviceId", deviceId);
                hashMap.put("audio", audio);
                hashMap.put("content", content);
                hashMap.put("imageList", imageList);
                Log.e("ddddddd", imageList + "//" + roomId + "//" + deviceId + "//" + audio + "//" + state);
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<String, String>();
                // As in the other requests, the token is sent as a "token" header.
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
