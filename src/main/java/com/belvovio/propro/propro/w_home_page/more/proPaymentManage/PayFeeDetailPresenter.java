/*
 * Fetches payment data over HTTP with Volley and reports the outcome to a PayFeeDetailView.
 * ShowDetail asks for one payment's details, turns the result's list into PayFeeDetailInfoList
 * items and passes them, together with the header fields, to success. ShowQr asks for a QR image
 * for a chosen pay way and passes its imgCode to showQrSuccess. Both send the token as a "token"
 * header, route code 403 to failureToken, and send other codes to their failure callback with the
 * server's message.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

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
    private Context context;
    /**
     * Items parsed by ShowDetail are appended here, and this same list object is handed to the
     * view.
     */
    private   List<PayFeeDetailInfoList> mPayFeeDetailInfoLists =new ArrayList<>();
    private   PayFeeDetailView  view;
    public PayFeeDetailPresenter(Context context,PayFeeDetailView view) {
        this.context=context;
        this.view=view;
    }

    /**
     * The payId is appended to the query string as is; for example, "A7" requests
     * getPayInfo?id=A7.
     */
    public void ShowDetail(final String token,String payId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/PropertyPayment/getPayInfo?id="+payId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            // Only code "200" reads result; a result lacking list, status,
                            // paymentUnit, ownerName, houseName, total or remark throws
                            // JSONException and ends in the fixed failure text.
                            if(jsonObject.getString("code").equals("200")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("result");
                                JSONArray jsonArray=jsonObject1.getJSONArray("list");
                                // Each element becomes one item with payName, time and money, and
                                // money must parse as a number.
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject object1 = (JSONObject) jsonArray.opt(i);
                                    PayFeeDetailInfoList mPayFeeDetailInfoList=new PayFeeDetailInfoList();
                                    mPayFeeDetailInfoList.setPayName(object1.getString("payName"));
                                    mPayFeeDetailInfoList.setTime(object1.getString("time"));
                                    mPayFeeDetailInfoList.setMoney(object1.getDouble("money"));
                                    mPayFeeDetailInfoLists.add(mPayFeeDetailInfoList);
                                }
                                // success is called only after the whole list is parsed, so the
                                // view gets every item at once.
                                view.success(jsonObject1.getString("status"),jsonObject1.getString("paymentUnit"),jsonObject1.getString("ownerName"),
                                        jsonObject1.getString("houseName"),jsonObject1.getDouble("total"),jsonObject1.getString("remark"),mPayFeeDetailInfoLists);
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.failed(jsonObject.getString("message"));
                            }
                        }catch (JSONException jsonException){
                            jsonException.printStackTrace();
                            view.failed("获取详情失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){
            // 请求头中携带登录token
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        } ;
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Uses the same request pattern as ShowDetail, with the pay way added as a second parameter;
     * for example, id A7 and payWay 1 give toPay?id=A7&payWay=1.
     */
    public void ShowQr(final String token, String payId, String payWay) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/PropertyPayment/toPay?id="+payId +"&payWay="+payWay,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            // On code 200 only result.imgCode is read and passed on unchanged;
                            // every failure here goes to showQrFailed rather than failed.
                            if(jsonObject.getString("code").equals("200")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("result");
                                view.showQrSuccess(jsonObject1.getString("imgCode"));
                            }else if (jsonObject.getString("code").equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.showQrFailed(jsonObject.getString("message"));
                            }
                        }catch (JSONException jsonException){
                            jsonException.printStackTrace();
                            view.showQrFailed("展示二维码失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss",volleyError.getMessage(),volleyError);
                view.showQrFailed("请检查网络连接");
            }
        }){
            // 请求头中携带登录token
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        } ;
        // Nothing is sent until the request is added to the queue, and the reply arrives later
        // through the listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
