/*
 * Callbacks DistributeActivity implements for submit start, success, failure, token failure.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

public interface DistributeView {
    void start();
    void success();
    void failed(String msg);
    void failureToken(String msg);
}
