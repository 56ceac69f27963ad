/*
 * Callbacks the register code screen implements, one for each outcome of sending, checking and
 * registering.
 */
package com.belvovio.propro.login.register;

public interface RegisterSendCodeView {

    void CheckMobileError();

    void regist(String user);

    void verifyCodeError(String user);

    void SendCodeSuccess(String user);

    void SendCodeFailed(String user);

    void verifyCodeRight(String user);
}
