/*
 * Fetches one payment order's detail with a Volley GET request and passes the parsed fields to a
 * PaymentRecordDetailView. showDetail empties the shared line-item list, sends the order id in the
 * query string and the user token in a header, then parses the JSON reply. Code "200" fills the
 * list with name/money pairs and calls success with the order's summary fields. Code "403" goes to
 * failureToken, and any other code goes to failed. Parse errors and network errors go to failed
 * with a fixed message.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecordDetailPresenter {

    private PaymentRecordDetailView view;
    private Context context;

    /**
     * This one list is reused for every call and handed to view.success, so the view receives the
     * same instance each time, and the next showDetail clears it.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public PaymentRecordDetailPresenter(Context context, PaymentRecordDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void showDetail(final String userToken,final String orderId) {
        // The list is cleared before the request is sent, so items from an earlier order never mix
        // with this order's line items.
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/api/wuyePayment/getPayPageInfo?id=" + orderId, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString turns a numeric code into text, so both 200 and "200" match. A
                        // reply without "code" throws JSONException and ends in failed("请求失败").
                        if (jsonObject.getString("code").equals("200")) {

                            JSONObject obj = jsonObject.getJSONObject("result");
                            JSONArray jsonArray = obj.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj1 = (JSONObject) jsonArray.opt(i);
                                BaseKeyValue baseKeyValue = new BaseKeyValue();
                                baseKeyValue.setKey(obj1.getString("name"));
                                baseKeyValue.setValue(obj1.getString("money"));
                                mBaseKeyValues.add(baseKeyValue);
                            }
                            // Each getString throws if its key is missing, so one absent summary
                            // field sends control to the catch block and failed is called instead
                            // of success, even though the line items were already added to the
                            // list.
                            PaymentRecordDetailPresenter.this.view.success(obj.getString("contactMobile"), obj.getString("logo"), obj.getString("realName"), obj.getString("propertyName"), obj.getString("paymentMoney"), obj.getString("paymentWay"), obj.getString("paymentOrder"), obj.getString("payOrder"), obj.getString("createTime"), obj.getString("paymentTime"),mBaseKeyValues);
                        }else if (jsonObject.getString("code").equals("403")){
                            view.failureToken(jsonObject.getString("message"));
                        }else {
                            PaymentRecordDetailPresenter.this.view.failed(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PaymentRecordDetailPresenter.this.view.failed("请求失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("aaa", error.getMessage(), error);
                    PaymentRecordDetailPresenter.this.view.failed("请检查网络连接");
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("token", userToken);
                    return headers;
                }
            };
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);


    }

}
