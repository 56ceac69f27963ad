/*
 * Callbacks the home page presenter uses to deliver the property phone number or an error message.
 */
package com.belvovio.propro.leader.l_home_page;

public interface MainHomePageView {
    void success(String propertyCallNum);

    void failed(String message);

    void failureToken(String message);
}
