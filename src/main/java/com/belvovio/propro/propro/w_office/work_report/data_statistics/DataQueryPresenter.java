/*
 * Fetches weekly or monthly work reports from the server and hands them to a DataQueryView as
 * three lists. Each public method first clears the shared lists and calls view.start(). It then
 * queues a Volley POST that carries the token as a header and the time range as form fields. The
 * response listener parses the JSON envelope: code "200" refills the lists and passes them to
 * view.success, "403" goes to failureToken, and other codes, parse errors and network errors go to
 * failed. The weekly and monthly methods differ only in the endpoint path, so both fill the same
 * three lists.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.WorkReportList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataQueryPresenter {
    /**
     * Receives every outcome: each request calls start() first, then one of success, failureToken
     * or failed once its response or error arrives.
     */
    private DataQueryView view;
    /**
     * Used only to reach the VolleySingleton request queue.
     */
    private Context context;

    /**
     * Filled from the server's anShiTiJiaoList array. The field itself is passed to view.success,
     * not a copy, so a view that keeps it sees it cleared and refilled by the next request.
     */
    private List<WorkReportList> mWorkReportLists_Submit = new ArrayList<>();
    /**
     * Filled from chiJiaoList, with the same lifetime and handoff as the first list.
     */
    private List<WorkReportList> mWorkReportLists_SubmitLata = new ArrayList<>();
    /**
     * Filled from the WeiTiJiaoList key, whose capital W must match the response exactly because
     * JSON keys are case-sensitive.
     */
    private List<WorkReportList> mWorkReportLists_SubmitUn = new ArrayList<>();

    /**
     * Only stores the context and view; nothing is requested until a show method is called.
     */
    public DataQueryPresenter(Context context, DataQueryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests the weekly lists for beginTime to lastTime, sent as the given strings with no
     * format check here. The lists are emptied at once, so a view still holding the earlier lists
     * sees them empty before the new response arrives.
     */
    public void showWeekDataList(final String token, final String beginTime, final String lastTime) {
        if (!mWorkReportLists_Submit.isEmpty()) {
            mWorkReportLists_Submit.clear();
        }
        if (!mWorkReportLists_SubmitLata.isEmpty()) {
            mWorkReportLists_SubmitLata.clear();
        }
        if (!mWorkReportLists_SubmitUn.isEmpty()) {
            mWorkReportLists_SubmitUn.clear();
        }
        // Called before the request is queued; nothing in this class signals completion other than
        // success, failureToken or failed.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // POST to the weekly endpoint; the anonymous subclass below supplies the header and the
        // form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example:8083/app-wgb/customers/workreport/selectWeekly", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's org.json getString coerces a numeric value to text, so both 200
                    // and "200" match here. A missing code throws JSONException and ends in the
                    // catch block.
                    if (jsonObject.getString("code").equals("200")) {
                        // Cleared again because both methods share these lists. If a week and a
                        // month request are both in flight, each response replaces the lists
                        // instead of appending to what the other left.
                        mWorkReportLists_Submit.clear();
                        mWorkReportLists_SubmitLata.clear();
                        mWorkReportLists_SubmitUn.clear();
                        // getJSONArray throws if any of the three arrays is missing or not an
                        // array, so a partial result is reported through failed rather than
                        // success.
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray anShiTiJiaoList = result.getJSONArray("anShiTiJiaoList");
                        JSONArray chiJiaoList = result.getJSONArray("chiJiaoList");
                        JSONArray weiTiJiaoList = result.getJSONArray("WeiTiJiaoList");
                        // Example: result arrays of lengths 2, 0 and 1 give view.success lists of
                        // sizes 2, 0 and 1, each in the server's order.
                        for (int i = 0; i < anShiTiJiaoList.length(); i++) {
                            // Each of the six fields read below must be present. Otherwise
                            // getString throws JSONException and the response is reported through
                            // failed.
                            JSONObject anShiTiJiaoList_i = (JSONObject) anShiTiJiaoList.opt(i);
                            WorkReportList workReportList = new WorkReportList();
                            workReportList.setId(anShiTiJiaoList_i.getString("id"));
                            workReportList.setType(anShiTiJiaoList_i.getString("type"));
                            workReportList.setStaffName(anShiTiJiaoList_i.getString("staffName"));
                            workReportList.setLogo(anShiTiJiaoList_i.getString("logo"));
                            workReportList.setProjectName(anShiTiJiaoList_i.getString("projectName"));
                            workReportList.setDeptName(anShiTiJiaoList_i.getString("deptName"));
                            mWorkReportLists_Submit.add(workReportList);
                        }
                        // Same field mapping as above, feeding the second list.
                        for (int i = 0; i < chiJiaoList.length(); i++) {
                            JSONObject chiJiaoList_i = (JSONObject) chiJiaoList.opt(i);
                            WorkReportList workReportList = new WorkReportList();
                            workReportList.setId(chiJiaoList_i.getString("id"));
                            workReportList.setType(chiJiaoList_i.getString("type"));
                            workReportList.setStaffName(chiJiaoList_i.getString("staffName"));
                            workReportList.setLogo(chiJiaoList_i.getString("logo"));
                            workReportList.setProjectName(chiJiaoList_i.getString("projectName"));
                            workReportList.setDeptName(chiJiaoList_i.getString("deptName"));
                            mWorkReportLists_SubmitLata.add(workReportList);
                        }
                        // Same field mapping again, feeding the third list.
                        for (int i = 0; i < weiTiJiaoList.length(); i++) {
                            JSONObject weiTiJiaoList_i = (JSONObject) weiTiJiaoList.opt(i);
                            WorkReportList workReportList = new WorkReportList();
                            workReportList.setId(weiTiJiaoList_i.getString("id"));
                            workReportList.setType(weiTiJiaoList_i.getString("type"));
                            workReportList.setStaffName(weiTiJiaoList_i.getString("staffName"));
                            workReportList.setLogo(weiTiJiaoList_i.getString("logo"));
                            workReportList.setProjectName(weiTiJiaoList_i.getString("projectName"));
                            workReportList.setDeptName(weiTiJiaoList_i.getString("deptName"));
                            mWorkReportLists_SubmitUn.add(workReportList);
                        }
                        // Passes the presenter's own list objects in the order anShiTiJiaoList,
                        // chiJiaoList, WeiTiJiaoList.
                        view.success(mWorkReportLists_Submit, mWorkReportLists_SubmitLata, mWorkReportLists_SubmitUn);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("beginTime", beginTime);
                map.put("lastTime", lastTime);
                Log.e("dataquery", beginTime + "///" + lastTime);
                return map;
            }
        };
        // The shared queue runs the request asynchronously, so this method returns before any
        // callback fires.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as showWeekDataList against the monthly endpoint. Because the lists are shared, a
     * month request clears and refills the lists a week result was delivered in.
     */
    public void showMonthDataList(final String token, final String beginTime, final String lastTime) {
        if (!mWorkReportLists_Submit.isEmpty()) {
            mWorkReportLists_Submit.clear();
        }
        if (!mWorkReportLists_SubmitLata.isEmpty()) {
            mWorkReportLists_SubmitLata.clear();
        }
        if (!mWorkReportLists_SubmitUn.isEmpty()) {
            mWorkReportLists_SubmitUn.clear();
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Only the path differs from the weekly request; the parsing and callbacks that follow
        // behave the same.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example:8083/app-wgb/customers/workreport/selectMonthly", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        mWorkReportLists_Submit.clear();
                        mWorkReportLists_SubmitLata.clear();
                        mWorkReportLists_SubmitUn.clear();
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray anShiTiJiaoList = result.getJSONArray("anShiTiJiaoList");
                        JSONArray chiJiaoList = result.getJSONArray("chiJiaoList");
                        JSONArray weiTiJiaoList = result.getJSONArray("WeiTiJiaoList");
                        for (int i = 0; i < anShiTiJiaoList.length(); i++) {
                            JSONObject anShiTiJiaoList_i = (JSONObject) anShiTiJiaoList.opt(i);
                            WorkReportList workReportList = new WorkReportList();
                            workReportList.setId(anShiTiJiaoList_i.getString("id"));
                            workReportList.setType(anShiTiJiaoList_i.getString("type"));
                            workReportList.setStaffName(anShiTiJiaoList_i.getString("staffName"));
                            workReportList.setLogo(anShiTiJiaoList_i.getString("logo"));
                            workReportList.setProjectName(anShiTiJiaoList_i.getString("projectName"));
                            workReportList.setDeptName(anShiTiJiaoList_i.getString("deptName"));
                            mWorkReportLists_Submit.add(workReportList);
                        }
                        for (int i = 0; i < chiJiaoList.length(); i++) {
                            JSONObject chiJiaoList_i = (JSONObject) chiJiaoList.opt(i);
                            WorkReportList workReportList = new WorkReportList();
                            workReportList.setId(chiJiaoList_i.getString("id"));
                            workReportList.setType(chiJiaoList_i.getString("type"));
                            workReportList.setStaffName(chiJiaoList_i.getString("staffName"));
                            workReportList.setLogo(chiJiaoList_i.getString("logo"));
                            workReportList.setProjectName(chiJiaoList_i.getString("projectName"));
                            workReportList.setDeptName(chiJiaoList_i.getString("deptName"));
                            mWorkReportLists_SubmitLata.add(workReportList);
                        }
                        for (int i = 0; i < weiTiJiaoList.length(); i++) {
                            JSONObject weiTiJiaoList_i = (JSONObject) weiTiJiaoList.opt(i);
                            WorkReportList workReportList = new WorkReportList();
                            workReportList.setId(weiTiJiaoList_i.getString("id"));
                            workReportList.setType(weiTiJiaoList_i.getString("type"));
                            workReportList.setStaffName(weiTiJiaoList_i.getString("staffName"));
                            workReportList.setLogo(weiTiJiaoList_i.getString("logo"));
                            workReportList.setProjectName(weiTiJiaoList_i.getString("projectName"));
                            workReportList.setDeptName(weiTiJiaoList_i.getString("deptName"));
                            mWorkReportLists_SubmitUn.add(workReportList);
                        }
                        view.success(mWorkReportLists_Submit, mWorkReportLists_SubmitLata, mWorkReportLists_SubmitUn);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("beginTime", beginTime);
                map.put("lastTime", lastTime);
                Log.e("dataquery", beginTime + "///" + lastTime);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
