/*
 * Callbacks LawDetailPresenter uses to drive the detail screen's loading states and content.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

public interface LawDetailView {
    void start();

    void empty();

    void success();

    void failed(String msg);

    void lawDetail(String title, String time, String html);

    void failureToken(String str);
}
