/*
 * Callbacks the presenter uses to move the list screen between loading, empty, content and error
 * states.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

/**
 * Description：设施巡检 -> 设施巡检查询 -> 设施巡检列表页
 */

public interface DeviceQueryListView {

    void start();

    void empty();

    void success();

    void failed(String s);

    void failureToken(String message);

}
