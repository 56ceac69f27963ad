/*
 * Callbacks for the sign-in status query: an expired token, success with state, name and id, or
 * failure.
 */
package com.belvovio.propro.propro.w_home_page;

/**
 * 签到状态查询（MainHomePagePresenter.SignQuery）的回调，旧首页和新首页共用
 */
public interface SignQueryView {

    void failureToken(String msg);

    void signQuerySuccess(String state, String name, String id);

    void signQueryFailed(String msg);
}
