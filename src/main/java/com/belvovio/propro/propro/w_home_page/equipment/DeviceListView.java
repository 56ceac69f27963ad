/*
 * Callbacks through which DeviceListPresenter reports loading, empty, success, failure and
 * token-failure states.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

/**
 * @Description: 设备列表
 * @TODO: View设备列表
 */

public interface DeviceListView {

    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);

}
