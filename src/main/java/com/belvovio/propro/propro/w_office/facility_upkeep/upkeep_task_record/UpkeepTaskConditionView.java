/*
 * Callback contract through which the presenter reports the community-list result: a list on
 * success, a message on failure, and a message when the token is rejected.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface UpkeepTaskConditionView {
    void getCommunitySuccess(List<CommunityList> mCommunityLists); //成功

    void getCommunityFailed(String error); //失败

    void failureToken(String error); //登录失效
}
