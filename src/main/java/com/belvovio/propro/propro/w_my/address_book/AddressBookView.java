/*
 * Callbacks the flat address-book presenter uses to report load outcome.
 */
package com.belvovio.propro.propro.w_my.address_book;

public interface AddressBookView {
    void ShowSuccess();

    void ShowFailed(String string);
}
