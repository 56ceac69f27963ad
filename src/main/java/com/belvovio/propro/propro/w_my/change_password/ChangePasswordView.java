/*
 * Callbacks through which the password-change request reports its outcome to the screen.
 */
package com.belvovio.propro.propro.w_my.change_password;

public interface ChangePasswordView {
    void success(String msg);//成功

    void failed(String err_msg);//失败

    void failureToken(String out);//token失效
}
