/*
 * Callbacks through which PayDetailPresenter reports results; each response triggers at most one
 * of them.
 */
package com.belvovio.propro.community.f_community_service.payment.pay;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface PayDetailView {
    /**
     * Values arrive by position from the result fields number, client_name, address, company_name,
     * total, msg, rows, money, unit and state.
     */
    public void success(String mTel, String avatar, String name, String house, double sum, String msg, List<BaseKeyValue> baseKeyValues, double payMoney, String payWay, String orderState);
    public void failed(String message);
    public void failureToken(String message);
    public void getPayInfoFailed(String message);
    public void getWXPayInfoSuccess(String nonce_str, String appid, String sign, String trade_type, String return_msg
            , String result_code, String mch_id, String return_code, String prepay_id, String timeStamp);
    public void getAliPayInfoSuccess(String state, String body);
}
