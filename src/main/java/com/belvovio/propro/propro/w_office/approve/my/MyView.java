/*
 * Callbacks through which MyPresenter reports the three counts or an error message.
 */
package com.belvovio.propro.propro.w_office.approve.my;

public interface MyView {
    void success(int stayCount, int endCount, int makeCount);

    void failed(String message);

    void failureToken(String message);
}
