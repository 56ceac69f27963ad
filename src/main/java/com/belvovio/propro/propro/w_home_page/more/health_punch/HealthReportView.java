/*
 * Callbacks through which HealthReportPresenter returns the community list, the three report
 * counts and their failures, plus a token failure on code 403 that both requests share.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface HealthReportView {

    void getCommunitySuccess(List<CommunityList> communityLists);
    void getCommunityFailed(String message);

    void getHealthReportNumSuccess(String abnormal,String normal,String nosubmit);
    void getHealthReportNumFailed(String message);

    void failureToken(String message);


}
