/*
 * Screen-state callbacks: loading started, content shown, nothing to show, or failure with a
 * message.
 */
package com.belvovio.propro.community.f_my.health_hut;

public interface MyActivitiesView {
    void start();

    void success();

    void empty();

    void failed(String failed);
}
