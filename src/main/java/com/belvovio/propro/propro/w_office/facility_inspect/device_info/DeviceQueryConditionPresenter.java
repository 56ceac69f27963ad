/*
 * Fetches the option lists for the device query screen from the server and reports each result to
 * the view. Each of the three methods builds a GET request with the user token as a "token"
 * header, queues it on the shared Volley queue and returns. The response listener parses a JSON
 * body with "code", "result" and "message" and then calls a view method. Code "200" delivers the
 * parsed list, "403" goes to failureToken, and any other code delivers the server message as a
 * failure; a parse error or network error delivers a fixed failure message instead.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceQueryConditionPresenter {

    /**
     * Used to reach the request queue and passed to the network error helper.
     */
    private Context context;
    private DeviceQueryConditionView view;
    /**
     * Community and system results are kept in these fields and handed to the view as the same
     * list objects, so a later call to the same method clears a list the view has already
     * received.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    private List<BaseKeyValue> mSystemLists = new ArrayList<>();
    /**
     * Replaced rather than cleared in getDeviceName, so a list already given to the view keeps its
     * items.
     */
    private List<BaseKeyValue> mDeviceName = new ArrayList<>();

    public DeviceQueryConditionPresenter(Context context, DeviceQueryConditionView view) {
        this.context = context;
        this.view = view;
    }

    //获取小区列表
    public void getCommunity(final String usertoken) {
        // Drops the items of the previous call before the new request is sent.
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/cruise/base/community/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                // Cleared again here so the list holds only this response's items,
                                // even if another response filled it after the clear at the top.
                                mCommunityLists.clear();
                                for (int i = 0; i < result.length(); i++) {
                                    // Each element is read as an object. A missing id, name,
                                    // province, city or district throws JSONException, which
                                    // abandons this list and reports the generic failure instead
                                    // of a partial result.
                                    JSONObject object = (JSONObject) result.opt(i);
                                    CommunityList mCommunityList = new CommunityList();
                                    mCommunityList.setId(object.getString("id"));
                                    mCommunityList.setName(object.getString("name"));
                                    mCommunityList.setProvince(object.getString("province"));
                                    mCommunityList.setCity(object.getString("city"));
                                    mCommunityList.setDistrict(object.getString("district"));
                                    mCommunityLists.add(mCommunityList);
                                }
                                view.getCommunitySuccess(mCommunityLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.getCommunityFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCommunityFailed("小区列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the error, then lets VolleyErrorUtil inspect it before the view is told of
                // the failure.
                Log.e("AAA", error.getMessage(), error);
                VolleyErrorUtil.checkError(error, context);
                view.getCommunityFailed("小区列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", usertoken);
                return headers;
            }
        };
        // The request is sent once it is added to the queue; its results arrive through the
        // listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    /**获取设备系统列表*/
    public void getSystem(final String mUserToken, String compId){
        if (!mSystemLists.isEmpty()) {
            mSystemLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // compId is appended to the query string as given, so "12" gives "?compId=12".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/archives/device/param/system/list" + "?compId=" + compId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                // Same reset as for communities, keeping the list to this
                                // response's items.
                                mSystemLists.clear();
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject object = (JSONObject) result.opt(i);
                                    BaseKeyValue mBaseKeyValue = new BaseKeyValue();
                                    // Only id and name are read, as the key and the value of each
                                    // option.
                                    mBaseKeyValue.setKey(object.getString("id"));
                                    mBaseKeyValue.setValue(object.getString("name"));
                                    mSystemLists.add(mBaseKeyValue);
                                }
                                view.getSystemSuccess(mSystemLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.getSystemFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getSystemFailed("系统列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("AAA", error.getMessage(), error);
                VolleyErrorUtil.checkError(error, context);
                view.getSystemFailed("系统列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", mUserToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    /**获取设备名称列表*/
    public void getDeviceName(final String mUserToken, String compId, String projectId, String systemId){
        if (!mDeviceName.isEmpty()) {
            // A non-empty list is replaced by a new one instead of being cleared, leaving any list
            // the view holds untouched.
            mDeviceName = new ArrayList<>();
        }
        // Each request collects into its own local list, so two overlapping requests do not mix
        // their results.
        final List<BaseKeyValue> deviceList = new ArrayList<>();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The project and system ids come from the activity; before any choice, compId "12" gives
        // "?compId=12&projectId=0&systemId=0".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/archives/device/param/device/list" + "?compId=" + compId + "&projectId=" + projectId + "&systemId=" + systemId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray result = jsonObject.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject object = (JSONObject) result.opt(i);
                                    BaseKeyValue mBaseKeyValue = new BaseKeyValue();
                                    mBaseKeyValue.setKey(object.getString("id"));
                                    mBaseKeyValue.setValue(object.getString("name"));
                                    deviceList.add(mBaseKeyValue);
                                }
                                // The field is updated only after every item has parsed; after a
                                // parse error it keeps its earlier value.
                                mDeviceName = deviceList;
                                view.getDeviceSuccess(deviceList);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.getDeviceFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getDeviceFailed("设备列表获取失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("AAA", error.getMessage(), error);
                VolleyErrorUtil.checkError(error, context);
                view.getDeviceFailed("设备列表获取失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", mUserToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
