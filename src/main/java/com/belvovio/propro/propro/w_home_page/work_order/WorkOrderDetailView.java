/*
 * Callbacks through which the detail presenter hands progress, details, pictures and failures to
 * the screen.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import java.util.List;

public interface WorkOrderDetailView {
    void success(List<String> imgList);

    void failed(String msg);

    void showDetail(String audio, String taker_id, String status);

    void failureToken(String msg);

    public void showPb();
}
