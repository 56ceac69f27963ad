/*
 * Callbacks the sent-list presenter uses to drive the screen's loading states.
 */
package com.belvovio.propro.propro.w_office.work_report.my_send;

public interface MySendView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
