/*
 * Callbacks from ApproveResultPresenter to its screen for the upload result, the submit result and
 * a rejected token.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

public interface ApproveResultView {
    void uploadSignatureSuccess(String signatureUrl);
    void uploadSignatureFailed(String message);
    void submitSuccess();
    void submitFailed(String message);
    void failureToken(String message);
}
