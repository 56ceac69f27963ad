/*
 * Callbacks SRWaitDistributionPresenter uses to report loading, success, failure and empty
 * results.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

public interface SRWaitDistributionView {
    void success();

    void failed(String msg);

    void start();

    void empty();
}
