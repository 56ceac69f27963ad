/*
 * Receives the reset outcome; both methods get a message to show.
 */
package com.belvovio.propro.login.reset;

/**
 * Implemented by ResetPasswordActivity.
 */
public interface ResetPasswordView {
    void ResetSuccess(String user);
    void ResetFailed(String user);
}
