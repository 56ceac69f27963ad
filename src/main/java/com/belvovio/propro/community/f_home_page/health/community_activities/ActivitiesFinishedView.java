/*
 * Callbacks through which the presenter switches the fragment's loading, empty, content and error
 * states.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

public interface ActivitiesFinishedView {


    void start();

    void empty();

    void success();

    void failed(String str);
}
