/*
 * Loading-state callbacks from ApplyPresenter to the application-type screen.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

public interface ApplyView {
    void start();
    void success();
    void empty();
    void failed(String msg);
    void failureToken(String msg);
}
