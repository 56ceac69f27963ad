/*
 * Callbacks RepairInProcessFragment implements to change its loading layout's state.
 */
package com.belvovio.propro.community.f_community_service.repair;

/**
 * 进行中
 */

public interface RepairInProcessView {
    //开始
    void start();

    //空
    void empty();

    //刷新成功
    void success();

    //失败原因
    void failed(String msg);

    /**
     * Token rejected: the fragment toasts msg and exits.
     */
    void failureToken(String msg);
}
