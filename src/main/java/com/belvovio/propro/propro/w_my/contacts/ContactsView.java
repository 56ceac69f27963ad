/*
 * Callbacks ContactsPresenter uses to report a directory load: both lists on success, or a message
 * on failure or a rejected token.
 */
package com.belvovio.propro.propro.w_my.contacts;

import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface ContactsView {
    void success(List<BaseKeyValue> mBaseKeyValues, List<AZAddressBook> mAzAddressBooks);
    void failed(String errorMessage);
    void failureToken(String message);
}
