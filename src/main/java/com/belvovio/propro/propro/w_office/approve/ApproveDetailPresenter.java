/*
 * Fetches the detail of one approval process over HTTP with Volley and turns the JSON reply into
 * form-field and approval-step beans for an ApproveDetailView. showDetail builds a GET request
 * that carries the token header, puts it on the shared VolleySingleton queue and returns at once.
 * The reply arrives later in the listener, which parses the table schema and the step list into
 * the two member lists and passes them, with the header fields, to view.success. A 403 code, any
 * other non-200 code, malformed JSON and network errors each end in one of the view's failure
 * callbacks.
 */
package com.belvovio.propro.propro.w_office.approve;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.ApproveDetailFlow;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveDetailPresenter {

    /**
     * Hold the most recently parsed form fields and approval steps; each successful reply replaces
     * both lists rather than appending to them.
     */
    private List<ApproveDetailInfo> mApproveDetailInfos = new ArrayList<>();
    private List<ApproveDetailFlow> mApproveDetailFlows = new ArrayList<>();
    private Context context;
    private ApproveDetailView view;

    public ApproveDetailPresenter(Context context, ApproveDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asynchronous: the view hears the result only through its callbacks, never through a return
     * value.
     */
    public void showDetail(final String token, String processId) {
        // Replacing the lists instead of clearing them leaves any list already handed to the view
        // from an earlier call unchanged.
        if (!mApproveDetailFlows.isEmpty()){
            mApproveDetailFlows = new ArrayList<>();
        }
        if (!mApproveDetailInfos.isEmpty()){
            mApproveDetailInfos = new ArrayList<>();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://api.example:8083/app-wgb/customers/rovalProcess/getApproveInfo?processId=" + processId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the exact text "200" counts as success; "403" goes to the token
                            // callback and every other code goes to the generic failure path.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                // Fresh lists are made again here, so a second showDetail issued
                                // before this reply arrives cannot mix its results into these.
                                mApproveDetailInfos = new ArrayList<>();
                                mApproveDetailFlows = new ArrayList<>();
                                JSONArray jsonArray = result.getJSONArray("list");
                                // tableSchema holds the array as JSON text inside a string, so it
                                // is parsed a second time here rather than read with getJSONArray.
                                JSONArray jsonArray1 = new JSONArray(result.getString("tableSchema"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    // Each schema element becomes one ApproveDetailInfo. A missing
                                    // key or wrong type in any element throws JSONException, which
                                    // discards the whole reply.
                                    JSONObject object1 = (JSONObject) jsonArray1.opt(j);
                                    ApproveDetailInfo approveDetailInfo = new ApproveDetailInfo();
                                    approveDetailInfo.setTag(object1.getString("tag"));
                                    approveDetailInfo.setDefaultValue(object1.getString("defaultValue"));
                                    approveDetailInfo.setLabel(object1.getString("label"));
                                    approveDetailInfo.setPlaceholder(object1.getString("placeholder"));
                                    approveDetailInfo.setRequired(object1.getBoolean("required"));
                                    List<ApproveDetailInfo.OptionsBean> optionsBeanList = new ArrayList<>();
                                    // An empty options array yields an empty list, not null, so
                                    // the view can iterate it without a check.
                                    for (int k = 0; k < object1.getJSONArray("options").length(); k++) {
                                        JSONObject object2 = (JSONObject) object1.getJSONArray("options").opt(k);
                                        ApproveDetailInfo.OptionsBean optionsBean = new ApproveDetailInfo.OptionsBean();
                                        optionsBean.setLabel(object2.getString("label"));
                                        optionsBean.setValue(object2.getString("value"));
                                        optionsBeanList.add(optionsBean);
                                    }
                                    approveDetailInfo.setOptions(optionsBeanList);
                                    mApproveDetailInfos.add(approveDetailInfo);
                                }
                                // Steps are added in the server's array order, so the view shows
                                // them in that order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                    ApproveDetailFlow approveDetailFlow = new ApproveDetailFlow();
                                    approveDetailFlow.setAutograph(object.getString("autograph"));
                                    approveDetailFlow.setImg(object.getString("img"));
                                    approveDetailFlow.setName(object.getString("name"));
                                    approveDetailFlow.setOpinion(object.getString("opinion"));
                                    approveDetailFlow.setState(object.getString("state"));
                                    approveDetailFlow.setTime(object.getString("time"));
                                    approveDetailFlow.setTitle(object.getString("title"));
                                    List<ApproveDetailFlow.ListBean> listBeanList = new ArrayList<>();
                                    // Each step's nested list becomes ListBeans holding only name
                                    // and img; other keys in those entries are ignored.
                                    for (int j = 0; j < object.getJSONArray("list").length(); j++) {
                                        JSONObject jsonObject1 = (JSONObject) object.getJSONArray("list").opt(j);
                                        ApproveDetailFlow.ListBean listBean = new ApproveDetailFlow.ListBean();
                                        listBean.setName(jsonObject1.getString("name"));
                                        listBean.setImg(jsonObject1.getString("img"));
                                        listBeanList.add(listBean);
                                    }
                                    approveDetailFlow.setList(listBeanList);
                                    mApproveDetailFlows.add(approveDetailFlow);
                                }
                                // Only called once both lists are fully built; these header
                                // strings also go through getString, so a missing one sends the
                                // reply to the catch block instead.
                                view.success(result.getString("stepId"), result.getString("title"),
                                        result.getString("img"), result.getString("staffName"), result.getString("state"),
                                        mApproveDetailInfos, mApproveDetailFlows);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network, timeout and HTTP error statuses all land here and get one fixed
                // message, whatever the cause.
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("token", token);
                return stringStringMap;
            }
        };
        // Queuing starts the request; Volley runs both listeners on the main thread, so the view
        // can update its UI directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
