/*
 * Callbacks ExperienceDetailPresenter uses to report loading state, the fetched detail, failures
 * and rejected tokens.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

public interface ExperienceDetailView {
    void start();
    void empty();
    void success();
    void failed(String message);
    void failureToken(String message);
    void showDetail(String title, String name,String time,String content);
}
