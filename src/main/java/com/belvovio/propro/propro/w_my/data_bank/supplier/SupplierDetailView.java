/*
 * Callbacks for the supplier detail screen: showDetail receives the record's fields as strings,
 * and success, failed or failureToken reports the outcome.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

public interface SupplierDetailView {
    void showDetail(String name,String enterpriseName,String createTime,String address,String contactName,String contactMobile,String scop,String introduce);
    void failed(String msg);
    void success();
    void failureToken(String msg);
}
