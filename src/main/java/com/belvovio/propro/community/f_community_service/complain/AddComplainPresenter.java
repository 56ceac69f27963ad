/*
 * Submits a complaint work order and reuses the repair screen's image upload. The constructor
 * wraps an AddRepairPresenter in an anonymous AddRepairView that forwards each of its five
 * callbacks to this presenter's AddComplainView, so upload results and errors reach the complaint
 * screen unchanged. addComplain then sends a form POST with the token as a header and reports the
 * outcome through the same view.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.f_community_service.repair.AddRepairPresenter;
import com.belvovio.propro.community.f_community_service.repair.AddRepairView;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉建议：先上传图片，再提交工单（type=1）
 */
public class AddComplainPresenter {
    private Context context;
    private AddComplainView view;
    //图片上传与报事报修相同
    private AddRepairPresenter mUploadPresenter;

    public AddComplainPresenter(Context context, final AddComplainView view) {
        this.context = context;
        this.view = view;
        // Every callback of the wrapped presenter is passed straight through with no translation
        // or filtering, so the complaint view receives exactly what the repair upload logic
        // reports.
        mUploadPresenter = new AddRepairPresenter(context, new AddRepairView() {
            @Override
            public void success() {
                view.success();
            }

            @Override
            public void uploadSuccess(List<String> list) {
                view.uploadSuccess(list);
            }

            @Override
            public void uploadFailed(String string) {
                view.uploadFailed(string);
            }

            @Override
            public void failed(String string) {
                view.failed(string);
            }

            @Override
            public void failureToken(String string) {
                view.failureToken(string);
            }
        });
    }

    public void upload(String token, List<File> files) {
        mUploadPresenter.upload(token, files);
    }

    /**
     * All six values are final because the anonymous request reads them later, when Volley builds
     * the body and headers. imageList is sent as one string exactly as passed, so any joining of
     * uploaded paths must happen before this call.
     */
    public void addComplain(final String token, final String type, final String userId, final String content, final String mobile, final String imageList) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/api/gongdan/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The server's code field decides the outcome: "200" calls success, "403" goes
                    // to failureToken with the server message, and any other code goes to failed
                    // with that message.
                    if (jsonObject.getString("code").equals("200")) {
                        view.success();
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code or message, ends here and shows
                    // the same fixed network-failure text as a transport error.
                    e.printStackTrace();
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
                params.put("type", type);
                params.put("userId", userId);
                params.put("content", content);
                params.put("mobile", mobile);
                params.put("imageList", imageList);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("token", token);
                return header;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
