/*
 * Fetches one help entry by id with a Volley GET and passes its title, HTML content and last_time
 * value to the view. It passes a failure message instead when the request errors, the body is not
 * the expected JSON, or its success flag is false.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenGateHelpDetailPresenter {
    private OpenGateHelpDetailView view;
    private Context context;

    public OpenGateHelpDetailPresenter(Context context, OpenGateHelpDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The id is appended to the query string without URL encoding, so it must already be URL-safe.
     */
    public void openGateHelpDatail(String id) {
        //1.创建一个请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //2.新建一个请求
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://gate-api.example:8083/api/helpdoc/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("success")) {
                                // A missing title, content or last_time throws into the catch, so
                                // the view never gets a partial entry.
                                JSONObject object1 = object.getJSONObject("result");
                                view.success(object1.getString("title"), object1.getString("content"), object1.getString("last_time"));
                            } else {
                                view.failed("请求失败");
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
                        // All three failure paths show the same message, so a network error and a
                        // bad reply look alike to the user.
                        Log.e("aaa", error.getMessage(), error);
                        view.failed("请求失败");
                    }
                }
        ) {
        };
        //3.把新创的请求对象添加到请求队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
