package com.belvovio.propro.propro.w_office.cruise.task_pools;

import java.util.List;

public interface TaskDetailView {
    void start();

    void showDetail(String function, String code, String standard, String be_register, String pickup_taskable, String audit_desc,
                    String t1, String t2, String t3, String t4, String t5, String t6, List<String> imgs, String t7);

    void failed(String message);

    void failureToken(String message);
}
