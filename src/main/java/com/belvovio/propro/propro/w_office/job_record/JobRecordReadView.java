/*
 * Screen states the list presenter reports: loading, empty, loaded, or failed.
 */
package com.belvovio.propro.propro.w_office.job_record;

/**
 * 工作日志列表View
 */
public interface JobRecordReadView {

    void start();

    void empty();

    void ShowJobRecordListSuccess();

    void ShowJobRecordListFailed(String failMessage);
}
