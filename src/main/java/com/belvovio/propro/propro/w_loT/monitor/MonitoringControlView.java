/*
 * Callback contract through which a monitoring screen reports loading, empty, success, failure and
 * rejected-token states.
 */
package com.belvovio.propro.propro.w_loT.monitor;

public interface MonitoringControlView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);

}
