/*
 * Builds one JSON POST body from a list of lifts and their floors and sends it through the shared
 * Volley queue with a bearer token. The body has the shape
 * {"obj":{"type","userId","secret","lifts":[{"sn","floors":[{"floor"}]}]}}. The outcome reaches
 * the caller only through LongRangeView: success when the reply's code is "0", failed for any
 * other code, an unreadable reply or a network error.
 */
package com.belvovio.propro.community.f_intelligent.ladder.long_range;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvovio.propro.community.bean.LadderLongRangeLiftsParent;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongRangePresenter {
    /**
     * Used only to reach the Volley singleton queue.
     */
    private Context context;
    private LongRangeView view;

    public LongRangePresenter(Context context, LongRangeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 远程呼梯功能
     * @param ladderToken 电梯接口的token
     * @param lifts 电梯及其楼层的集合
     * @param liftType 请求里的type
     * @param userId 用户id
     */
    public void ladderControl(String ladderToken,List<LadderLongRangeLiftsParent> lifts,String liftType,String userId) {
        // The queue is shared through VolleySingleton, so the request runs asynchronously and its
        // listeners fire later on the main thread.
        final RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        try {
            JSONObject body = new JSONObject();    //请求体，最外层
            // secret is the same fixed four-element string array on every call.
            JSONArray secretType = new JSONArray("[\"1\",\"2\",\"3\",\"4\"]");  //请求体里的secret[]
            JSONObject obj = new JSONObject();  //请求体里的obj

            obj.put("type",liftType);
            obj.put("userId",userId);
            obj.put("secret",secretType);

            JSONArray liftS = new JSONArray();    //请求体里的lifts[]

            // One lifts entry per element of lifts, in list order.
            for (int i = 0; i < lifts.size(); i++) {
                JSONObject lift = new JSONObject();    //  lifts[]里的有sn和floors属性
                lift.put("sn",lifts.get(i).getSn());
                JSONArray floors = new JSONArray();    //  floors[]里的floor的属性
                for (int j = 0; j < lifts.get(i).getFloors().size(); j++) {
                    JSONObject floor = new JSONObject();
                    floor.put("floor",lifts.get(i).getFloors().get(j));
                    floors.put(floor);
                    // floors is attached only inside this loop, so a lift with an empty floor list
                    // is sent with sn alone; re-putting it each pass just replaces the key with
                    // the same array.
                    lift.put("floors", floors);
                }
                liftS.put(lift);
                // Likewise obj gets its lifts key only when the list is non-empty.
                obj.put("lifts", liftS);
            }
            body.put("obj",obj);

            Log.e("jsonnnnnnlong999999",body.toString());
            // Volley sends body as the payload; the listeners below are the only path by which a
            // result reaches the view.
            JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://lift.example/api/app/v1/privilege/open_lift", body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    //code为"0"表示授权成功
                    try {
                        // A missing code key throws and is reported as failure, the same as any
                        // code other than "0".
                        JSONObject mJSONObject = new JSONObject(response.toString());
                        if (mJSONObject.getString("code").equals("0")){
                            view.success("授权成功");
                        }else {
                            view.failed("授权失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.failed("授权失败");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors, HTTP error statuses and timeouts all end here.
                    Log.e("aaa",error.getMessage(), error);
                    view.failed("授权失败");
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Rebuilt on each call, declaring a JSON body and passing ladderToken as a
                    // bearer token.
                    Map<String, String> params = new HashMap<>();
                    params.put("Accept", "application/json");
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("Authorization", "Bearer " + ladderToken);
                    return params;
                }
            };
            mQueue.add(mJsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
