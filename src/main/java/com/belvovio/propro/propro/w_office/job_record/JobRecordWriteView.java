/*
 * Callbacks from JobRecordWritePresenter to the form screen: loading states, header data and
 * submit results.
 */
package com.belvovio.propro.propro.w_office.job_record;

public interface JobRecordWriteView {
    void start();
    void empty();
    void success();
    void failed(String message);
    void initData(String name,String depart,String time);
    void sendSuccess(String message);
    void sendFailed(String message);
}
