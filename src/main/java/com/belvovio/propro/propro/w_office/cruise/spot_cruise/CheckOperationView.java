/*
 * Callbacks through which a presenter reports a load start, success, empty result, failure or
 * token rejection.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

public interface CheckOperationView {

    void success();

    void failed(String error);

    void start();

    void empty();

    void failureToken(String message);
}
