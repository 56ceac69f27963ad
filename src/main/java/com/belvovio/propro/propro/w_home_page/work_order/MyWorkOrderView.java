/*
 * Callbacks a presenter uses to switch a list screen between loading, content, empty and failure
 * states.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

public interface MyWorkOrderView {

    void showDrawerLayout();

    void success();

    void failed(String msg);

    void start();

    void empty();

    //处理token过期
    void failureToken(String msg);
}
