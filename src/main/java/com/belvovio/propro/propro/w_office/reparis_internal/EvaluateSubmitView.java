/*
 * Callbacks that carry the server's message after an evaluation is accepted or rejected.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

public interface EvaluateSubmitView {
    public void success(String message);
    public void failed(String message);
}
