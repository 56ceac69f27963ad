/*
 * Callbacks through which LawListPresenter delivers categories, errors and token failures to the
 * screen.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface LawListView {

    void success();

    void showLowVariety(List<BaseKeyValue> lawsVariety);

    void failed(String msg);

    void failureToken(String str);
}
