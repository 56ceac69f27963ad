/*
 * Callback contract for a payment-record detail screen: one success call carrying every display
 * field plus key-value rows, and two failure paths.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

/**
 * 缴费记录详情
 */
public interface PaymentRecordDetailView {
    void success(String mTel, String avatar, String name, String house, String sum, String payWay, String orderNo,
                 String payTransactionNo, String initiateTime, String payTime, List<BaseKeyValue> baseKeyValues);

    void failed(String message);

    void failureToken(String message);
}
