/*
 * Sends a face image to a server in one of two ways and reports each outcome to a
 * GatePreviewPhotoView. gateSubmitImg posts a guid and a Base64 image as form fields, while
 * submitImg uploads an image file with ticket, company and service ids as a multipart request.
 * Both methods build a Volley request, add it to the queue held by VolleySingleton and return at
 * once. The listener later parses the JSON reply and calls one of the three view methods of its
 * own flow.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

import android.content.Context;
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

public class GatePreviewPhotoPresenter {
    /**
     * Only used to reach the shared VolleySingleton queue.
     */
    private Context context;
    private GatePreviewPhotoView view;

    public GatePreviewPhotoPresenter(Context context, GatePreviewPhotoView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns as soon as the request is queued; each reply or error later leads to one call of
     * submitSuccess, discern or submitFailed.
     */
    public void gateSubmitImg(final String guid, final String base64) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://uat.saas.example/saasiot/api/uface/person/createFace",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing or non-boolean success field throws into the catch below;
                            // a false value hands the server's result text to discern, and a
                            // missing result field also throws into that catch.
                            if (object.getBoolean("success")) {
                                view.submitSuccess();
                            } else {
                                view.discern(object.getString("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("请求失败,请重试");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        view.submitFailed("请求失败,请重试");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("guid", guid);
                params.put("base64", base64);
                return params;
            }
        };
        // The timeout is 20000 ms with zero retries, so there is one attempt only and the 1f
        // backoff multiplier never comes into play; a slow reply fails into onErrorResponse after
        // 20 seconds.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }


    /**
     * 上传文件(验证照片)
     *
     * @param file
     * @param serviceId
     * @param ticket
     */
    public void submitImg(String ticket, File file, String companyId, String serviceId) {
        List<Part> parts = new ArrayList<>();
        parts.add(new StringPart("ticket", ticket));
        parts.add(new StringPart("companyId", companyId));
        parts.add(new StringPart("serviceId", serviceId));
        try {
            // FilePart throws here if the file cannot be found; the early return reports the
            // failure and keeps a request without its file from being queued.
            parts.add(new FilePart("file", file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.subDoorFailed("上传失败");
            return;
        }

        RequestQueue queue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        MultipartRequest request = new MultipartRequest("https://face-service.example/face/extractFileFaceFeature.do",
                parts.toArray(new Part[parts.size()]), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("shangchuan", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // Only rstId "0" (subDoorDiscern with a no-face message) and "1"
                        // (subDoorSuccess) reach the view; a reply such as
                        // {"success":true,"rstId":"2"} makes no view call, and a missing rstId
                        // throws into the catch.
                        if (object.getString("rstId").equals("0")) {
                            view.subDoorDiscern("门禁未检测到人脸");
                        } else if (object.getString("rstId").equals("1")) {
                            view.subDoorSuccess();
                        }
                    } else {
                        view.subDoorFailed("上传失败,请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.subDoorFailed("上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.e("MultipartRequest", e.getMessage(), e);
                view.subDoorFailed("上传失败");
            }
        });
        queue.add(request);
    }
}
