/*
 * Callbacks through which WriteReportInletPresenter reports each daily, weekly and monthly status
 * result, plus one token-failure callback that all three share.
 */
package com.belvovio.propro.propro.w_office.work_report.write_report;

public interface WriteReportInletView {
    void dailySuccess(String timeInterval, String result);
    void dailyFailed(String result);
    void failureToken(String result);
    void weekSuccess(String timeInterval, String result);
    void weekFailed(String result);
    void monthSuccess(String timeInterval, String result);
    void monthFailed(String result);
}
