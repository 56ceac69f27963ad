/*
 * Callbacks a record-list presenter uses to report loading, data, an empty result, failure, or a
 * rejected token.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

public interface UpkeepTaskRecordView {
    public void start();

    public void success();

    void empty();

    public void failed(String failedMsg);

    public void failureToken(String failedMsg);
}
