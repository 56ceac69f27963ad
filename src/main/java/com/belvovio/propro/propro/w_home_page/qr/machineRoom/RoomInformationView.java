/*
 * Callbacks through which RoomInformationPresenter reports a loaded room, a failed load, or a
 * rejected token (server code 403).
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import com.belvovio.propro.propro.bean.MachineDeviceInfoList;

import java.util.List;

/**
 * Description 机房信息view接口
 */
public interface RoomInformationView {

    void showDetailSuccess(String deptName, String projectName, String name, String place, String phone, List<MachineDeviceInfoList> machineDeviceInfoList);

    void showDetailFailed(String msg);

    void failureToken(String msg);
}
