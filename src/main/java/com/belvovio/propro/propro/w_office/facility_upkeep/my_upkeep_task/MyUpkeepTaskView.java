/*
 * Callbacks for a maintenance task screen: loading, empty, success and failure states, an expired
 * token, and the frequency options as key-value pairs.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface MyUpkeepTaskView {
    void start();

    void empty();

    void success();

    void failed(String msg);

    void failureToken(String msg);//token 验证失效

    void hzSuccess(List<BaseKeyValue> list);//频次

    void hzFailed(String msg);
}
