/*
 * Callbacks by which the list presenter reports loading, content, empty, failure and token
 * rejection.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

public interface WorkOrderFinishListView {
    void success();

    void failed(String msg);

    void start();

    void empty();

    void failureToken(String msg);
}
