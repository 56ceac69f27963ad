/*
 * Loads pages of orders from a remote list endpoint with Volley form POSTs and turns each JSON
 * item into an SRFinishGroup holding its SRFinishChild flow entries. It shows them in an
 * XRecyclerView and reports load state to an SRProcessView. showSRProcessList starts over: it
 * empties the shared group list, calls view.start, and on success builds a fresh adapter over that
 * list. LoadMoreSRProcessList appends the next page to the same list and only notifies the
 * existing adapter, so it must follow a successful showSRProcessList. Results come back only
 * through the Volley listeners; neither method returns data.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SRFinishGroupAdapter;
import com.belvovio.propro.propro.bean.SRFinishChild;
import com.belvovio.propro.propro.bean.SRFinishGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SRProcessPresenter {
    private Context context;
    /**
     * Receives the loading, success, empty and failure signals; every outcome of both requests is
     * reported here or through the XRecyclerView.
     */
    private SRProcessView view;
    /**
     * Rows passed to each new adapter; showSRProcessList empties it before a reload and
     * LoadMoreSRProcessList appends to it, then notifies the adapter.
     */
    private List<SRFinishGroup> mSrFinishGroups = new ArrayList<>();
    /**
     * Null until the first successful showSRProcessList response and replaced by a new instance on
     * each later one; LoadMoreSRProcessList notifies whichever instance is current.
     */
    private SRFinishGroupAdapter mSrFinishGroupAdapter;

    public SRProcessPresenter(SRProcessView view, Context context) {
        this.view = view;
        this.context = context;
    }


    /**
     * Replaces all rows with the page named by pageIndex; the four string arguments go into the
     * POST form unchanged, and xRecyclerView receives the new adapter.
     */
    public void showSRProcessList(final XRecyclerView xRecyclerView, final String userId, final String type, final String stateType, final String pageIndex) {
        // Drops old rows and tells any existing adapter before the reload request is sent, so
        // earlier orders are not mixed with the new page.
        if (!mSrFinishGroups.isEmpty()) {
            mSrFinishGroups.clear();
            if (mSrFinishGroupAdapter != null) {
                mSrFinishGroupAdapter.notifyDataSetChanged();
            }
        }
        // Switches the view to its loading state before the request is queued.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The Listener parses the body, the ErrorListener handles transport and HTTP failures, and
        // the anonymous subclass supplies the form fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.repairs.example:8083/workOrder/api/workOrderList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body that is not JSON, or that lacks a boolean success, throws
                    // JSONException and is reported from the catch as a parse failure.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each result element is read as one order object; getString below
                            // throws JSONException for any absent field, which abandons the rest
                            // of the page.
                            JSONObject jsonResult = (JSONObject) jsonArray.opt(i);
                            SRFinishGroup srFinishGroup = new SRFinishGroup();
                            srFinishGroup.setId(jsonResult.getString("id"));
                            srFinishGroup.setCreate_time(jsonResult.getString("create_time"));
                            srFinishGroup.setApply_code(jsonResult.getString("apply_code"));
                            srFinishGroup.setEstate_phone(jsonResult.getString("estate_phone"));
                            srFinishGroup.setContent(jsonResult.getString("content"));
                            // Compares the text form of image_list with "[]". An empty array gives
                            // an empty, non-null image list. Anything else is parsed again as a
                            // JSON array, and each entry is stored via toString, so
                            // ["a.jpg","b.jpg"] yields two strings.
                            if (jsonResult.getString("image_list").equals("[]")) {
                                srFinishGroup.setmImgs(new ArrayList<String>());
                            } else {
                                List<String> imgs = new ArrayList<>();
                                JSONArray jsonArray1 = new JSONArray(jsonResult.getString("image_list"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    imgs.add(jsonArray1.get(j).toString());
                                }
                                srFinishGroup.setmImgs(imgs);
                            }
                            // Each flowList entry becomes one SRFinishChild carrying its time,
                            // remark and operator name; an empty flowList leaves an empty child
                            // list.
                            List<SRFinishChild> srFinishChildren = new ArrayList<>();
                            for (int k = 0; k < jsonResult.getJSONArray("flowList").length(); k++) {
                                JSONObject jsonObject1 = (JSONObject) jsonResult.getJSONArray("flowList").opt(k);
                                SRFinishChild srFinishChild = new SRFinishChild();
                                srFinishChild.setCreate_time(jsonObject1.getString("create_time"));
                                srFinishChild.setFlow_remark(jsonObject1.getString("flow_remark"));
                                srFinishChild.setOperator_name(jsonObject1.getString("operator_name"));
                                srFinishChildren.add(srFinishChild);
                            }
                            srFinishGroup.setmSrFinishChildren(srFinishChildren);
                            mSrFinishGroups.add(srFinishGroup);
                        }
                        // A new adapter is built over the filled list and attached on every
                        // successful reload, which is what LoadMoreSRProcessList later notifies;
                        // the "0" is passed through unchanged.
                        mSrFinishGroupAdapter = new SRFinishGroupAdapter(context, mSrFinishGroups, "0");
                        xRecyclerView.verticalLayoutManager().setAdapter(mSrFinishGroupAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty result array still attaches the adapter, but reports view.empty
                        // instead of success.
                        if (mSrFinishGroups.isEmpty()) {
                            view.empty();
                        } else {
                            view.ShowSRProcessListSuccess();
                        }
                    } else {
                        // When success is false, the refresh indicator is stopped and the server's
                        // message field is forwarded; if message is absent, getString throws and
                        // the catch reports the fixed text instead.
                        xRecyclerView.refreshComplete();
                        view.ShowSRProcessListFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Any malformed field ends up here: the refresh indicator is stopped and a
                    // fixed failure message is shown.
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.ShowSRProcessListFailed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout or HTTP error status: the refresh indicator is stopped and a
                // fixed connectivity message is reported.
                Log.e("ss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.ShowSRProcessListFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("userId", userId);
                params.put("stateType", stateType);
                params.put("pageIndex", pageIndex);
                return params;
            }
        };
        // Only queues the request; all results arrive later through the listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the page named by pageIndex and appends its orders after those already shown,
     * without clearing the list or calling view.start. It requires an earlier successful
     * showSRProcessList, because a non-empty page notifies mSrFinishGroupAdapter, which is null
     * before that.
     */
    public void LoadMoreSRProcessList(final XRecyclerView xRecyclerView, final String userId, final String type, final String stateType, final String pageIndex) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.repairs.example:8083/workOrder/api/workOrderList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonResult = (JSONObject) jsonArray.opt(i);
                            SRFinishGroup srFinishGroup = new SRFinishGroup();
                            srFinishGroup.setId(jsonResult.getString("id"));
                            srFinishGroup.setCreate_time(jsonResult.getString("create_time"));
                            srFinishGroup.setApply_code(jsonResult.getString("apply_code"));
                            srFinishGroup.setEstate_phone(jsonResult.getString("estate_phone"));
                            srFinishGroup.setContent(jsonResult.getString("content"));
                            if (jsonResult.getString("image_list").equals("[]")) {
                                srFinishGroup.setmImgs(new ArrayList<String>());
                            } else {
                                List<String> imgs = new ArrayList<>();
                                JSONArray jsonArray1 = new JSONArray(jsonResult.getString("image_list"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    imgs.add(jsonArray1.get(j).toString());
                                }
                                srFinishGroup.setmImgs(imgs);
                            }
                            List<SRFinishChild> srFinishChildren = new ArrayList<>();
                            for (int k = 0; k < jsonResult.getJSONArray("flowList").length(); k++) {
                                JSONObject jsonObject1 = (JSONObject) jsonResult.getJSONArray("flowList").opt(k);
                                SRFinishChild srFinishChild = new SRFinishChild();
                                srFinishChild.setCreate_time(jsonObject1.getString("create_time"));
                                srFinishChild.setFlow_remark(jsonObject1.getString("flow_remark"));
                                srFinishChild.setOperator_name(jsonObject1.getString("operator_name"));
                                srFinishChildren.add(srFinishChild);
                            }
                            srFinishGroup.setmSrFinishChildren(srFinishChildren);
                            // Rows are appended rather than replaced, so page 2 items follow page
                            // 1 items in the same list.
                            mSrFinishGroups.add(srFinishGroup);
                        }
                        // A page with no items means the end was reached, so XRecyclerView is told
                        // there is no more data; otherwise the adapter is told the list grew and
                        // the indicator is stopped.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData();
                        } else {
                            mSrFinishGroupAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }
                    } else {
                        // Load-more failures use the same view callback as a full reload, leaving
                        // the caller to decide how to treat them.
                        view.ShowSRProcessListFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowSRProcessListFailed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.ShowSRProcessListFailed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("userId", userId);
                params.put("stateType", stateType);
                params.put("pageIndex", pageIndex);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
