/*
 * Callbacks through which the presenter reports list loading state and token failure.
 */
package com.belvovio.propro.propro.w_my.my_integral;

public interface MyIntegralView {
    void start();
    void empty();
    void success();
    void failed(String e);
    void failureToken(String e);
}
