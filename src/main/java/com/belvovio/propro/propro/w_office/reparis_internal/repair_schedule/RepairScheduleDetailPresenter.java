/*
 * Fetches one repair work order with Volley and turns the reply into screen content, and
 * separately posts a reminder for an order. showDetail sends the id as a form field and the token
 * as a header, converts the JSON result into label/value rows for one RecyclerView and history
 * entries for another, and passes order state, audio, taker id and image URLs to the
 * RepairScheduleDetailView. ReminderSubmit sends the same two values and only reports the outcome.
 * Code "200" means success, "403" goes to failureToken, and other codes, JSON errors and network
 * errors reach a failure callback. Volley delivers replies on the main thread.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.RepairScheduleDetailAdapter;
import com.belvovio.propro.propro.adapter.ShowImgsRcAdapter;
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

public class RepairScheduleDetailPresenter {

    /**
     * Label/value rows for the work_order list, appended in showDetail's success path in the fixed
     * display order built there.
     */
    private List<BaseKeyValue> mWorkOrderDetailList = new ArrayList<>();
    /**
     * History entries parsed from the result's detailList array, one per element, shown in the
     * takeOrderList RecyclerView.
     */
    private List<TakeOrderDetailList> mTakeOrderDetailLists = new ArrayList<>();
    private RepairScheduleDetailAdapter mRepairScheduleDetailAdapter;
    private WorkOrderTakeDetailAdapter mWorkOrderTakeDetailAdapter;
    private ShowImgsRcAdapter mShowImgsRcAdapter;
    private Context context;
    private Activity activity;
    private RepairScheduleDetailView view;

    /**
     * context serves the Volley queue and both adapters; activity is needed only by
     * WorkOrderTakeDetailAdapter; view receives every callback from both requests.
     */
    public RepairScheduleDetailPresenter(Context context, Activity activity, RepairScheduleDetailView view){
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Parameters are final because the anonymous listener and request classes below capture them;
     * the two RecyclerViews are configured inside the success callback, not here, so they stay
     * empty until the reply is parsed.
     */
    public void showDetail(final String id, final String token, final RecyclerView work_order, final RecyclerView takeOrderList){

        // Called before the request is queued so the view can show its loading state while
        // waiting.
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The id reaches the server through getParams below and the token through getHeaders.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/gongdan/view"
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObj = new JSONObject(response);

                            // getString turns a numeric code into text too, so either 200 or "200"
                            // in the reply passes this check; a missing code field throws and
                            // lands in the JSONException branch.
                            if(jsonObj.getString("code").equals("200")){

                                JSONObject result = jsonObj.getJSONObject("result");

                                // Read before any row is added, so a reply without detailList
                                // fails before mWorkOrderDetailList changes.
                                JSONArray list = result.getJSONArray("detailList");

                                // Each getString throws on a missing key, which abandons the
                                // remaining rows and ends in failed; rows already appended stay in
                                // the list.
                                mWorkOrderDetailList.add(new BaseKeyValue("工单编号", result.getString("order_code")));
                                mWorkOrderDetailList.add(new BaseKeyValue("联系人", result.getString("contact_name")));
                                mWorkOrderDetailList.add(new BaseKeyValue("联系人电话", result.getString("contact_mobile")));
                                mWorkOrderDetailList.add(new BaseKeyValue("地址", result.getString("location")));
                                mWorkOrderDetailList.add(new BaseKeyValue("反馈途径", result.getString("channel_name")));
                                mWorkOrderDetailList.add(new BaseKeyValue("操作人", result.getString("operator_name")));
                                mWorkOrderDetailList.add(new BaseKeyValue("诉求类型", result.getString("category_text")));
                                // Priority codes "1" to "4" map to four urgency labels; any other
                                // value adds no urgency row, so the list then holds 12 rows
                                // instead of 13.
                                if (result.getString("priority").equals("1")) {
                                    mWorkOrderDetailList.add(new BaseKeyValue("紧急程度", "低"));
                                } else if (result.getString("priority").equals("2")) {
                                    mWorkOrderDetailList.add(new BaseKeyValue("紧急程度", "中"));
                                } else if (result.getString("priority").equals("3")) {
                                    mWorkOrderDetailList.add(new BaseKeyValue("紧急程度", "高"));
                                } else if (result.getString("priority").equals("4")) {
                                    mWorkOrderDetailList.add(new BaseKeyValue("紧急程度", "紧急"));
                                }
                                mWorkOrderDetailList.add(new BaseKeyValue("内容", result.getString("content")));
                                mWorkOrderDetailList.add(new BaseKeyValue("工单状态", result.getString("order_state_text")));
                                mWorkOrderDetailList.add(new BaseKeyValue("跟进人", result.getString("taker_name")));
                                mWorkOrderDetailList.add(new BaseKeyValue("创建时间", result.getString("create_time")));
                                mWorkOrderDetailList.add(new BaseKeyValue("完成时间", result.getString("finish_time")));
                                mRepairScheduleDetailAdapter = new RepairScheduleDetailAdapter(context,mWorkOrderDetailList);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
                                    // 解决控件冲突，使RecyclerView能够显示完全，不能滚动
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                work_order.addItemDecoration(new MyDecoration(context, 0,1,R.color.line));
                                work_order.setLayoutManager(linearLayoutManager);
                                work_order.setAdapter(mRepairScheduleDetailAdapter);

                                // The raw order_state is passed unmapped, and before success, so
                                // the view can decide which actions to offer.
                                view.operate(result.getString("order_state"));
                                view.showDetail(result.getString("audio"),result.getString("taker_id"));

                                // img_list holds a JSON array encoded inside a string; an empty
                                // string means no images and yields an empty list, while
                                // ["a.jpg","b.jpg"] yields two entries.
                                List<String> images_str = new ArrayList<>();
                                String str = result.getString("img_list");
                                if(!str.equals("")){
                                    JSONArray img = new JSONArray(str);
                                    for(int i = 0;i < img.length();i++){
                                        images_str.add(img.get(i).toString());
                                    }
                                }
                                // success receives the image list, possibly empty, before the
                                // history below is parsed; a JSON error in the history still
                                // reaches failed after success has run.
                                view.success(images_str);

                                // Each detailList element is read as a JSON object with five text
                                // fields plus its own img_list string, decoded the same way as the
                                // order's.
                                for (int i = 0;i<list.length();i++){
                                    JSONObject jsonObject = (JSONObject) list.opt(i);
                                    TakeOrderDetailList takeOrderDetailList = new TakeOrderDetailList();
                                    takeOrderDetailList.setOperator_name(jsonObject.getString("operator_name"));
                                    takeOrderDetailList.setCreate_time(jsonObject.getString("create_time"));
                                    takeOrderDetailList.setHandle_time(jsonObject.getString("handle_time"));
                                    takeOrderDetailList.setRemark(jsonObject.getString("remark"));
                                    takeOrderDetailList.setDetail_type_text(jsonObject.getString("detail_type_text"));
                                    List<String> images = new ArrayList<>();
                                    String strimg = jsonObject.getString("img_list");
                                    if(!strimg.equals("")){
                                        JSONArray img = new JSONArray(strimg);
                                        for(int i1 = 0;i1 < img.length();i1++){
                                            images.add(img.get(i1).toString());
                                        }
                                    }
                                    takeOrderDetailList.setImageList(images);
                                    mTakeOrderDetailLists.add(takeOrderDetailList);
                                }

                                // The adapter is created only after every entry is collected, so
                                // the list is bound once with its full contents.
                                mWorkOrderTakeDetailAdapter = new WorkOrderTakeDetailAdapter(context,activity,mTakeOrderDetailLists);
                                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context){
                                    // 解决控件冲突，使RecyclerView能够显示完全，不能滚动
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                                takeOrderList.setLayoutManager(linearLayoutManager2);
                                takeOrderList.setAdapter(mWorkOrderTakeDetailAdapter);

                            } else if (jsonObj.getString("code").equals("403")){
                                view.failureToken(jsonObj.getString("message"));
                            } else {
                                view.failed(jsonObj.getString("message"));
                            }

                        } catch (JSONException e) {
                            // A malformed body or missing field ends here with a fixed failure
                            // text instead of the server message.
                            e.printStackTrace();
                            view.failed("失败");
                        }
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Covers transport and HTTP errors, where no JSON is parsed; the view gets a fixed
                // text asking to check the network.
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels as a header named token rather than as a form field.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Sent as form-encoded POST parameters; only id is included.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                Log.e("daasdas",id);
                return params;
            }
        };
        // Queues the request and returns at once; the listeners above run when the reply arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Takes token before id, the reverse of showDetail's order, so callers must pass arguments
     * accordingly; uses the same header and response-code handling as showDetail against the
     * reminder address.
     */
    public void ReminderSubmit(final String token, final String id){

        // Lets the view show reminder progress separately from the detail loading state.
        view.ReminderStart();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/gongdan/reminder"
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObj = new JSONObject(response);

                            // Only the code is inspected; the rest of a successful body is
                            // ignored.
                            if(jsonObj.getString("code").equals("200")){

                                view.ReminderSuccess();

                            } else if (jsonObj.getString("code").equals("403")){
                                // Token rejection shares failureToken with showDetail, while other
                                // failures use the reminder-specific callback.
                                view.failureToken(jsonObj.getString("message"));
                            } else {
                                view.ReminderFailed(jsonObj.getString("message"));
                            }

                        } catch (JSONException e) {
                            // Parsing errors report a fixed text rather than a server message.
                            e.printStackTrace();
                            view.ReminderFailed("请求失败");
                        }
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.ReminderFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);

    }
}
