/*
 * Callbacks through which MultiSelectContactsPresenter reports a load: loading started, empty
 * result, data with its adapter, or a failure message.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import com.belvovio.propro.propro.adapter.MultiSelectContectsAdapter;
import com.belvovio.propro.propro.bean.AddressBookGroup;

import java.util.List;

public interface MultiSelectContactsView {

    void start();
    void empty();
    void success(List<AddressBookGroup> groupList, MultiSelectContectsAdapter adapter);
    void failed(String message);

}
