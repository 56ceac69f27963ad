package com.belvovio.propro.community.f_my.setting.change_pwd;

/**
 * @desc 修改密码界面接口
 */
public interface ChangePasswordView {
    /**
     * 修改密码成功
     * @param msg 提示信息
     */
    void success(String msg);

    /**
     * 失败
     * @param msg 提示信息
     */
    void failed(String msg);
    /**
     * token验证失败
     * @param msg 提示信息
     */
    void failureToken(String msg);
}
