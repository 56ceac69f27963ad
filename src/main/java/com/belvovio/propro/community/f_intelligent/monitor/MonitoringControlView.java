/*
 * Callbacks through which the list presenter drives the screen's loading states.
 */
package com.belvovio.propro.community.f_intelligent.monitor;

public interface MonitoringControlView {

    void start();

    void success();

    void empty();

    void failed(String msg);
}
