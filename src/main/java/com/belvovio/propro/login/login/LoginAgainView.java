/*
 * Callbacks a login screen implements so LoginAgainPresenter can report validation errors,
 * SMS-code results and login outcomes.
 */
package com.belvovio.propro.login.login;

public interface LoginAgainView {

    void ShowProgressBar();

    void HideProgressBar();

    void CheckMobileError();

    void CheckVerifyCodeError(String message);

    void MobileLogin();

    void PasswordLogin();

    void SendCodeSuccess(String message);

    void SendCodeFailed(String message);

    void LoginSuccess(Boolean message);

    void LoginFailed(String message);
}
