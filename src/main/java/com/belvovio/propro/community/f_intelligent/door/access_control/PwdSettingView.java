/*
 * Callbacks through which the password presenter reports fetch and save results.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

public interface PwdSettingView {
    void getSuccess(String password);

    void getFailed(String message);

    void saveSuccess(String message);

    void saveFailed(String message);
}
