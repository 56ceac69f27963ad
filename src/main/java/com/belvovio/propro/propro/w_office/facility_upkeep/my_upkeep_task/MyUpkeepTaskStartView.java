/*
 * Callbacks that MyUpkeepTaskStartPresenter reports to: loading start, the task detail with its
 * operation items, the upload token and bucket domain, the submit outcome, and an expired session
 * token.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import com.belvovio.propro.propro.bean.OperationUpkeepResult;

import java.util.List;

public interface MyUpkeepTaskStartView {
    void start();

    void getDetailSuccess(String id, String name, String deviceNum, String deviceSerial, List<OperationUpkeepResult> mList);

    void getDetailFailed(String msg);

    void tokenSuccess(String token, String qinniuSpace);

    void tokenFailed(String msg);

    void submitSuccess();

    void submitFailed(String msg);

    void failureToken(String message);//token 验证失效
}
