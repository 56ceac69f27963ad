/*
 * Callbacks through which ExchangeRecordPresenter reports progress, outcomes and token failure.
 */
package com.belvovio.propro.propro.w_my.integral;

public interface ExchangeRecordView {

    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
