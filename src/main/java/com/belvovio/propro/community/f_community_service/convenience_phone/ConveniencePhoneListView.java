/*
 * Callbacks a phone-list presenter uses to report loading, results, add permission and failures.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

public interface ConveniencePhoneListView {
    void start();
    void success();
    void failed(String msg);
    void NoCanAdd();

    void canAdd();

    void failureToken(String msg);
    void empty();

}
