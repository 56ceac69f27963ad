/*
 * Callbacks through which OrderEvaluatePresenter reports the submit outcome to the screen.
 */
package com.belvovio.propro.leader.l_service.order_food;

public interface OrderEvaluateView {

    void success();

    void failed(String message);

    void failureToken(String message);
}
