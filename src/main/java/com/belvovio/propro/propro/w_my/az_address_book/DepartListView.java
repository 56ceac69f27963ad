/*
 * Callbacks through which a presenter reports loading, an empty result, success with an adapter,
 * failure, or a rejected token.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import com.belvovio.propro.propro.adapter.DepartAdapter;

/**
 * 描  述：选择部门
 */
public interface DepartListView {
    void start();
    void empty();
    void success(DepartAdapter mDepartAdapter);
    void failed(String errorMsg);
    void failureToken(String msg);
}
