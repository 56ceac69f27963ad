/*
 * Loading-state callbacks that ExchangePresenter invokes around each exchange list request.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

public interface ExchangeView {
    void start();

    void success();

    void failed(String failed);

    void empty();
}
