/*
 * Fetches one repair record's detail with a Volley POST, then passes the parsed result to a
 * MyRepairRecordDetailView. The token goes in a header and gongdan_id goes in the form body. On a
 * "200" code, the header fields and image URLs go to showDetail, and the flowList entries become
 * RepairPlanList rows shown in the RecyclerView the caller passes in. On "403" the server message
 * goes to failureToken, and any other code sends it to failed. Parse and network errors also end
 * in failed, each with a fixed text. The image and progress lists are kept on the presenter, and
 * each successful response appends to them before they reach the view and the adapter.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MyRepairRecordDetailPlanAdapter;
import com.belvovio.propro.community.bean.RepairPlanList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报事详情
 */

public class MyRepairRecordDetailPresenter {
    /**
     * Used for the Volley queue, the adapter and the layout manager.
     */
    private Context context;
    /**
     * Receives every outcome of showRepairDetail: showDetail, failureToken or failed.
     */
    private MyRepairRecordDetailView view;
    /**
     * Created again and attached to the RecyclerView on each "200" response.
     */
    private MyRepairRecordDetailPlanAdapter myRepairRecordDetailPlanAdapter;
    /**
     * Rows built from flowList and handed to the adapter.
     */
    private List<RepairPlanList> mRepairPlanLists = new ArrayList<>();
    /**
     * Filled from img_list and passed to showDetail.
     */
    private List<String> imgs = new ArrayList<>();//多张图片url

    public MyRepairRecordDetailPresenter(Context context, MyRepairRecordDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The arguments are final because the anonymous listener and request subclasses read them
     * later, when the request is built or the response arrives. Volley runs both listeners on the
     * main thread, so views can be touched directly.
     */
    public void showRepairDetail(final RecyclerView recyclerView,final String token, final String gongdan_id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Because this is a POST, Volley sends getParams() as a form-encoded body, while the token
        // travels separately through getHeaders().
        StringRequest request = new StringRequest(Request.Method.POST, "http://service.example:8083/api/gongdan/detail", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The code is compared as text, so the chain below only matches the exact
                    // strings "200" and "403".
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONObject result = object.getJSONObject("result");
                        //转JSonArray拿出图片Url
                        JSONArray jsonArray = new JSONArray(result.getString("img_list"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A JSON null element ends up here as the text "null".
                            imgs.add(jsonArray.opt(i).toString());
                        }
                        // The presenter passes order_code, estate_phone, create_time and content
                        // in that order. This runs before flowList is read, so if flowList is
                        // missing or malformed, the view has already shown the detail when the
                        // catch reports the parse failure.
                        view.showDetail(
                                result.getString("order_code"),
                                result.getString("estate_phone"),
                                result.getString("create_time"),
                                result.getString("content"),
                                imgs);
                        //拿出工单流程进度信息
                        JSONArray flowList = result.getJSONArray("flowList");
                        for (int i = 0; i < flowList.length(); i++) {
                            // Each entry needs detail_type_text, operator_name and create_time. A
                            // missing key throws JSONException, stops the loop and skips the
                            // adapter setup below.
                            JSONObject flow = (JSONObject) flowList.opt(i);
                            RepairPlanList repairPlanList = new RepairPlanList();
                            repairPlanList.setFlow_remark(flow.getString("detail_type_text"));
                            repairPlanList.setOperator_name(flow.getString("operator_name"));
                            repairPlanList.setCreate_time(flow.getString("create_time"));
                            mRepairPlanLists.add(repairPlanList);
                        }
                        // The adapter and layout manager are attached only after every flow row
                        // has parsed, so a parse error leaves the RecyclerView as it was.
                        myRepairRecordDetailPlanAdapter = new MyRepairRecordDetailPlanAdapter(context, mRepairPlanLists);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                //禁止列表自身纵向滑动
                                return false;
                            }
                        };
                        // Vertical is already LinearLayoutManager's default; this call just states
                        // it.
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(myRepairRecordDetailPlanAdapter);
                    } else if (code.equals("403")) {
                        // A missing message key here throws, and the user gets the catch's
                        // parse-failure text instead.
                        view.failureToken(object.getString("message"));
                    } else {
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSONException ends here with a fixed text instead of the server's
                    // message, including a missing code, result or message key.
                    view.failed("数据解析失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on timeouts, connection failures and non-2xx HTTP statuses; the user
                // sees the same fixed text whatever the cause.
                Log.e("aaa", error.getMessage(), error);
                view.failed("请求失败，请检查网络");
            }
        }) {
            //header
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this while building the request; the token from showRepairDetail is
                // sent in a header named token.
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }

            //请求参数
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Sent as the form field id in the POST body.
                map.put("id", gongdan_id);
                return map;
            }
        };
        // Enqueueing returns at once, and the result arrives later through the listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
