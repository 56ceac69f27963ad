/*
 * Callbacks through which MainMyPresenter delivers the user's counters, sign-in streak, sign
 * result, base info and failure messages.
 */
package com.belvovio.propro.community.f_my;

public interface MainMyView {

    void userInfo(String experienceValue, String topicCount, String shareCount, String activityCount, String logo, String nickName);

    void continuousSign(String signDays, Boolean todaySign, Boolean isSign);

    void signSuccess();

    void success();

    void failed(String msg);

    void ShowBaseInfoSuccess(String logo, String nickName);

    void ShowBaseInfoFailed(String msg);

}
