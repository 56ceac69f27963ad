/*
 * Callbacks through which DataQueryPresenter reports a request's start, its three report lists, a
 * server or network failure, or a rejected token.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

import com.belvovio.propro.propro.bean.WorkReportList;

import java.util.List;

public interface DataQueryView {
    void start();
    void success(List<WorkReportList> mWorkReportLists_Submit,List<WorkReportList> mWorkReportLists_SubmitLata,List<WorkReportList> mWorkReportLists_SubmitUn);
    void empty();
    void failed(String message);
    void failureToken(String message);
}
