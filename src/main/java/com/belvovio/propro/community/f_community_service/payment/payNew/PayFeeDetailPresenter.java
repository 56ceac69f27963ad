/*
 * Fetches a household's fee bill and requests payment order data from the pay service over Volley,
 * reporting every outcome to a PayFeeDetailView. Both requests send the token as a header.
 * Responses are parsed as JSON and dispatched on their code field: 200 goes to a success callback,
 * 403 to failureToken, and anything else to a failure callback with the server message. Parse
 * errors and network errors become fixed failure messages. ShowDetail appends the bill items to a
 * list the presenter owns and passes that same list to the view.
 */
package com.belvovio.propro.community.f_community_service.payment.payNew;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.PayFeeDetailInfoList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFeeDetailPresenter {
    /**
     * Handed to the view by reference; the items from each successful ShowDetail response are
     * appended to it.
     */
    private List<PayFeeDetailInfoList> mPayFeeDetailInfoLists=new ArrayList<>();
    private Context context;
    private PayFeeDetailView view;
    public PayFeeDetailPresenter(Context context, PayFeeDetailView view) {
        this.context=context;
        this.view=view;
    }

    public void ShowDetail(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // GET request whose listeners run later with the response, so ShowDetail returns before
        // any view callback.
        StringRequest request=new StringRequest(Request.Method.GET, "http://pay-api.example:8083/api/PropertyPayment/getPayInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // code is read with getString, so a numeric 200 in the JSON also matches,
                    // because getString converts it to text.
                    if (jsonObject.getString("code").equals("200")){
                        JSONObject object=jsonObject.getJSONObject("result");
                        JSONArray jsonArray=object.getJSONArray("list");
                        for (int i=0;i<jsonArray.length();i++){
                            // Each list entry becomes one PayFeeDetailInfoList with name, time and
                            // amount; a missing key throws JSONException and ends in the generic
                            // failure.
                            JSONObject info=(JSONObject) jsonArray.opt(i);
                            PayFeeDetailInfoList info_list=new PayFeeDetailInfoList();
                            info_list.setPayName(info.getString("payName"));
                            info_list.setTime(info.getString("time"));
                            info_list.setMoney(info.getDouble("money"));
                            mPayFeeDetailInfoLists.add(info_list);
                        }
                        // paymentUnit, ownerName and houseName fill the view's depart, name and
                        // address arguments, and total becomes the sum.
                        view.success(object.getString("id"),object.getString("status"),object.getString("paymentUnit"),
                                object.getString("ownerName"),object.getString("houseName"),object.getDouble("total"),
                                object.getString("remark"),mPayFeeDetailInfoLists);
                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));

                    }else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("获取详情失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.failed("请检查网络连接");
            }
        }){
            // The token is sent in a header named token, not as a query or body parameter.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * The body is sent as form parameters from getParams, and payWay also decides which fields of
     * result are read.
     */
    public void getPayInfo(final String token, final String houseId, final String payWay){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.POST, "http://pay-api.example:8083/api/PropertyPayment/appPay", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        // For code 200, payWay 1 reads result.body for Alipay and 2 reads the
                        // WeChat order fields; any other payWay makes no view callback.
                        if (payWay.equals("1")){
                            JSONObject object=jsonObject.getJSONObject("result");
                            view.getAliPayInfoSuccess(object.getString("body"));
                        }else if (payWay.equals("2")){
                            JSONObject object=jsonObject.getJSONObject("result");
                            // Arguments follow the view's parameter order: nonce_str, appid, sign,
                            // trade_type, return_msg, result_code, mch_id, return_code, prepay_id,
                            // timeStamp.
                            view.getWXPayInfoSuccess(object.getString("nonce_str"),object.getString("appid"),
                                    object.getString("sign"),object.getString("trade_type"),object.getString("return_msg")
                                    ,object.getString("result_code"),object.getString("mch_id"),object.getString("return_code")
                                    ,object.getString("prepay_id"),object.getString("timeStamp"));
                        }


                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));

                    }else {
                        view.getPayInfoFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getPayInfoFailed("获取支付信息失败");
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa",error.getMessage(),error);
                        view.getPayInfoFailed("获取支付信息失败");


                    }
                })
        {
            //请求头信息
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
            //请求参数
            @Override
            protected Map<String, String> getParams() {
                // houseId and payWay are captured when getPayInfo is called, so a later change to
                // the activity's fields does not alter this request.
                Map<String, String> map = new HashMap<>();
                map.put("houseId", houseId);
                map.put("payWay", payWay);

                return map;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
