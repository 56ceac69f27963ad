/*
 * Callbacks the detail presenter uses to report loading, the parsed task detail with its records,
 * failures, a 403 code and the outcome of a recall.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import com.belvovio.propro.propro.bean.TaskDisposeRecord;

import java.util.List;

public interface CruiseFollowDetailView {

    void start();

    void showDetail(String location_name, String task_title, String matter_name,
                    String matter_code, List<TaskDisposeRecord> mDisposeRecord);

    void failed(String msg);

    void failureToken(String msg);

    void recallSuccess(String msg);

    void recallFailed(String msg);

}
