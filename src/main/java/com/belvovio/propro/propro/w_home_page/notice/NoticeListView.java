/*
 * Callbacks the list presenter uses for loading, empty, content, error and token states.
 */
package com.belvovio.propro.propro.w_home_page.notice;

public interface NoticeListView {

    void start();

    void empty();

    void ShowNoticeListSuccess();

    void ShowNoticeListFailed(String msg);

    void failureToken(String msg);
}
