/*
 * Callbacks the presenter uses to report how the gate lock list request ended.
 */
package com.belvovio.propro.community.f_intelligent.door;

public interface DoorControlView {

    void getGuardSuccess(String result);

    void tokenFailed(String rstDesc, boolean tokenValid);

    void getGuardFailed(String msg);
}
