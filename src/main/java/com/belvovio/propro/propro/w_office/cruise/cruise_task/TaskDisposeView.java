/*
 * Callbacks driven by TaskDisposePresenter: start and showDetail for loading, uploadSuccess or
 * uploadFailed for images, submitSuccess or submitFailed for submits, plus failed and
 * failureToken, which all three calls share.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import com.belvovio.propro.propro.bean.TaskDisposeRecord;

import java.util.List;

//任务处理View
public interface TaskDisposeView {
    void start();
    void failed(String message);
    void failureToken(String message);
    void showDetail(String task_id,String location_name,String task_title,String matter_name,String matter_code,String matter_type_text,String matter_type,String object_code,List<TaskDisposeRecord> taskDisposeRecordList);
    //图片上传
    void uploadSuccess(List<String> imgList);
    void uploadFailed(String message);
    //任务提交
    void submitSuccess();
    void submitFailed(String message);
}
