/*
 * Implemented by ResetCodeActivity: three message callbacks and one code-accepted step.
 */
package com.belvovio.propro.login.reset;

public interface ResetCodeView {
    void ResetCodeSuccess(String user);
    void ResetCodeFailed(String user);
    void CodeTrue();
    void CodeFalse(String user);
}
