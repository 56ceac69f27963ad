/*
 * Callbacks for an approval view: token failure, success with two int values, or any other
 * failure.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

public interface ApproveView {
    void failureToken(String message);

    void success(int status, int y);

    void failed(String message);
}
