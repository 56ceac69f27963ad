/*
 * Callbacks StatisticsPresenter uses to set the statistics screen's loading, empty, content,
 * failure and refused-token states.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

public interface StatisticsView {
    void start();

    void empty();

    void success();

    void failed(String msg);

    void showList();

    void failureToken(String message);

}
