package com.belvovio.propro.community.f_community_service.fitment_apply;

/**
 * Fitment Apply View 装修记录
 */
public interface FitmentApplyView {
    //开始
    void start();

    //空的
    void empty();

    //成功
    void success();

    //失败
    void failed(String msg);

    //token失效
    void failureToken(String msg);

}
