/*
 * Callbacks the presenter uses to switch the screen's loading states.
 */
package com.belvovio.propro.propro.w_my.address_book;

public interface AddressBookListView {
    void start();
    void empty();
    void success();
    void failed(String message);
    void failureToken(String message);
}
