/*
 * Callbacks that a screen implements to receive the presenter's experience and profile-summary
 * results, or its failure messages.
 */
package com.belvovio.propro.community.f_neighbourhood;

public interface MainNeighbourhoodView {
    void start();
    void ShowBaseInfoSuccess(String logo,String nickname,String releaseCount,String shareCount,String commentCount,String praiseCount);
    void ShowBaseInfoFailed(String msg);
    void ShowExperienceSuccess(String result);
    void ShowExperienceFailed(String msg);

}
