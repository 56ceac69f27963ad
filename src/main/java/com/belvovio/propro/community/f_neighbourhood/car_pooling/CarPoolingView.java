/*
 * Callbacks a presenter uses to report list-loading progress and outcome.
 */
package com.belvovio.propro.community.f_neighbourhood.car_pooling;

public interface CarPoolingView {
    void start();

    void empty();

    void success();

    void failed(String msg);
}
