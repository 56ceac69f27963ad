/*
 * Callbacks the work-order presenter uses to report start, empty, success, failure and
 * token-failure states.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

public interface WorkOrderWaitingListView {
    void start();

    void empty();

    void failed(String message);

    void failureToken(String message);

    void success();
}
