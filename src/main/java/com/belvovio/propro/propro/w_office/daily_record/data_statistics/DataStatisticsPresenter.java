/*
 * Fetches daily-record submission statistics for a time range and hands them to a
 * DataStatisticsView. Both public methods post the same form request, with beginTime and lastTime
 * as parameters and the token as a header. Each then parses the response's result object into
 * three groups in a fixed order: on-time, late and not submitted. showDataStatistics nests each
 * group's member list inside the group and reuses one field list. showDataStatisticsss returns the
 * group counts and a parallel list of member lists separately. A 403 code goes to failureToken;
 * other codes and parse errors go to failed.
 */
package com.belvovio.propro.propro.w_office.daily_record.data_statistics;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.DailyRecordDataStatistics;
import com.belvovio.propro.propro.bean.DailyRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the context, which is used to reach the shared Volley queue, and the view, which receives
 * every outcome.
 */
public class DataStatisticsPresenter {
    private Context context ;
    private DataStatisticsView view ;
    /**
     * Reused by showDataStatistics: it is cleared and refilled on each successful response, and
     * this same list object is what gets passed to view.success.
     */
    private  List<DailyRecordDataStatistics> mDailyRecordDataStatistics=new ArrayList<>();
    private  List<DailyRecordList> mDailyRecordLists=new ArrayList<>();
    /**
     * Replaced with a new outer list on each successful showDataStatisticsss response. Index 0, 1
     * and 2 hold the member lists of the on-time, late and not-submitted groups.
     */
    private List<List<DailyRecordList>> mDLists;

    public DataStatisticsPresenter(Context context, DataStatisticsView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * Queues a POST for the statistics between beginTime and lastTime and returns at once. The
     * outcome arrives later through the listener, which Volley calls on the main thread by
     * default. The arguments are final because the anonymous classes below capture them.
     */
    public void showDataStatistics(final String token, final String beginTime, final String lastTime) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/selectCountLog",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // getString coerces the value, so a numeric 200 matches as well as the
                            // string "200". A missing code key throws JSONException, which the
                            // catch below turns into failed.
                            if (object.getString("code").equals("200")) {
                                //请求成功
                                JSONObject jsonObject = object.getJSONObject("result");
                                // All three arrays are required: if any key is missing,
                                // getJSONArray throws and the whole response is reported as
                                // failed, even when the counts are present. The not-submitted key
                                // starts with a capital W, unlike the other two.
                                JSONArray anShiTiJiaoList = jsonObject.getJSONArray("anShiTiJiaoList");
                                JSONArray chiJiaoList = jsonObject.getJSONArray("chiJiaoList");
                                JSONArray weiTiJiaoList = jsonObject.getJSONArray("WeiTiJiaoList");
                                // Cleared before refilling so that a second successful load does
                                // not append a second set of three groups to the same list.
                                mDailyRecordDataStatistics.clear();
                                // The loop runs i = 0, 1, 2 and each index picks one group, so the
                                // list ends with on-time, late and not submitted in that order.
                                // The view can rely on these positions.
                                for (int i = 0; i <3 ; i++) {
                                    if (i==0) {
                                        DailyRecordDataStatistics bean1 = new DailyRecordDataStatistics();
                                        bean1.setName("按时提交");
                                        // The count comes from its own field rather than from the
                                        // array length, so this code does not tie the displayed
                                        // number to the size of the member list.
                                        bean1.setNum(jsonObject.getString("anShiTiJiao"));
                                        List<DailyRecordList> dailyRecordLists1= new ArrayList<>();
                                        for (int j = 0; j < anShiTiJiaoList.length(); j++) {
                                            // Each array element is expected to be a JSON object
                                            // carrying id, staffName, logo, projectName and
                                            // deptName. A missing key throws JSONException and the
                                            // whole load fails.
                                            JSONObject object1= (JSONObject) anShiTiJiaoList.opt(j);
                                            DailyRecordList bean2 = new DailyRecordList();
                                            bean2.setId(object1.getString("id"));
                                            bean2.setStaffName(object1.getString("staffName"));
                                            bean2.setLogo(object1.getString("logo"));
                                            bean2.setProjectName(object1.getString("projectName"));
                                            bean2.setDeptName(object1.getString("deptName"));
                                            dailyRecordLists1.add(bean2);
                                        }
                                        bean1.setDailyRecordLists(dailyRecordLists1);
                                        mDailyRecordDataStatistics.add(bean1);
                                    } else if (i==1) {
                                        DailyRecordDataStatistics bean1 = new DailyRecordDataStatistics();
                                        bean1.setName("迟交");
                                        // The late group has the same shape as the on-time group,
                                        // with its count from chiJiao and its members from
                                        // chiJiaoList.
                                        bean1.setNum(jsonObject.getString("chiJiao"));
                                        List<DailyRecordList> dailyRecordLists1= new ArrayList<>();
                                        for (int j = 0; j < chiJiaoList.length(); j++) {
                                            JSONObject object1= (JSONObject) chiJiaoList.opt(j);
                                            DailyRecordList bean2 = new DailyRecordList();
                                            bean2.setId(object1.getString("id"));
                                            bean2.setStaffName(object1.getString("staffName"));
                                            bean2.setLogo(object1.getString("logo"));
                                            bean2.setProjectName(object1.getString("projectName"));
                                            bean2.setDeptName(object1.getString("deptName"));
                                            dailyRecordLists1.add(bean2);
                                        }
                                        bean1.setDailyRecordLists(dailyRecordLists1);
                                        mDailyRecordDataStatistics.add(bean1);
                                    } else if (i==2) {
                                        DailyRecordDataStatistics bean1 = new DailyRecordDataStatistics();
                                        bean1.setName("未提交");
                                        // The not-submitted count is read from weiTijiao, with a
                                        // lowercase j, while its member array comes from
                                        // WeiTiJiaoList.
                                        bean1.setNum(jsonObject.getString("weiTijiao"));
                                        List<DailyRecordList> dailyRecordLists1= new ArrayList<>();
                                        for (int j = 0; j < weiTiJiaoList.length(); j++) {
                                            JSONObject object1= (JSONObject) weiTiJiaoList.opt(j);
                                            DailyRecordList bean2 = new DailyRecordList();
                                            bean2.setId(object1.getString("id"));
                                            bean2.setStaffName(object1.getString("staffName"));
                                            bean2.setLogo(object1.getString("logo"));
                                            bean2.setProjectName(object1.getString("projectName"));
                                            bean2.setDeptName(object1.getString("deptName"));
                                            dailyRecordLists1.add(bean2);
                                        }
                                        bean1.setDailyRecordLists(dailyRecordLists1);
                                        mDailyRecordDataStatistics.add(bean1);
                                    }

                                }

                                // timeInterval is read only after all three groups are built. If
                                // it is missing, the view gets failed instead of success, even
                                // though the field list has already been refilled.
                                view.success(jsonObject.getString("timeInterval"),mDailyRecordDataStatistics);
                            } else if (object.getString("code").equals("403")) {
                                //登录失败token过期
                                view.failureToken(object.getString("message"));
                            } else {
                                //请求报错
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Catches any missing key or malformed body in the success branch, as
                            // well as a missing code or message, and reports a generic failure
                            // text to the view.
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //请求失败直接报错
                        Log.e("sss", error.getMessage(), error);
                        // Network errors, timeouts and HTTP error statuses arrive here rather than
                        // in onResponse, so the body's code field is never read for them.
                        view.failed("请检查网络连接");
                    }
                }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map form-encoded as the POST body. beginTime and lastTime are
                // passed through exactly as given, with no format check here.
                Map<String, String> map = new HashMap<>();
                map.put("beginTime", beginTime);
                map.put("lastTime", lastTime);
                Log.e("dataquery",beginTime+"///"+lastTime);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels as a custom header named token, not as a form parameter. A 403
                // code in the response body is routed to failureToken.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

        // Adding the request to the shared queue is what starts it. No handle is kept, so earlier
        // calls are not cancelled and each one reports to the view separately.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Uses the same request and error handling as showDataStatistics but builds the group counts
     * and the member lists as two separate parallel lists, then passes both to view.successss.
     */
    public void showDataStatisticsss(final String token, final String beginTime, final String lastTime) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/logtable/selectCountLog",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                //请求成功
                                JSONObject jsonObject = object.getJSONObject("result");
                                JSONArray anShiTiJiaoList = jsonObject.getJSONArray("anShiTiJiaoList");
                                JSONArray chiJiaoList = jsonObject.getJSONArray("chiJiaoList");
                                JSONArray weiTiJiaoList = jsonObject.getJSONArray("WeiTiJiaoList");
                                // A fresh list is made per response, so no clearing is needed. Its
                                // three entries carry only name and count, with no members
                                // attached.
                                List<DailyRecordDataStatistics> bean1 = new ArrayList<>();
                                for (int i = 0; i <3 ; i++) {
                                    DailyRecordDataStatistics bean= new DailyRecordDataStatistics();
                                    if (i==0) {
                                        bean.setName("按时提交");
                                        bean.setNum(jsonObject.getString("anShiTiJiao"));
                                        bean1.add(bean);
                                    } else if (i==1) {
                                        bean.setName("迟交");
                                        bean.setNum(jsonObject.getString("chiJiao"));
                                        bean1.add(bean);
                                    } else if (i==2) {
                                        bean.setName("未提交");
                                        bean.setNum(jsonObject.getString("weiTijiao"));
                                        bean1.add(bean);
                                    }

                                }

                                // Index i in this outer list matches index i in bean1: it holds
                                // the members of the group described there.
                                mDLists = new ArrayList<>();

                                // A second pass over the same three indices keeps both lists in
                                // the same order.
                                for (int i = 0; i <3 ; i++) {
                                    List<DailyRecordList>  lists ;
                                    if (i==0) {
                                        lists= new ArrayList<>();
                                        for (int j = 0; j < anShiTiJiaoList.length(); j++) {
                                            JSONObject object1= (JSONObject) anShiTiJiaoList.opt(j);
                                            DailyRecordList bean2 = new DailyRecordList();
                                            bean2.setId(object1.getString("id"));
                                            bean2.setStaffName(object1.getString("staffName"));
                                            bean2.setLogo(object1.getString("logo"));
                                            bean2.setProjectName(object1.getString("projectName"));
                                            bean2.setDeptName(object1.getString("deptName"));
                                            // For on-time and late members this method also reads
                                            // completionStatus, information and createTime, so
                                            // those keys must be present in these two arrays or
                                            // the load fails.
                                            bean2.setCompletionStatus(object1.getString("completionStatus"));
                                            bean2.setInformation(object1.getString("information"));
                                            bean2.setCreateTime(object1.getString("createTime"));
                                            lists.add(bean2);
                                        }
                                    } else if (i==1) {
                                        lists= new ArrayList<>();
                                        for (int j = 0; j < chiJiaoList.length(); j++) {
                                            JSONObject object1= (JSONObject) chiJiaoList.opt(j);
                                            DailyRecordList bean2 = new DailyRecordList();
                                            bean2.setId(object1.getString("id"));
                                            bean2.setStaffName(object1.getString("staffName"));
                                            bean2.setLogo(object1.getString("logo"));
                                            bean2.setProjectName(object1.getString("projectName"));
                                            bean2.setDeptName(object1.getString("deptName"));
                                            bean2.setCompletionStatus(object1.getString("completionStatus"));
                                            bean2.setInformation(object1.getString("information"));
                                            bean2.setCreateTime(object1.getString("createTime"));
                                            lists.add(bean2);
                                        }
                                    } else if (i==2) {
                                        lists= new ArrayList<>();
                                        // Not-submitted members are read with the five basic
                                        // fields only; their completionStatus, information and
                                        // createTime stay unset.
                                        for (int j = 0; j < weiTiJiaoList.length(); j++) {
                                            JSONObject object1= (JSONObject) weiTiJiaoList.opt(j);
                                            DailyRecordList bean2 = new DailyRecordList();
                                            bean2.setId(object1.getString("id"));
                                            bean2.setStaffName(object1.getString("staffName"));
                                            bean2.setLogo(object1.getString("logo"));
                                            bean2.setProjectName(object1.getString("projectName"));
                                            bean2.setDeptName(object1.getString("deptName"));
                                            lists.add(bean2);
                                        }
                                    }else {
                                        lists= null;
                                    }
                                    mDLists.add(lists);
                                }

                                // Example: with anShiTiJiao "3" and an anShiTiJiaoList of three
                                // objects, bean1.get(0) has the on-time name and num "3", and
                                // mDLists.get(0) holds the three parsed members.
                                view.successss(jsonObject.getString("timeInterval"),bean1,mDLists);
                            } else if (object.getString("code").equals("403")) {
                                //登录失败token过期
                                view.failureToken(object.getString("message"));
                            } else {
                                //请求报错
                                view.failed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //请求失败直接报错
                        Log.e("sss", error.getMessage(), error);
                        view.failed("请检查网络连接");
                    }
                }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("beginTime", beginTime);
                map.put("lastTime", lastTime);
                Log.e("dataquery",beginTime+"///"+lastTime);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
