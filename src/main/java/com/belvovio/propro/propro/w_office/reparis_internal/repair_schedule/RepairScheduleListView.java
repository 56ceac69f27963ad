/*
 * Callbacks through which RepairScheduleListPresenter reports each load's outcome.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

public interface RepairScheduleListView {
    void start();
    void success();
    void empty();
    void failed(String message);
    void failureToken(String message);
}
