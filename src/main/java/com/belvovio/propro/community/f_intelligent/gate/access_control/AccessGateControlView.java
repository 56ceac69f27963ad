/*
 * Load states the device-list presenter reports: loading, empty, loaded, or failed with a message.
 */
package com.belvovio.propro.community.f_intelligent.gate.access_control;

public interface AccessGateControlView {
    void start();
    void empty();
    void success();
    void failed(String str);
}
