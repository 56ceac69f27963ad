/*
 * Callbacks for a detail screen: showDetailSuccess passes one record's fields as strings plus an
 * image list, and the two others pass only a message.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import java.util.List;

public interface MachineDetailView {

    void showDetailSuccess(String deptName, String projectName, String name, String place, String tel, String userName, String mobile, String createTime, String orderState, String state, String deviceName, String audio, String content, List<String> imgList);

    void showDetailFailed(String message);

    void failureToken(String message);

}
