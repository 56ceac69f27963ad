/*
 * Callbacks that CruiseRecordDetailPresenter drives: start before the request, then one of
 * showDetail, failed or failureToken once it finishes.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import com.belvovio.propro.propro.bean.TaskDisposeRecord;

import java.util.List;

public interface CruiseRecordDetailView {

    void start();

    void showDetail(String location_name, String task_title, String matter_name, String matter_code, String matter_type_text, List<TaskDisposeRecord> taskDisposeRecords);

    void failed(String message);

    void failureToken(String message);
}
