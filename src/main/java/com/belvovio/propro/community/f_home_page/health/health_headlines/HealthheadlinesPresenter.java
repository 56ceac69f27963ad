/*
 * Loads the health headline categories with a GET that sends no token header, and gives the view a
 * list of two fixed entries followed by the server's categories. Unlike the list and detail
 * requests, the response is judged by its boolean "success" field rather than a code string. A
 * false flag, a parse error or a network error all end in view.failed.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.bean.HealthHeadlinesType;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthheadlinesPresenter {

    private HealthheadlinesView view;
    private Context context;
    /**
     * Handed to the view by reference; each successful response appends to it.
     */
    private List<HealthHeadlinesType> mHealthTypes = new ArrayList<>();

    public HealthheadlinesPresenter(HealthheadlinesView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showHealthType() {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/api/health/care/category/all", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // The two fixed entries always come first: with three server categories
                        // the view receives five entries, indexes 0 and 1 fixed and 2 to 4 from
                        // the server.
                        mHealthTypes.add(new HealthHeadlinesType("0", "推荐"));
                        mHealthTypes.add(new HealthHeadlinesType("-1", "分类"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element needs id and name; a missing key throws into the catch,
                            // leaving the fixed entries and any categories already added in the
                            // list.
                            JSONObject object = ((JSONObject) jsonArray.opt(i));
                            HealthHeadlinesType type = new HealthHeadlinesType(object.getString("id"),
                                    object.getString("name"));
                            mHealthTypes.add(type);
                        }
                        // The view builds its tabs in showHealthType before success is reported.
                        view.showHealthType(mHealthTypes);
                        view.success();
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors show a fixed message rather than the Volley error text.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
