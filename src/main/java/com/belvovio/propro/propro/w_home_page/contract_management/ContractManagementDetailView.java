/*
 * Callbacks the contract detail presenter uses to deliver the two parsed lists, an error message
 * or a token-failure message.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface ContractManagementDetailView {

    void success(List<BaseKeyValue> mContractInfo, List<BaseKeyValue> mContractSignUp);
    void failed(String failedMsg);
    void failureToken(String failedMsg);
}
