/*
 * Callbacks through which LoginVerifyPresenter reports code-sending and login results to
 * LoginVerifyActivity.
 */
package com.belvovio.propro.login.login;

public interface LoginVerifyView {
    void SendCodeSuccess(String message);
    void SendCodeFailed(String message);
    void LoginSuccess();
    void LoginFailed(String message);
    void success();
}
