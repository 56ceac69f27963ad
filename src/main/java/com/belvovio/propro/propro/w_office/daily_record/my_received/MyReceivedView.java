/*
 * States a MyReceivedPresenter load moves through: loading, empty, content, failure or expired
 * token.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_received;

public interface MyReceivedView {

    void failureToken(String message);
    void start();
    void empty();
    void success();
    void failed(String message);

}
