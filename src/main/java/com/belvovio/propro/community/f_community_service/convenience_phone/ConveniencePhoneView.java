/*
 * Callbacks the category presenter uses to report loading, results and failures.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

public interface ConveniencePhoneView {
    void start();
    void success();
    void failed(String msg);
    void failureToken(String msg);
    void empty();
}
