/*
 * Callbacks a CirculatedPresenter uses to report a staff-list request: its start, then its empty,
 * successful, failed or token-rejected outcome.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import com.belvovio.propro.propro.bean.StaffList;

import java.util.List;

public interface CirculatedView {

    void start();

    void empty();

    void success(List<StaffList> list);

    void failed(String message);

    void failureToken(String message);
}
