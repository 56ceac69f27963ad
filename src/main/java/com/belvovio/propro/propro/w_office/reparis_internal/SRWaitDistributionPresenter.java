/*
 * Fetches pages of orders with Volley form POSTs, maps each JSON result to an
 * SRWaitDistributionList item with its image strings, and shows them in an XRecyclerView. It
 * reports state through SRWaitDistributionView. ShowSRWaitDistributionList clears the shared item
 * list, signals start and, on success, attaches a new adapter over that list.
 * LoadMoreSRWaitDistributionList appends the next page to the same list and notifies that adapter,
 * so it depends on an earlier successful full load. Both requests send the same four form fields,
 * and failures are passed to the view's failed method with either the server's message or a fixed
 * text.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.SRWaitDistributionAdapter;
import com.belvovio.propro.propro.bean.SRWaitDistributionList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SRWaitDistributionPresenter {
    private SRWaitDistributionView view;
    private Context context;
    /**
     * Rows handed to each new adapter; a full load empties it and load-more extends it.
     */
    private List<SRWaitDistributionList> mSrWaitDistributionLists = new ArrayList<>();
    /**
     * Set on each successful full load and still null before the first one.
     */
    private SRWaitDistributionAdapter mSrWaitDistributionAdapter;

    public SRWaitDistributionPresenter(SRWaitDistributionView view, Context context) {
        this.view = view;
        this.context = context;
    }


    /**
     * Replaces all rows with the page named by pageIndex; the four strings go into the POST form
     * unchanged.
     */
    public void ShowSRWaitDistributionList(final XRecyclerView xRecyclerView, final String userId, final String type, final String stateType, final String pageIndex) {
        // Drops old rows and notifies any existing adapter before the reload request is sent, so
        // earlier orders are not mixed with the new page.
        if (mSrWaitDistributionLists.size() > 0) {
            mSrWaitDistributionLists.clear();
            if (mSrWaitDistributionAdapter != null) {
                mSrWaitDistributionAdapter.notifyDataSetChanged();
            }
        }
        // Switches the view to loading before the request is queued.
        view.start();
        Log.d("sssssssssssss", "http://api.repairs.example:8083/workOrder/api/workOrderList");
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.repairs.example:8083/workOrder/api/workOrderList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body that is not JSON, or that lacks a boolean success, throws
                    // JSONException and is reported from the catch.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is read as one order; a missing field makes getString
                            // throw, which abandons the rest of the page.
                            JSONObject jsonResult = (JSONObject) jsonArray.opt(i);
                            SRWaitDistributionList waitDistributionList = new SRWaitDistributionList();
                            waitDistributionList.setId(jsonResult.getString("id"));
                            waitDistributionList.setCreate_time(jsonResult.getString("create_time"));
                            waitDistributionList.setApply_code(jsonResult.getString("apply_code"));
                            waitDistributionList.setEstate_phone(jsonResult.getString("estate_phone"));
                            waitDistributionList.setContent(jsonResult.getString("content"));
                            // The text form of image_list is compared with "[]". An empty array
                            // gives an empty, non-null list; otherwise it is reparsed and each
                            // entry is stored via toString, so ["a.jpg"] yields one string.
                            if (jsonResult.getString("image_list").equals("[]")) {
                                waitDistributionList.setmImgs(new ArrayList<String>());
                            } else {
                                List<String> imgs = new ArrayList<>();
                                JSONArray jsonArray1 = new JSONArray(jsonResult.getString("image_list"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    imgs.add(jsonArray1.get(j).toString());
                                }
                                waitDistributionList.setmImgs(imgs);
                            }
                            mSrWaitDistributionLists.add(waitDistributionList);
                        }
                        // A new adapter is built over the shared list on every successful full
                        // load, which gives load-more an adapter to notify later.
                        mSrWaitDistributionAdapter = new SRWaitDistributionAdapter(context, mSrWaitDistributionLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mSrWaitDistributionAdapter);
                        xRecyclerView.refreshComplete();
                        // An empty result array reports empty instead of success; for example,
                        // zero orders on page 1 shows the empty state, whose click reloads.
                        if (mSrWaitDistributionLists.isEmpty()) {
                            view.empty();
                        } else {
                            view.success();
                        }
                    } else {
                        // Stops the pull-to-refresh indicator, then forwards the server's message;
                        // a missing message throws into the catch below.
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Network, timeout or HTTP error status: the indicator is stopped and a fixed
                // connectivity message is reported.
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("type", type);
                params.put("stateType", stateType);
                params.put("pageIndex", pageIndex);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Appends the page named by pageIndex. It requires mSrWaitDistributionAdapter from an earlier
     * successful ShowSRWaitDistributionList, because a non-empty page calls notifyDataSetChanged
     * on it.
     */
    public void LoadMoreSRWaitDistributionList(final XRecyclerView xRecyclerView, final String userId, final String type, final String stateType, final String pageIndex) {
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
                            SRWaitDistributionList waitDistributionList = new SRWaitDistributionList();
                            waitDistributionList.setId(jsonResult.getString("id"));
                            waitDistributionList.setCreate_time(jsonResult.getString("create_time"));
                            waitDistributionList.setApply_code(jsonResult.getString("apply_code"));
                            waitDistributionList.setEstate_phone(jsonResult.getString("estate_phone"));
                            waitDistributionList.setContent(jsonResult.getString("content"));
                            if (jsonResult.getString("image_list").equals("[]")) {
                                waitDistributionList.setmImgs(new ArrayList<String>());
                            } else {
                                List<String> imgs = new ArrayList<>();
                                JSONArray jsonArray1 = new JSONArray(jsonResult.getString("image_list"));
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    imgs.add(jsonArray1.get(j).toString());
                                }
                                waitDistributionList.setmImgs(imgs);
                            }
                            mSrWaitDistributionLists.add(waitDistributionList);
                        }
                        // Zero items marks the last page through loadMoreNoData; otherwise the
                        // grown list is announced and the indicator is stopped.
                        if (jsonArray.length() == 0) {
                            xRecyclerView.loadMoreNoData();
                        } else {
                            mSrWaitDistributionAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }
                    } else {
                        // Load-more failures go to view.failed, where the fragment steps its page
                        // counter back because it is above 1.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Transport failures during load-more are reported the same way, with a fixed
                // connectivity message.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("type", type);
                params.put("stateType", stateType);
                params.put("pageIndex", pageIndex);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
