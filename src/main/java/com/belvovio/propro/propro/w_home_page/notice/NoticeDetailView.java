/*
 * Callbacks the detail presenter uses to switch the screen between loading, content and error
 * states.
 */
package com.belvovio.propro.propro.w_home_page.notice;

public interface NoticeDetailView {

    void start();

    void empty();

    void success();

    void failed(String msg);

    void NoticeDetail(String jsonobject);

    void failureToken(String msg);
}
