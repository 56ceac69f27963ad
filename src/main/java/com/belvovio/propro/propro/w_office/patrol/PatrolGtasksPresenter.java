/*
 * Manages the user's patrol round against the task service. initData asks whether the user has an
 * open round and switches the view between a running state and a start state. StartPatrolTask
 * opens a round and then reloads through initData, and EndPatrolTask closes a round by its id.
 * These requests send no token header; they identify the round by userId or taskId and are judged
 * by a boolean "success" field. Network errors in all three methods, and server failures in start
 * and end, are reported through endPatrolTaskFailed.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡逻待办: the user's open patrol round, starting and ending a round (old /task API).
 */
public class PatrolGtasksPresenter {

    private PatrolGtasksView view;
    private Context context;

    public PatrolGtasksPresenter(PatrolGtasksView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * result is the open round {id,nick_name,create_time,taskPlaceInfoList[]{latitude,longitude}},
     * or null when there is none.
     */
    public void initData(final String userId) {
        // userId is appended to the query string. This request has no body.
        StringRequest request = new StringRequest(Request.Method.GET, "http://api.service.example:8083/task/findTask?userId=" + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optJSONObject returns null for a missing or JSON-null result, so "no open
                    // round" takes the else branch instead of throwing.
                    if (jsonObject.getBoolean("success") && jsonObject.optJSONObject("result") != null) {
                        JSONObject task = jsonObject.getJSONObject("result");
                        // The place list is read before any view call. If it is missing, the catch
                        // shows the start state and the view never gets half-filled round data.
                        JSONArray places = task.getJSONArray("taskPlaceInfoList");
                        view.showInitPatrolTask(task.getString("nick_name"), task.getString("create_time"));
                        view.initDataVisibility();
                        // The round id and the raw place array, as JSON text, go to the view
                        // together with the running state.
                        view.StartBtGone(task.getString("id"), places.toString());
                        List<LatLng> lats = new ArrayList<>();
                        for (int i = 0; i < places.length(); i++) {
                            JSONObject o = places.getJSONObject(i);
                            lats.add(new LatLng(o.getDouble("latitude"), o.getDouble("longitude")));
                        }
                        // The map is drawn only when at least one place was returned. An empty
                        // list leaves the map as it was.
                        if (!lats.isEmpty()) {
                            view.initMap(lats);
                        }
                    } else {
                        view.initDataBtGone();
                        view.StartBtVisibility();
                    }
                } catch (JSONException e) {
                    // A malformed reply is treated the same as "no open round".
                    e.printStackTrace();
                    view.initDataBtGone();
                    view.StartBtVisibility();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                // A network failure while loading is reported through the same callback as a
                // failed end.
                view.endPatrolTaskFailed("请检查网络连接");
            }
        });
        // All three requests are tagged with the view object, so the queue can cancel them
        // together by that tag.
        request.setTag(view);
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Opens a round for userId, which is sent as a form field.
     */
    public void StartPatrolTask(final String userId) {
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.service.example:8083/task/startTask", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // On success the round is not built from this reply. It is fetched again,
                        // so the view shows what the server now holds.
                        initData(userId);
                    } else {
                        view.endPatrolTaskFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.endPatrolTaskFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.endPatrolTaskFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                return map;
            }
        };
        request.setTag(view);
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Closes the round whose id is taskId, sent as a form field. Only success or failure is
     * reported, and no reload follows.
     */
    public void EndPatrolTask(final String taskId) {
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.service.example:8083/task/endTask", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        view.endPatrolTask();
                    } else {
                        view.endPatrolTaskFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.endPatrolTaskFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.endPatrolTaskFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("taskId", taskId);
                return map;
            }
        };
        request.setTag(view);
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
