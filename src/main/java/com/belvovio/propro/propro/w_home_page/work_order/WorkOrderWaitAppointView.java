/*
 * Callbacks from the presenter: the first four report the list load, the next two report a submit,
 * and failureToken reports a rejected token.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import com.belvovio.propro.propro.adapter.WorkOrderWaitAppointAdapter;

public interface WorkOrderWaitAppointView {
    void start();

    void empty();

    void success(WorkOrderWaitAppointAdapter mWorkOrderWaitAppointAdapter);

    void failed(String error);

    void appointSuccess();

    void appointFailed(String error);

    void failureToken(String message);
}
