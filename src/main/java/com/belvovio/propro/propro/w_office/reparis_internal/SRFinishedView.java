/*
 * Loading, empty, content and error callbacks that SRFinishedPresenter reports to.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

public interface SRFinishedView {
    void start();
    void empty();
    void success();
    void failed(String error);
}
