/*
 * Callbacks by which PaymentRecordsPresenter reports loading, empty, loaded, error and
 * rejected-token states to its screen.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

public interface PaymentRecordsView {
    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
