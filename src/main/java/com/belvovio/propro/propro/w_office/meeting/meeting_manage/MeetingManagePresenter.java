/*
 * Asks the server for the current user's meeting-management counts and passes them to a
 * MeetingManageView. isPermission sends one GET request with the token in a header. It reports
 * through one of three callbacks: success with two counts, failureToken on code 403, or failed on
 * any other code, on unparsable JSON or on a network error.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingManagePresenter {
    private Context context;
    private MeetingManageView view;

    public MeetingManagePresenter(Context context, MeetingManageView view) {
        this.context = context;
        this.view = view;
    }

    public void isPermission(String userToken) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/customers/meetingApply/getCurrentPeople", (s) -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("code").equals("200")){
                    JSONObject object = jsonObject.getJSONObject("result");
                    // When the nested result field is the string "false", both counts are reported
                    // as "0" and the count fields are not read. Otherwise notPreparedCount and
                    // notApprovedCount are passed on as strings. Example: a result of
                    // {"result":"false"} gives success("0","0").
                    if (object.getString("result").equals("false")){
                        view.success("0","0");
                    }else {
                        view.success(object.getString("notPreparedCount"),object.getString("notApprovedCount"));
                    }
                }else if (jsonObject.getString("code").equals("403")){
                    view.failureToken(jsonObject.getString("message"));
                }else {
                    view.failed(jsonObject.getString("message"));
                }
            }catch (JSONException e){
                e.printStackTrace();
                view.failed("请求失败");
            }
        }, (volleyError) -> {
            Log.e("ss",volleyError.getMessage(),volleyError);
            view.failed("请检查网络连接");
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> stringMap = new HashMap<>();
                // The user token goes in a "token" header; a GET request has no body, so no
                // parameters are set.
                stringMap.put("token",userToken);
                return stringMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
