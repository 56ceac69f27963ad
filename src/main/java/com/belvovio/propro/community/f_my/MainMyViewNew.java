/*
 * Callbacks for MainMyPresenterNew, adding failureToken for responses whose code is 403, treated
 * there as an expired token.
 */
package com.belvovio.propro.community.f_my;

public interface MainMyViewNew {

    void userInfo(String experienceValue, String topicCount, String shareCount, String activityCount, String logo, String nickName);

    void signSuccess();

    void success();

    void failed(String msg);

    void failureToken(String msg);  // 访问失败，token过期

    void ShowBaseInfoSuccess(String logo, String nickName);

    void ShowBaseInfoFailed(String msg);

}
