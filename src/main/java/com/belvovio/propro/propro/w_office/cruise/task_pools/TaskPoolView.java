/*
 * Callbacks the presenter uses to report list loading, empty results, errors, token expiry and
 * task-claim outcomes to the screen.
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import com.belvovio.propro.propro.adapter.TaskPoolAdapter;

public interface TaskPoolView {
    void start();
    void success(TaskPoolAdapter adapter);
    void empty();
    void failed(String msg);
    void failureToken(String msg);//token 验证失效
    void getTaskSuccess();//领取巡查任务成功
    void getTaskFailed(String msg);//领取失败或请检查网络连接
}
