/*
 * Callbacks through which the presenter reports loading, empty, loaded or failed requests.
 */
package com.belvovio.propro.community.f_intelligent.gate.open_gate_record;

public interface OpenGateRecordView {
    void start();

    void empty();

    void success();

    void failed(String msg);
}
