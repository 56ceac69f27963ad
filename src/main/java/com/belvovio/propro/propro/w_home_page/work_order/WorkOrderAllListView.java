/*
 * Callbacks the list presenter uses to report each request state to its screen.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

public interface WorkOrderAllListView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
