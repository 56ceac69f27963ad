/*
 * Callbacks through which AmendAddressPresenter reports the loaded detail, save results, failures
 * and a rejected token to the edit screen.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

public interface AmendAddressView {
    void failed(String message);

    void failureToken(String message);

    void success();

    void saveSuccess();

    void savefailed(String message);

    void addressDetail(String contacts, String telephone, String prodvince, String city, String area, String address, String isDefaultAddress);

}
