/*
 * Callbacks a law list screen implements to show loading, empty, loaded, failed and token-rejected
 * states.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

public interface LawsListView {
    void start();
    void empty();
    void success();
    void failed(String msg);
    void failureToken(String msg);
}
