/*
 * Callbacks that drive the contract list screen through its loading, empty, content, error and
 * token-failure states.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

public interface ContractManagementView {

    void start();
    void empty();
    void success();
    void failed(String failedMsg);
    void failureToken(String failedMsg);
}
