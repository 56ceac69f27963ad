/*
 * Callbacks MainContactsPresenter uses to report parsed department and staff lists, an error
 * message, or a token failure.
 */
package com.belvovio.propro.propro.w_contacts;

import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface MainContactsView {

    void success(List<BaseKeyValue> mBaseKeyValues, List<AZAddressBook> mAzAddressBooks);
    void failed(String message);
    void failureToken(String message);

}
