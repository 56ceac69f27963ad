/*
 * Callbacks the presenter uses to report loading, empty, success, counts, failure and token
 * expiry.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

public interface AssetsManagementView {
    void start();
    void empty();
    void success();
    void countNum(String noRentNum, String hasRentNum, String noLeaseNum);
    void failed(String s);
    void failureToken(String message);
}
