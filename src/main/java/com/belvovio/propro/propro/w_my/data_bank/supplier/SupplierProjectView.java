/*
 * Display-state callbacks that SupplierProjectPresenter drives: loading, empty, content, failure,
 * token rejection.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

public interface SupplierProjectView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String loginError);
}
