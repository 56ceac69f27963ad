/*
 * Callbacks from the presenter to its screen: start before the request, then success with the
 * images and lists, failed with a message, or failureToken when the server returns code 403.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.propro.bean.UpkeepRecordDetail;

import java.util.List;

public interface UpkeepTaskRecordDetailView {
    void start();
    void success(String before_pic,String after_pic,List<OperationUpkeepResult> operationUpkeepResults,List<UpkeepRecordDetail> upkeepRecordDetails);
    void failed(String reason);
    void failureToken(String message);
}
