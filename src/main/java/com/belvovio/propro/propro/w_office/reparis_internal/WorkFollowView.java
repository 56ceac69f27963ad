/*
 * Callbacks through which WorkFollowPresenter reports loading, results and errors.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

public interface WorkFollowView {
    void success();
    void failed(String msg);
    void start();
    void empty();
    void failureToken(String msg);
}
