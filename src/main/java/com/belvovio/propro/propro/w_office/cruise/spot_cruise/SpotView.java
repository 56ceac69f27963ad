/*
 * Callbacks through which SpotPresenter reports results: start, success, empty and failed for the
 * paged cruise list, failureToken for 403 replies, and success or failure pairs for the community
 * and function-department lists.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.propro.bean.WorkStandardList;

import java.util.List;

public interface SpotView {
    void start();

    void success(List<TaskCruiseList> data);

    void failed(String msg);
    void failureToken(String msg);

    /**
     * Called instead of success when a refresh returns zero rows.
     */
    void empty();

    //获取小区列表成功
    void getCommunitySuccess(List<CommunityList> data);
    //获取小区列表失败
    void getCommunityFailed(String msg);

    //获取职能部门列表成功
    void getFunctionDepartSuccess(List<WorkStandardList> data);
    //获取职能部门列表失败
    void getFunctionDepartFailed(String msg);
}
