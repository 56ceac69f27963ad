/*
 * Callbacks for a maintenance item load: start first, then show followed by success, or failed, or
 * failureToken when the server answers 403.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import com.belvovio.propro.propro.bean.OperationUpkeepResult;

import java.util.List;

public interface OperationUpkeepView {
    void start();
    void success();
    void failed(String message);
    void failureToken(String message);
    void show(String taskId, String deviceName, String deviceCode, List<OperationUpkeepResult> operationUpkeepResults);
}
