/*
 * Callbacks the presenter uses to report success, failures, token expiry and the ranking figure.
 */
package com.belvovio.propro.propro.w_my.integral_rank;

public interface IntegralRankView {
    void success();//请求成功
    void failed(String msg);//请求失败
    void failureToken(String msg);//token过期，请重新登录
    void showIntegral(String shuju);
}
