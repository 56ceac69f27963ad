/*
 * Declares the callbacks a home page view receives: banner dots and visibility, token, guid, guard
 * and ladder block-list, login and control results, each as a success/failure pair.
 * MainHomePageFragmentNew implements MainHomePageViewNew rather than this interface.
 */
package com.belvovio.propro.community.f_home_page;

public interface MainHomePageView {

    void initPointsLayout(int count);

    void isBanner(Boolean is);

    void refreshPoint(int position);

    void getTokenSuccess();

    void getTokenFailed(String message);

    void getMyGuidSuccess();

    void getMyGuidFailed(String message);

    void tokenFailed(String message, boolean isToken);

    void getGuardSuccess(String message);

    void getGuardFailed(String message);

    void failureToken(String message);

    void laddergetBlockListSuccess();

    void laddergetBlockListFailed(String message);

    void ladderLoginSuccess();

    void ladderLoginFailed(String message);

    void ladderControlSuccess();

    void ladderControlFailed(String message);

    void success();

    void failed(String message);

}
