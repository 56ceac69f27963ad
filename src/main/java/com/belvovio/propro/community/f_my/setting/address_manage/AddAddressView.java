/*
 * Callbacks the add-address request uses to report success, failure or rejected token.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

public interface AddAddressView {
    //添加成功
    void addSuccess();
    //添加失败
    void addFailed(String error);

    void failureToken(String error);
}
