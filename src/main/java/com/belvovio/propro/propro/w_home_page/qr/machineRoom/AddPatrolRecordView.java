package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface AddPatrolRecordView {
    /**
     * 详情请求成功
     * @param roomId
     * @param deptName
     * @param projectName
     * @param roomName
     * @param place
     * @param deviceInfoList
     */
    void showDetailSuccess(String roomId, String deptName, String projectName, String roomName, String place, List<BaseKeyValue> deviceInfoList);

    /**
     * 详情请求失败
     * @param message
     */
    void showDetailFailed(String message);

    /**
     * 图片上传成功
     * @param images
     * @param type
     */
    void uploadSuccess(List<String> images, int type);

    /**
     * 图片上传失败
     * @param message
     */
    void uploadFailed(String message);

    /**
     * 语音上传成功
     * @param audio
     * @param data
     */
    void uploadSoundSuccess(List<String> audio, String data);

    /**
     * 语音上传失败
     * @param message
     */
    void uploadSoundFailed(String message);

    /**
     * 巡检数据提交成功
     * @param message
     */
    void success(String message);

    /**
     * 失败
     * @param message
     */
    void failed(String message);

    /**
     * token过期
     * @param message
     */
    void failureToken(String message);
}
