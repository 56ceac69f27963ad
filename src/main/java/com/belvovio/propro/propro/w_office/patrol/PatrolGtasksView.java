/*
 * Callbacks implemented by the daily patrol screen, which passes itself to its presenter. They
 * cover showing task details, switching between the start and running controls, reporting the end
 * result and drawing the track.
 */
package com.belvovio.propro.propro.w_office.patrol;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface PatrolGtasksView {

    /**
     * Receives the task's display name and its start time as text.
     */
    void showInitPatrolTask(String name,String startTime);

    //显示初始化数据布局
    void initDataVisibility();
    //隐藏初始化数据布局
    void initDataBtGone();

    //开始巡检，按钮隐藏显示
    void StartBtGone(String taskId, String point);
    //结束巡检，按钮隐藏显示
    void StartBtVisibility();
    // 结束巡检成功
    void endPatrolTask();
    // 结束巡检失败
    void endPatrolTaskFailed(String message);
    // 初始化地图
    void initMap(List<LatLng> lats);
}
