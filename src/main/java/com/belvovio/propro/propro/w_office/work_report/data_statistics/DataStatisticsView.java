/*
 * Callback contract a screen implements to receive report counts or failure messages from
 * DataStatisticsPresenter; each success method takes four strings in a fixed order.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

public interface DataStatisticsView {

    void weekSuccess(String beginTime, String yiTiJiao, String chiJiao, String weiTiJiao);

    void weekFailed(String message);

    void monthSuccess(String beginTime, String yiTiJiao, String chiJiao, String weiTiJiao);

    void monthFailed(String message);

    void dailySuccess(String beginTime, String yiTiJiao, String chiJiao, String weiTiJiao);

    void dailyFailed(String message);

    void failureToken(String message);

}
