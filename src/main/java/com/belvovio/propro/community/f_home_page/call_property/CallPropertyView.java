/*
 * Callbacks that CallPropertyPresenter uses to switch the screen's loading state.
 */
package com.belvovio.propro.community.f_home_page.call_property;

public interface CallPropertyView {
    void start();
    void empty();
    void ShowSuccess();
    void ShowFailed(String message);

    void failureToken(String s);
}
