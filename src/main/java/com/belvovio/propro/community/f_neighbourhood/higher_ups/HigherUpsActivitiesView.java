/*
 * Callbacks that show the user's own ranking header or hide it.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

public interface HigherUpsActivitiesView {
    void showUserInfo(String logo, String nackName, String activityCount, String number);

    void noLogin();
}
