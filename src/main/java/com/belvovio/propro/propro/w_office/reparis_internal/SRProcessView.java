/*
 * Callbacks SRProcessPresenter uses to report loading, success, failure and emptiness.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

public interface SRProcessView {
    void ShowSRProcessListSuccess();

    void ShowSRProcessListFailed(String msg);

    void start();

    void empty();
}
