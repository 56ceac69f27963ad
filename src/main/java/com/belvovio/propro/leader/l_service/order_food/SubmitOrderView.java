/*
 * Callbacks through which SubmitOrderPresenter reports a submit's outcome to its screen.
 */
package com.belvovio.propro.leader.l_service.order_food;

public interface SubmitOrderView {

    void success();

    void failed(String data);
    void failureToken(String data);
}
