package com.belvovio.propro.propro.w_my.data_bank;

/**
 * Callbacks through which DataBankPresenter reports the supplier access check.
 */
public interface DataBankView {

    void success(Boolean supplierAccess);

    void failed(String msg);

    void failureToken(String msg);
}
