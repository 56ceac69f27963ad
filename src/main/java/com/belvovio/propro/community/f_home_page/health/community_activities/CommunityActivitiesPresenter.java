/*
 * Holds a CommunityActivitiesView and a Context passed in at construction, and defines no
 * operations on them.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.content.Context;

public class CommunityActivitiesPresenter {

    private CommunityActivitiesView view;

    private Context context;

    public CommunityActivitiesPresenter(CommunityActivitiesView view, Context context) {
        this.view = view;
        this.context = context;
    }

}
