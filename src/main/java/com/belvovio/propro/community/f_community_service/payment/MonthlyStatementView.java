/*
 * Callbacks through which the presenter reports a month's bill, a failure message, or a rejected
 * token to the screen.
 */
package com.belvovio.propro.community.f_community_service.payment;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface MonthlyStatementView {
    void success(String number, String clientName, String address, String companyName, List<BaseKeyValue> baseKeyValues, String sum);

    void failed(String message);

    void failureToken(String message);
}
