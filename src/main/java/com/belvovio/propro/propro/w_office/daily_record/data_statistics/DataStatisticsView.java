/*
 * Callback contract through which DataStatisticsPresenter reports an expired token, a failure
 * message, or results, with groups in on-time, late, not-submitted order.
 */
package com.belvovio.propro.propro.w_office.daily_record.data_statistics;

import com.belvovio.propro.propro.bean.DailyRecordDataStatistics;
import com.belvovio.propro.propro.bean.DailyRecordList;

import java.util.List;

public interface DataStatisticsView {

    void failureToken(String message);
    void failed(String message);
    void success(String time, List<DailyRecordDataStatistics> dailyRecordDataStatistics);
    void successss(String time, List<DailyRecordDataStatistics> dailyRecordDataStatistics, List<List<DailyRecordList>> dLists);
}
