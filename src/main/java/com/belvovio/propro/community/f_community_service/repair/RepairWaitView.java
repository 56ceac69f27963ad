/*
 * Callbacks a work-order list presenter uses to report loading, empty, loaded, failure and
 * token-failure states.
 */
package com.belvovio.propro.community.f_community_service.repair;

/**
 * 待分配
 */

public interface RepairWaitView {
    //开始
    void start();

    //空
    void empty();

    //刷新成功
    void success();

    //失败原因
    void failed(String msg);

    void failureToken(String msg);
}
