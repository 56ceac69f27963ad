/*
 * Callbacks the contacts presenter uses to report a load starting, an empty or loaded directory, a
 * load failure, and a work-order transfer's success, failure or token rejection.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import com.belvovio.propro.propro.adapter.SingleSelectContectsAdapter;
import com.belvovio.propro.propro.bean.AddressBookGroup;

import java.util.List;

public interface SingleSelectContactsView {

    void start();

    void empty();

    void success(List<AddressBookGroup> groupList, SingleSelectContectsAdapter adapter);

    void failed(String message);

    void transferSuccess(String message);

    void transferFailed(String message);

    void failureToken(String message);
}
