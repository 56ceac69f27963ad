/*
 * Sends the two network calls behind ApproveResultActivity's confirmation. uploadSignature posts
 * the signature file as a multipart part named "file", with the token given to
 * MultipartFileRequest, and reports the server's result string. submit posts the decision as form
 * fields with the token in a header. Both parse a JSON reply the same way: code "200" is success,
 * "403" goes to failureToken, other codes report the server message, and replies that won't parse
 * or network errors report a fixed failure text. The screen sets the order, calling submit for an
 * approval only after uploadSignatureSuccess.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveResultPresenter {

    private ApproveResultView view;
    private Context context;

    public ApproveResultPresenter(Context context, ApproveResultView view){
        this.context = context;
        this.view = view;
    }

    public void uploadSignature(final String token, File file) {
        List<Part> partList = new ArrayList<>();
        try {
            // FilePart throws FileNotFoundException for a missing file, so in that case the
            // failure is reported and no request is queued.
            partList.add(new FilePart("file", file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadSignatureFailed("上传签名失败");
            return;
        }

        RequestQueue queueFile = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        MultipartFileRequest multipartFileRequest = new MultipartFileRequest(
                "http://approval-api.example:8083/app-wgb/upload/file",
                token,
                partList.toArray(new Part[partList.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("shangchuan",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // Unlike the count request, result is a plain string here, and the
                                // screen passes it on unchanged as the autograph for submit.
                                view.uploadSignatureSuccess(object.getString("result"));
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.uploadSignatureFailed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Bad JSON, or a missing code, message or result field, all produce
                            // the same upload failure text.
                            e.printStackTrace();
                            view.uploadSignatureFailed("上传签名失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MultipartRequest",error.getMessage(),error);
                view.uploadSignatureFailed("上传签名失败");
            }
        });

        queueFile.add(multipartFileRequest);
    }

    /**
     * status is "0" for a refusal and "1" for an approval, as chosen by the screen, and autograph
     * is empty for a refusal. All six values are final so the anonymous request can read them
     * later.
     */
    public void submit(final String token, final String processId, final String stepId, final String opinion,
                       final String autograph, final String status) {
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://approval-api.example:8083/app-wgb/customers/rovalProcess/submit",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // submitSuccess carries no data; only the code decides the outcome.
                            if (object.getString("code").equals("200")) {
                                view.submitSuccess();
                            } else if (object.getString("code").equals("403")) {
                                view.failureToken(object.getString("message"));
                            } else {
                                view.submitFailed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("提交失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Non-2xx HTTP statuses arrive here rather than in onResponse, so only a "403"
                // code inside a JSON body triggers failureToken.
                Log.e("sss",error.getMessage(),error);
                view.submitFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("processId", processId);
                params.put("stepId", stepId);
                params.put("opinion", opinion);
                params.put("autograph",autograph);
                params.put("status",status);
                // Logs every submitted field, the opinion included, one per line.
                Log.e("subbbbbbb",processId + "\n" + stepId + "\n" + opinion+ "\n"+autograph+"\n"+status);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
