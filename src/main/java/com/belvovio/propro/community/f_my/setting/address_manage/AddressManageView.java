/*
 * Load states the address-list request reports: started, empty, loaded, failed, or rejected token.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

public interface AddressManageView {
    //开始
    void start();
    //空白
    void empty();
    //成功
    void success();
    //失败
    void failed(String error);

    void failureToken(String error);
}
