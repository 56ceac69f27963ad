/*
 * Screen-state callbacks the history presenter drives: loading, empty, content, error, rejected
 * token.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

/**
 * @description 界面效果
 */
public interface HistoryView {
    void start();
    void empty();
    void success();
    void failed(String msg);
    void failureToken(String messgae);

}
