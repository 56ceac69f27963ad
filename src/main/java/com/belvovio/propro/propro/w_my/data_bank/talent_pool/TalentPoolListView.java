/*
 * Callbacks the list presenter uses to drive the list screen's loading state.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

public interface TalentPoolListView {
    void start();

    void empty();

    void success();

    void failed(String data);

    void failureToken(String message);
}
