/*
 * Loads one device's detail with a GET request that carries the user token as a header, parses the
 * JSON reply and reports the outcome to an InspectDetailView. A code of "200" leads to
 * showDetailSuccess with the device fields and parsed records. "403" leads to failureToken, and
 * any other code to showDetailFailed with the server message. A JSON parse error or a Volley error
 * also ends in showDetailFailed. The record list is one ArrayList owned by the presenter, refilled
 * on each success, and that same instance is handed to the view.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.InspectDetailRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectDetailPresenter {
    private  Context context;
    private InspectDetailView view;
    /**
     * The same list object is given to the view on every success, so anything that kept a
     * reference sees its contents replaced on the next load.
     */
    private List<InspectDetailRecordList> mInspectDetailRecordLists=new ArrayList<>();
    public InspectDetailPresenter(Context context,InspectDetailView view){
        this.context=context;
        this.view=view;
    }
    public void showDetail(final String userToken, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The id is appended to the query string as given; the method returns at once and the
        // listeners below run when Volley delivers the reply.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/engineer/DeviceRoomPatrol/getInfo?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // getString also turns a numeric code into text, so a reply of
                            // {"code":200} matches "200" here.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject json=jsonObject.getJSONObject("result");
                                JSONArray jsonArray=json.getJSONArray("list");
                                // Records go into a local list first, so a record missing any of
                                // its eight keys throws JSONException before the shared list is
                                // touched.
                                List<InspectDetailRecordList> records = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    InspectDetailRecordList inspectDetailRecordList = new InspectDetailRecordList();
                                    inspectDetailRecordList.setId(object.getString("id"));
                                    inspectDetailRecordList.setLocation(object.getString("location"));
                                    inspectDetailRecordList.setTaker_name(object.getString("taker_name"));
                                    inspectDetailRecordList.setApply_type(object.getString("apply_type"));
                                    inspectDetailRecordList.setContent(object.getString("content"));
                                    inspectDetailRecordList.setOrder_state(object.getString("order_state"));
                                    inspectDetailRecordList.setCreate_time(object.getString("create_time"));
                                    inspectDetailRecordList.setProject_name(object.getString("project_name"));
                                    records.add(inspectDetailRecordList);
                                }
                                // Clearing then adding all replaces the old records rather than
                                // appending to them.
                                if(!mInspectDetailRecordLists.isEmpty()){
                                    mInspectDetailRecordLists.clear();
                                }
                                mInspectDetailRecordLists.addAll(records);
                                // The maintenance period is sent as one string, start and end
                                // joined by a hyphen, so "A" and "B" become "A-B". The header keys
                                // are read after the shared list has already been refilled, so a
                                // missing one leaves the new records in place and still ends in
                                // the failure callback.
                                view.showDetailSuccess(json.getString("number"), json.getString("name"), json.getString("model"), json.getString("projectName"), json.getString("roomName"), json.getString("manufaComp"), json.getString("mintedTime"), json.getString("useTime"), json.getString("maintenStartTime")+"-"+json.getString("maintenEndTime"), mInspectDetailRecordLists);

                            } else if (jsonObject.getString("code").equals("403")) {
                                // A 403 reply is treated as a rejected token rather than an
                                // ordinary failure.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.showDetailFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any malformed reply, including one without "code" or "message",
                            // reaches the view as the same fixed failure text.
                            view.showDetailFailed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        // Network and HTTP errors reach the view with the same fixed text as a
                        // parse failure, not the Volley message.
                        view.showDetailFailed("请求失败");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", userToken);
                return params;
            }
        };
        // The request only runs once it has been added to the shared queue; nothing is sent before
        // this line.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
