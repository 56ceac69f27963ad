/*
 * Callbacks EvaluateDetailPresenter uses to deliver one evaluation's time, content and score, or a
 * failure message.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

public interface EvaluateDetailView {
    public void success();
    public void failed(String message);
    public void EvaluateDetail(String evaluate_time, String evaluate_content, String evaluate_score);
}
