/*
 * Callbacks ConsultPresenter uses to report list loading states, read-submit results and a "403"
 * reply.
 */
package com.belvovio.propro.propro.w_office.cruise.consult;

import com.belvovio.propro.propro.adapter.ConsultAdapter;

public interface ConsultView {
    void start();
    void empty();
    void success(ConsultAdapter consultAdapter);
    void failed(String message);
    void submitSuccess();
    void submitFailed(String message);
    void failureToken(String message);
}
