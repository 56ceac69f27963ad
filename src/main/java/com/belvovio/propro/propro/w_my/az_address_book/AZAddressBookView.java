/*
 * Presenter callbacks: start before loading, then success with entries, failed, or failureToken on
 * a 403 reply.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import com.belvovio.propro.propro.bean.AZAddressBook;

import java.util.List;

public interface AZAddressBookView {
    void start();

    void success(List<AZAddressBook> azAddressBooks);

    void failed(String mg);

    void failureToken(String message);
}
