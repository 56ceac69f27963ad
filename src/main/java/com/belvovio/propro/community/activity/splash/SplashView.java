/*
 * Callbacks for reporting a login success message or a login error.
 */
package com.belvovio.propro.community.activity.splash;

public interface SplashView {
    void LoginSuccess(String msg);//登录成功返回

    void LoginFailed(String error);//登录失败返回
}
