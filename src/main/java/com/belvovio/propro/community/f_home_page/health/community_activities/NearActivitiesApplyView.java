/*
 * Callbacks through which the apply presenter reports a sign-up outcome.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

public interface NearActivitiesApplyView {
    void success(String msg);
    void failed(String msg);
}
