/*
 * Fetches the bookable dates with a GET request that carries the user token in a header, parses
 * the JSON reply and reports to a MeetingBookListView. ShowDateList clears the held list and
 * queues the request. On reply, the listener fills that same list and hands it to view.success;
 * other codes, parse errors and network errors go to failureToken or failed. The presenter keeps
 * the list and passes it by reference, so a later ShowDateList call clears the list the view
 * already holds.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_book;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议预定（可预订日期列表）
 */
public class MeetingBookListPresenter {
    private MeetingBookListView view;
    private Context context;
    /**
     * One list reused across calls; it is filled only inside the response listener.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public MeetingBookListPresenter(Context context, MeetingBookListView progressListener) {
        this.context = context;
        this.view = progressListener;
    }

    /**
     * 获取可预订的日期列表
     */
    public void ShowDateList(final String token) {
        //清空集合
        if (mBaseKeyValues.size() > 0) {
            // Emptied before each request so that a reply does not append to dates from an earlier
            // call.
            mBaseKeyValues.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.meeting-service.example:8083/app-wgb/customers/meetingApply/getTime",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonobject1 = new JSONObject(s);
                            // "200" means parse the dates, "403" means the token was rejected, and
                            // any other code shows the server message. getString throws
                            // JSONException if "code" or "message" is missing, which ends in the
                            // catch below.
                            if (jsonobject1.getString("code").equals("200")) {
                                JSONArray jsonObject2 = jsonobject1.getJSONArray("result");

                                // Each result item becomes one BaseKeyValue, keyed by "date" with
                                // "week" as its value; a result array of 3 objects adds 3 entries
                                // in order.
                                for (int i = 0; i < jsonObject2.length(); i++) {
                                    JSONObject jsonobj = (JSONObject) jsonObject2.opt(i);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setaBoolean(false);
                                    baseKeyValue.setKey(jsonobj.getString("date"));//日期
                                    baseKeyValue.setValue(jsonobj.getString("week"));//星期
                                    mBaseKeyValues.add(baseKeyValue);
                                }
                                // Also called when "result" is empty, with an empty list.
                                view.success(mBaseKeyValues);
                            } else if (jsonobject1.getString("code").equals("403")) {
                                view.failureToken(jsonobject1.getString("message"));
                            } else {
                                view.failed(jsonobject1.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed or incomplete replies get a generic failure message.
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                // Volley routes transport failures here, and the user is asked to check the
                // network connection.
                view.failed("请检查网络连接");
            }
        }) {
            //设置请求头参数(在header里添加token验证)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                // The token given to ShowDateList is sent in a header named "token" each time
                // Volley asks for headers.
                map.put("token", token);
                return map;
            }
        };
        // Adding the request to the queue sends it; the listeners above run when the reply or
        // error arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
