/*
 * Callbacks through which WorkOrderFinishPresenter reports submit and photo upload results.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import java.util.List;

public interface WorkOrderFinishView {
    void failed(String msg);

    void success(String msg);

    void failureToken(String msg);

    void uploadSuccess(List<String> urlList);

    void uploadFailed(String msg);
}
