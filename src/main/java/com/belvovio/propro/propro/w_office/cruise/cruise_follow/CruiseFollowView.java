/*
 * Callbacks the list presenter uses for loading, empty or filled results, failures and a 403 code.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

public interface CruiseFollowView {

    void start();

    void empty();

    void success();

    void failed(String msg);

    void failureToken(String msg);

}
