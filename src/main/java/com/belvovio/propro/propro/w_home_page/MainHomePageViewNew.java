/*
 * Callbacks that MainHomePagePresenterNew drives: notice-list failure, token expiry when the
 * server answers code 403, banner visibility and dot indicators, and the success or failure of the
 * work-count request, whose sixteen values arrive in one call. Extends SignQueryView.
 */
package com.belvovio.propro.propro.w_home_page;

public interface MainHomePageViewNew extends SignQueryView {

    void ShowNoticeListFailed(String msg);

    void failureToken(String msg);

    void isBanner(Boolean is);
    void refreshPoint(int position);
    void initPointsLayout(int size);

    void showMyJobSuccess(String gongdan, String task,
                          boolean dynamicAuthority,
                          String managementNum,
                          boolean gondanB,
                          boolean taskB,
                          boolean log,
                          boolean report,
                          boolean process,
                          boolean meet,
                          int gondanNum,
                          int taskNum,
                          int logNum,
                          int reportNum,
                          int processNum,
                          int meetNum);
    void showMyJobFailed(String msg);
}
