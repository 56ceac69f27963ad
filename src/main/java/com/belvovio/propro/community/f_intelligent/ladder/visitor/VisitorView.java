/*
 * Callbacks through which VisitorPresenter delivers QR content or a failure text.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

public interface VisitorView {
    //请求成功
    void buildQASuccess(String msg);
    //请求失败
    void buildQAFailed(String msg);
}
