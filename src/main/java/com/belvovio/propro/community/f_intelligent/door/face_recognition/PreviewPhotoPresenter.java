/*
 * Sends face photos to two HTTP endpoints through Volley and turns each JSON reply into a
 * PreviewPhotoView callback. submitImg posts a multipart form with the file and account fields,
 * plus an optional replacement face id. gateSubmitImg posts a form with a guid and a base64 image.
 * The activity calls gateSubmitImg only after submitImg has reported success. The presenter holds
 * the context for queues and preferences, and the view for results.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvovio.propro.util.MultipartRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewPhotoPresenter {
    private Context context;
    private PreviewPhotoView view;

    public PreviewPhotoPresenter(Context context, PreviewPhotoView view) {
        this.context = context;
        this.view = view;
    }

   public void submitImg(String ticket, File file, String fafIdType, String companyId, String serviceId) {
        List<Part> partList = new ArrayList<>();
        partList.add(new StringPart("ticket", ticket));
        partList.add(new StringPart("companyId", companyId));
        partList.add(new StringPart("serviceId", serviceId));
        // Passes only when fafIdType is exactly "-2". Then the stored replaceFaceId from the
        // "door" preferences is sent as fafId, or "" if none was saved. For "-1" or "5", no fafId
        // part is added.
        if (!fafIdType.equals("-1") && fafIdType.equals("-2")) {
            //修改人脸模块，需要替换人脸时，传入替换fafId
            SharedPreferences sp = context.getSharedPreferences("door", Context.MODE_PRIVATE);
            String replaceFaceId = sp.getString("replaceFaceId", "");
            partList.add(new StringPart("fafId", replaceFaceId));
        }
        try {
            // FilePart throws if the file is missing, so failure is reported and the method
            // returns before anything is queued.
            partList.add(new FilePart("file", file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.submitFailed("上传失败");
            return;
        }
        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        requestQueue.add(new MultipartRequest("https://face-api.example/face/extractFileFaceFeature.do",
                partList.toArray(new Part[partList.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("shangchuan", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // success false leads to submitFailed. success true with rstId "0"
                            // leads to discern, and rstId "1" leads to submitSuccess. Any other
                            // rstId fires no callback. A missing key throws JSONException, which
                            // is reported as submitFailed.
                            if (jsonObject.getBoolean("success")) {
                                if (jsonObject.getString("rstId").equals("0")) {
                                    view.discern("未检测到人脸");
                                } else if (jsonObject.getString("rstId").equals("1")) {
                                    //照片提交成功
                                    view.submitSuccess();
                                }
                            } else {
                                view.submitFailed("上传失败,请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("上传失败");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("MultipartRequest", error.getMessage(), error);
                        // Network and server errors end the same way as a rejected upload, which
                        // dismisses the activity's dialog.
                        view.submitFailed("上传失败");

                    }
                }));
    }

    /*
     * 创建人脸
     * 同步到闸机
     *
     * */
    public void gateSubmitImg(final String guid, final String base64) {
        // Both parameters are final because the anonymous getParams override reads them when
        // Volley builds the body.
        Log.e("membergate111", "执行******");
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://gate-api.example/saasiot/api/uface/person/createFace",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("membergate111", jsonObject.toString());
                            if (jsonObject.getBoolean("success")) {
                                //照片同步到闸机成功
                                view.gateSubmitSuccess();
                            } else {
                                // The server's result text goes to the view, which appends its own
                                // failure note.
                                view.gateSubmitDiscern(jsonObject.getString("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.gateSubmitFailed("请求失败,请重试");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.gateSubmitFailed("请求失败,请重试");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // StringRequest sends these POST params form-url-encoded.
                Map<String, String> params = new HashMap<>();
                params.put("guid", guid);
                params.put("base64", base64);
                return params;
            }
        };
        // A 20000 ms timeout, 0 retries and a 1.0 multiplier mean exactly one attempt. A timeout
        // then reaches onErrorResponse and gateSubmitFailed.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 0, 1.0f));
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
