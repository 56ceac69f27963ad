/*
 * Callbacks that RepairSchedulePresenter invokes. Success methods get the presenter's own list for
 * communities, feedback channels or a category level. Failure methods get the server's or a fixed
 * message. failureToken receives any code 403.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface RepairScheduleView {
    void getCommunitySuccess(List<CommunityList> list);
    void getCommunityFailed(String message);
    void feedbackWaySuccess(List<BaseKeyValue> list);
    void feedbackWayFailed(String message);
    void chooseClassify1Success(List<BaseKeyValue> list);
    void chooseClassify2Success(List<BaseKeyValue> list);
    void chooseClassify3Success(List<BaseKeyValue> list);
    void chooseClassifyFailed(String message);
    void failureToken(String message);
}
