/*
 * Callbacks for a patrol item load: start first, then show with empty or success, or failed, or
 * failureToken on code 403.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import com.belvovio.propro.propro.bean.OperationPatrolResult;

import java.util.List;

public interface OperationPatrolView {
    void start();
    void success();
    void failed(String message);
    void failureToken(String message);
    void empty();
    void show(List<OperationPatrolResult> OperationPatrolResults);
}
