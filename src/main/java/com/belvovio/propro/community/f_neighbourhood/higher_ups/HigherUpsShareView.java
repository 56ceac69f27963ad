/*
 * Callbacks the share-ranking presenter uses to show or hide the user's own rank.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

public interface HigherUpsShareView {
    void showUserInfo(String faceUrl, String name, String share, String num);

    void noLogin();
}
