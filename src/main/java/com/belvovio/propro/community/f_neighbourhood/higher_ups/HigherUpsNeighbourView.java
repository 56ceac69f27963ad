/*
 * Callbacks the experience-ranking presenter uses to show or hide the user's own rank.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

public interface HigherUpsNeighbourView {
    void showUserInfo(String faceUrl, String name, String experience, String num);

    void noLogin();
}
