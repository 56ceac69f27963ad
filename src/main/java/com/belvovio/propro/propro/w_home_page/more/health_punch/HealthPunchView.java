/*
 * Success and failure callbacks for user info, high-risk city and submit, plus failureToken, which
 * all three requests use for a 403 reply.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

public interface HealthPunchView {

    void userInfoSuccess(String staffName, String staffDeptName, String projectName, String projectId);

    void userInfoFailed(String message);

    void getHighRiskSuccess(String highRiskCity);

    void getHighRiskFailed(String message);

    void submitSuccess(String result);

    void submitFailed(String message);

    void failureToken(String message);

}
