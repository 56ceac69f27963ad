/*
 * Callbacks the presenter reports to: list loading (start, success, empty, failed), frequency
 * options (hzSuccess, hzFailed), task claiming (getTaskSuccess, getTaskFailed), and a 403 code
 * (failureToken).
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool;

import com.belvovio.propro.propro.adapter.UpkeepTaskpoolAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface UpkeepTaskPoolView {

    void start();
    void success(UpkeepTaskpoolAdapter adapter);
    void empty();
    void failed(String msg);
    void hzSuccess(List<BaseKeyValue> baseKeyValues);
    void hzFailed(String msg);
    void getTaskSuccess();
    void getTaskFailed(String msg);
    void failureToken(String msg);
}
