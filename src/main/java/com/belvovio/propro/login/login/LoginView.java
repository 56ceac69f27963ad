/*
 * Callbacks for a login screen covering progress display, switching between code and password
 * login, and reporting send-code, verification and login results.
 */
package com.belvovio.propro.login.login;

/**
 * 登录view接口
 */

public interface LoginView {
    /*显示进度条*/
    void ShowProgressBar();
    /*隐藏进度条*/
    void HideProgressBar();
    /*登录成功*/
    void LoginSuccess(Boolean isStaff);
    /*跳转输入验证码界面*/
    void MobileLogin();
    /*跳转密码登陆界面*/
    void PasswordLogin();
    /*发送验证码成功*/
    void SendCodeSuccess(String message);
    /*发送验证码失败*/
    void SendCodeFailed(String message);
    /*验证码验证失败*/
    void CheckVerifyCodeError(String message);
    /*登录失败*/
    void LoginFailed(String message);
    /*强制修改密码*/
    void ForcedPwdChange();
    //显示安全帐户设置界面
    void LoginSafety(Boolean isStaff);


    /**
     * The only error callback here that carries no message text.
     */
    void CheckMobileError();

}
