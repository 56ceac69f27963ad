package com.belvovio.propro.propro.w_office.approve.approve;

/**
 * Callbacks the in-progress presenter uses to set the list screen's state.
 */
public interface ApproveChildIngView {
    void start();
    void empty();
    void success();
    void failed(String msg);
    void failureToken(String msg);
}
