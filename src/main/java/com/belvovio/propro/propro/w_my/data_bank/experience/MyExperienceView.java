/*
 * Callbacks MyExperiencePresenter uses to report loading, empty, content, failure and
 * token-failure states.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

public interface MyExperienceView {
    void start();
    void empty();
    void success();
    void failed(String str);
    void failureToken(String str);
}
