/*
 * Callbacks the presenter uses to report results: one pair for the payment details, one pair for
 * the QR request, and one for a rejected token.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

import com.belvovio.propro.propro.bean.PayFeeDetailInfoList;

import java.util.List;

public interface PayFeeDetailView {
    void success(String status,String paymentUnit, String ownerName, String houseName, Double total,String remark,List<PayFeeDetailInfoList> list);

    void failed(String msg);

    void showQrSuccess(String imgCode);

    void showQrFailed(String msg);

    void failureToken(String msg);

}
