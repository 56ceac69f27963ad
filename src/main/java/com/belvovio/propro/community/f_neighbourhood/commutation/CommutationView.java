/*
 * Callbacks through which the presenter reports a load's start, success, failure or empty result.
 */
package com.belvovio.propro.community.f_neighbourhood.commutation;

public interface CommutationView {
    void start();// 开始执行

    void success();// 成功之后回调

    void failed(String msg);// 失败之后回调

    void empty(); // 数据为空
}
