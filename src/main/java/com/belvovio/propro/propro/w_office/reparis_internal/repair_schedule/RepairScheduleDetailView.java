/*
 * Callbacks through which RepairScheduleDetailPresenter reports loading, parsed detail data, token
 * rejection and failures, with separate start, success and failure calls for the reminder request.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import java.util.List;

public interface RepairScheduleDetailView {

    void start();

    void success(List<String> imageList);

    void operate(String state);

    void failed(String msg);

    void failureToken(String msg);

    void showDetail(String audio, String taker_id);

    void ReminderStart();

    void ReminderSuccess();

    void ReminderFailed(String msg);
}
