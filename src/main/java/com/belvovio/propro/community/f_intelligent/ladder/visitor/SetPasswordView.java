/*
 * Callbacks through which SetPasswordPresenter reports fetch and save results to the screen.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

public interface SetPasswordView {
    //获取访客密码成功
    void getSuccess(String doorNumber, String pwd);
    //获取访客密码失败
    void getFailed(String msg);

    //保存访客密码成功
    void saveSuccess(String msg);
    //保存访客密码失败
    void saveFailed(String msg);
}
