/*
 * Callbacks for a record detail screen: loading, empty, success and failure states, plus
 * showDetail to fill in one record.
 */
package com.belvovio.propro.propro.w_office.job_record;

public interface JobRecordDetailView {
    void start();

    void empty();

    void success();

    void failed(String failMessage);

    void showDetail(String profileImg, String deptName, String userName,
                    String rawData, String sumOfPerson, String type, String idType);
}
