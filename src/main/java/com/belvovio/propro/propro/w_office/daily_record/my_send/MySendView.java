/*
 * Callbacks through which the presenter drives the list screen's loading, empty, content and error
 * states.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_send;

public interface MySendView {
    void start();
    void empty();
    void success();
    void failed(String context);
    void failureToken(String context);
}
