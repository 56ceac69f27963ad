/*
 * Marker interface the activity implements; it declares no methods.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

public interface CommunityActivitiesView {
}
