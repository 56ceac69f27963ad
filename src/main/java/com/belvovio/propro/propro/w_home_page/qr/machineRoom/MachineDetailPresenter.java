/*
 * Loads one patrol record over HTTP with Volley and reports it to a MachineDetailView. showDetail
 * empties the shared image list and queues a GET request that sends the token as a header. The
 * response listener parses the JSON body. A code of "200" passes the result fields and the parsed
 * image list to showDetailSuccess, and "403" goes to failureToken. Any other code, a JSON error or
 * a network error ends in showDetailFailed.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MachineDetailPresenter {
    private Context context;
    private MachineDetailView view;

    /**
     * One list instance is reused for every load and handed to the view itself, so the view's
     * reference is emptied when the next showDetail starts.
     */
    private List<String> mImgList = new ArrayList<>();

    public MachineDetailPresenter(Context context, MachineDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void showDetail(final String token, String id) {
        // Clearing first keeps the images of an earlier load out of this record's list.
        if (!mImgList.isEmpty()) {
            mImgList.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://service.example:8083/app-wgb/engineer/DeviceRoomPatrol/getPatrolInfo?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code is read as a string, and getString converts a numeric 200 to
                            // text, so either form matches here.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject json = jsonObject.getJSONObject("result");
                                // imageList is read as a string. The empty string and "[]" are
                                // skipped; anything else is parsed as a JSON array whose entries
                                // are added as text, so ["a.jpg","b.jpg"] adds two entries.
                                if (!json.getString("imageList").equals("") && !json.getString("imageList").equals("[]")) {
                                    JSONArray array = new JSONArray(json.getString("imageList"));
                                    for (int i = 0; i < array.length(); i++) {
                                        mImgList.add(array.get(i).toString());
                                    }
                                }

                                // Every key must be present, because getString throws
                                // JSONException for a missing field, and the catch below turns
                                // that into the generic failure message.
                                view.showDetailSuccess(
                                        json.getString("deptName"),
                                        json.getString("projectName"),
                                        json.getString("name"),
                                        json.getString("place"),
                                        json.getString("phone"),
                                        json.getString("userName"),
                                        json.getString("mobile"),
                                        json.getString("createTime"),
                                        json.getString("orderState"),
                                        json.getString("state"),
                                        json.getString("deviceName"),
                                        json.getString("audio"),
                                        json.getString("content"),
                                        mImgList
                                );
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));//失败原因
                            } else {
                                view.showDetailFailed(jsonObject.getString("message"));//失败原因
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showDetailFailed("请求失败");//失败原因
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are logged and reported with the same generic
                        // text as a parse failure.
                        Log.e("aaa", error.getMessage(), error);
                        view.showDetailFailed("请求失败");//失败原因
                    }

                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

        };
        // Queued on the shared Volley queue; the listeners above run later, on the main thread,
        // once a response or error arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
