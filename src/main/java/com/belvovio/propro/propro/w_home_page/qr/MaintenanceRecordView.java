/*
 * Callbacks the presenter uses to report device info, the open-order check, list loading states,
 * request failures and rejected tokens back to the screen.
 */
package com.belvovio.propro.propro.w_home_page.qr;

public interface MaintenanceRecordView {
    void successInfo(String address, String code, String manufacturer, String stock_time, String insurance_period);

    void failedInfo(String msg);

    void checkFailed(String msg);

    void start();

    void empty();

    void success();

    void failed(String errMsg);

    void checkOrder(Boolean exist, String id);//判断是否存在报修工单

    void failureToken(String errMsg);
}
