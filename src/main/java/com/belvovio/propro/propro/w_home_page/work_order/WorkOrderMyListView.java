/*
 * Callbacks a work order list screen receives from WorkOrderMyListPresenter while loading.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

public interface WorkOrderMyListView {
    void showDrawerLayout();

    void failed(String str);

    void success();

    void start();

    void empty();

    void failureToken(String msg);
}
