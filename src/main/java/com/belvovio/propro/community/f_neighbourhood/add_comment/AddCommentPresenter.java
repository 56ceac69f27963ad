/*
 * Sends one comment as a form POST with postType, postId, content and commentBy, with no token
 * header. Unlike the other presenters, it reads a boolean success flag from the reply instead of a
 * code field. A true flag forwards the server message to view.success. A false flag, an unparsable
 * reply or a network error each end in view.failed.
 */
package com.belvovio.propro.community.f_neighbourhood.add_comment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one comment on a neighbourhood post (postType 1..5) and reports the outcome to the view.
 */
public class AddCommentPresenter {
    private Context context;
    private AddCommentView view;

    public AddCommentPresenter(Context context, AddCommentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 添加评论
     *
     * @param postType 帖子类型
     * @param postId   帖子ID
     * @param content  评论内容
     * @param userId   评论人
     */
    public void AddComent(final String postType, final String postId, final String content, final String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/around/comment/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without a "success" field throws here and is reported as "请求失败"; so
                    // is a true flag with no message.
                    if (jsonObject.getBoolean("success")) {
                        view.success(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                // Network errors use a separate fixed text, so the view cannot tell them apart
                // from a server rejection only by the method called.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("postType", postType);
                map.put("postId", postId);
                map.put("content", content);
                // The commenter's id goes out under the form key commentBy, not userId.
                map.put("commentBy", userId);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
