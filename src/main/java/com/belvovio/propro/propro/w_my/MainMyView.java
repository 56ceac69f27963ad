/*
 * Presenter callbacks: profile data, no-update notice, and token failure with a message.
 */
package com.belvovio.propro.propro.w_my;

public interface MainMyView {
    void Personal(String avater, String code, String company, String station, String name, String afr, String pdname, String integralBalance);

    void updataEmpty();

    void failureToken(String erroInfo);
}
