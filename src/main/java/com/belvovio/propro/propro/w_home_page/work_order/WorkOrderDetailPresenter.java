/*
 * Loads one work order's details over HTTP and fills two RecyclerViews from the reply: a key/value
 * list of order fields and a list of handling records, each record with its own pictures.
 * showDetail clears rows kept from an earlier call, shows the progress indicator, and queues a
 * Volley GET that carries the token as a header. When the reply arrives, the JSON is parsed into
 * beans, new adapters are built over the kept lists, and the view callbacks receive the audio,
 * taker, state and picture data. Error codes, parse failures and transport errors go to the view's
 * failure callbacks instead.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.ShowImgsRcAdapter;
import com.belvovio.propro.propro.adapter.WorkOrderDetailAdapter;
import com.belvovio.propro.propro.adapter.WorkOrderTakeDetailAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.TakeOrderDetailList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderDetailPresenter {
    private WorkOrderDetailView view;
    private android.content.Context context;
    private Activity activity;
    private WorkOrderDetailAdapter mWorkOrderDetailAdapter;
    private WorkOrderTakeDetailAdapter mWorkOrderTakeDetailAdapter;
    private ShowImgsRcAdapter mShowImgsRcAdapter;
    /**
     * Keeps the divider from being added to the field list more than once across repeated
     * showDetail calls; RecyclerView keeps every decoration added, so each reload would otherwise
     * stack another copy.
     */
    private boolean mDecorationAdded = false;
    /**
     * Rows for the field list; kept across calls, cleared at the start of each showDetail and
     * handed to a new adapter when a reply succeeds.
     */
    private List<BaseKeyValue> mWorkOrderDetailList = new ArrayList<>();
    /**
     * Rows for the handling-record list, managed the same way as the field rows.
     */
    private List<TakeOrderDetailList> mTakeOrderDetailLists = new ArrayList<>();

    public WorkOrderDetailPresenter(WorkOrderDetailView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Returns as soon as the request is queued; parsing and view updates happen later in the
     * Volley listeners. id is appended to the query string as given and token is sent as the token
     * header.
     */
    public void showDetail(String id, final String token, final RecyclerView work_order, final RecyclerView take_order) {
        // Old rows are cleared first so a reload never appends onto the previous order; the
        // existing adapter is notified because it was built over this list.
        if (!mWorkOrderDetailList.isEmpty()) {
            mWorkOrderDetailList.clear();
            if (mWorkOrderDetailAdapter != null) {
                mWorkOrderDetailAdapter.notifyDataSetChanged();
            }
        }
        if (!mTakeOrderDetailLists.isEmpty()) {
            mTakeOrderDetailLists.clear();
            if (mWorkOrderTakeDetailAdapter != null) {
                mWorkOrderTakeDetailAdapter.notifyDataSetChanged();
            }
        }
        view.showPb();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workOrder/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the string code "200" counts as success. A missing key at any
                            // getString or getJSONObject throws JSONException into the catch
                            // below, and rows already appended stay until the next call clears
                            // them.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray kvList = result.getJSONArray("kvList");
                                JSONArray detailList = result.getJSONArray("detailList");
                                for (int i = 0; i < kvList.length(); i++) {
                                    JSONObject job = (JSONObject) kvList.opt(i);
                                    BaseKeyValue mBaseKeyValue = new BaseKeyValue();
                                    // Each kvList entry maps field to value and text to value2, so
                                    // {field: A, text: B} becomes one row with value A and value2
                                    // B.
                                    mBaseKeyValue.setValue(job.getString("field"));
                                    mBaseKeyValue.setValue2(job.getString("text"));
                                    mWorkOrderDetailList.add(mBaseKeyValue);
                                }
                                mWorkOrderDetailAdapter = new WorkOrderDetailAdapter(context, mWorkOrderDetailList);
                                // Vertical scrolling is switched off, so this list does not scroll
                                // on its own.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                                if (!mDecorationAdded) {
                                    work_order.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
                                    mDecorationAdded = true;
                                }
                                work_order.setLayoutManager(linearLayoutManager);
                                work_order.setAdapter(mWorkOrderDetailAdapter);

                                // Audio, taker id and order state reach the view before the
                                // pictures and records are parsed, so they are delivered even if a
                                // later field fails.
                                view.showDetail(result.getString("audio"), result.getString("taker_id"), result.getString("order_state"));
                                List<String> picList = new ArrayList<>();
                                // img_list arrives as a string holding a JSON array and is parsed
                                // a second time; an empty string means no pictures and yields an
                                // empty list for view.success.
                                String img_list = result.getString("img_list");
                                if (!img_list.equals("")) {
                                    JSONArray job_notice_imgs = new JSONArray(img_list);

                                    for (int i = 0; i < job_notice_imgs.length(); i++) {
                                        picList.add(job_notice_imgs.get(i).toString());
                                    }
                                }
                                view.success(picList);

                                // Each detailList entry becomes one record, with its own img_list
                                // string parsed the same way as the order's pictures.
                                for (int i = 0; i < detailList.length(); i++) {
                                    JSONObject job = (JSONObject) detailList.opt(i);
                                    TakeOrderDetailList orderDetailList = new TakeOrderDetailList();
                                    orderDetailList.setOperator_name(job.getString("operator_name"));
                                    orderDetailList.setCreate_time(job.getString("create_time"));
                                    orderDetailList.setHandle_time(job.getString("handle_time"));
                                    orderDetailList.setRemark(job.getString("remark"));
                                    orderDetailList.setDetail_type_text(job.getString("detail_type_text"));
                                    List<String> imgList = new ArrayList<>();
                                    String img_list1 = job.getString("img_list");
                                    if (!img_list1.equals("")) {
                                        JSONArray imgs = new JSONArray(img_list1);
                                        for (int j = 0; j < imgs.length(); j++) {
                                            imgList.add(imgs.get(j).toString());
                                        }
                                    }
                                    orderDetailList.setImageList(imgList);
                                    mTakeOrderDetailLists.add(orderDetailList);
                                }
                                mWorkOrderTakeDetailAdapter = new WorkOrderTakeDetailAdapter(context, activity, mTakeOrderDetailLists);
                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                                take_order.setLayoutManager(linearLayoutManager1);
                                take_order.setAdapter(mWorkOrderTakeDetailAdapter);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.failed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("失败");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
