/*
 * Callbacks for a task detail screen: start, then either showDetail with every field as text plus
 * a list of image strings, or one of two error callbacks (failure, expired token).
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import java.util.List;

public interface TaskDetailView {
    void start();

    void showDetail(String function, String code, String depart, String uploadTime, String cycle, String rectTime,
                    String imgNum, String bearPerson, String patrolTime, String handleTime, String operStandard, String imgKeypoint, List<String> imgs, String remark);

    void failed(String message);

    void failureToken(String message);
}
