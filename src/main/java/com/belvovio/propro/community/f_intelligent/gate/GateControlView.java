/*
 * Callbacks through which the gate presenter reports each step's outcome, with a message on
 * failure.
 */
package com.belvovio.propro.community.f_intelligent.gate;

public interface GateControlView {
    void getTokenSuccess();
    void getTokenFailed(String str);
    void getMyGuidSuccess();
    void getMyGuidFailed(String str);
}
