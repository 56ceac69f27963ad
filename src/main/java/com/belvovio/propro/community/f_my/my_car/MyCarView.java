/*
 * Callbacks the presenter uses to report a list load's state to the screen.
 */
package com.belvovio.propro.community.f_my.my_car;

public interface MyCarView {
    void start();

    void empty();

    void success();

    void failed(String error);

    void failureToken(String msg);
}
