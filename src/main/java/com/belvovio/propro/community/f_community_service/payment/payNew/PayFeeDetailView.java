/*
 * Callbacks through which PayFeeDetailPresenter reports the bill, the order data for the two
 * payment SDKs, failures and token rejection (code 403) to the screen that shows them.
 */
package com.belvovio.propro.community.f_community_service.payment.payNew;

import com.belvovio.propro.propro.bean.PayFeeDetailInfoList;

import java.util.List;

public interface PayFeeDetailView {
    void success(String id , String status , String depart , String name , String address , Double sum ,
                 String remark , List<PayFeeDetailInfoList> mPayFeeDetailInfoLists);

    void failed(String msg);

    void getAliPayInfoSuccess(String body);

    /**
     * All ten parameters are strings, so the argument order in getPayInfo's call must match this
     * order exactly.
     */
    void getWXPayInfoSuccess(String appNonceStr, String appId, String appSign, String appTradeType, String appReturnMsg, String appResultCode, String appMchId, String appReturnCode, String appPrepayId,String appTimeStamp);

    void getPayInfoFailed(String s);

    void failureToken(String msg);
}
