/*
 * Fetches a patrol route's coordinates over HTTP with Volley and hands them to a PatrolMapView.
 * getLatitude_longitude queues a GET request. When the response's success flag is true, each entry
 * of its result array becomes a LatLng appended to the shared points list, and the view then
 * receives readLatLngs followed by GetLatitude_longitudeSuccess. A false success flag, JSON that
 * cannot be read and a network error each reach the view through GetLatitude_longitudFailed.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.LogUtils;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolMapPresenter {
    private PatrolMapView view;
    private Context context;
    private String point = "";
    /**
     * Kept across calls and never cleared here, so a second call appends its coordinates after
     * those of the first and the view receives the combined list.
     */
    List<LatLng> points = new ArrayList<LatLng>();

    public PatrolMapPresenter(PatrolMapView view, Context context) {
        this.view = view;
        this.context = context;

    }

    public void getLatitude_longitude() {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The task id is fixed in the query, so every call asks for the same route.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/patrol/find?taskId=7",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                LogUtils.e("定位",jsonArray.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // i stays below length, so opt finds an element each time;
                                    // each element must carry numeric latitude and longitude,
                                    // otherwise getDouble throws, the response is reported as
                                    // failed, and any points already appended from it stay in the
                                    // list.
                                    JSONObject jb = (JSONObject) jsonArray.opt(i);
                                    points.add(new LatLng(jb.getDouble("latitude"), jb.getDouble("longitude")));
                                }
                                // The check is on the accumulated list, not on this response: if
                                // the result array is empty and no earlier call added points, the
                                // view hears neither success nor failure.
                                if (points.size()>0){
                                    // readLatLngs runs before the success callback, so the view
                                    // already holds the points when it is told the load worked.
                                    view.readLatLngs(points);
                                    view.GetLatitude_longitudeSuccess();

                                }
                            } else {
                                view.GetLatitude_longitudFailed("失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.GetLatitude_longitudFailed("失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("LoginActivity", error.getMessage(), error);
                        view.GetLatitude_longitudFailed("请检查网络连接");
                    }
                }
        ) {

        };


        // Nothing is sent until the request joins the shared queue; the outcome arrives later
        // through the two listeners above.
        VolleySingleton.getVolleySingleton(this.context).addToRequestQueue(stringRequest);


    }


}
