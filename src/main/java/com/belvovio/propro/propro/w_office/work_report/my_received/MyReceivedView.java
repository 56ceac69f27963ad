/*
 * Callbacks MyReceivedPresenter uses to move the screen through loading, empty, content and
 * failure states.
 */
package com.belvovio.propro.propro.w_office.work_report.my_received;

public interface MyReceivedView {
    void start();

    void empty();

    void success();

    void failed(String msg);

    void failureToken(String msg);
}
