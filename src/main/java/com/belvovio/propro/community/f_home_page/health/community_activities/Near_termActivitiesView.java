/*
 * Callbacks for a list screen's loading, empty, content and error states.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

public interface Near_termActivitiesView {
    void start();
    void empty();
    void success();
    void failed(String message);
}
