/*
 * Callbacks CancleActivity implements: loading start, success, failure message, token failure.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

public interface CancleView {
    void start();
    void success();
    void failed(String msg);
    void failureToken(String msg);
}
