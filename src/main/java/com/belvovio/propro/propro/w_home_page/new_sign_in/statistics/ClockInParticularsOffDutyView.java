/*
 * Callbacks through which ClockInParticularsOffDutyPresenter reports project-list and record-list
 * results to the screen showing them.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface ClockInParticularsOffDutyView {
    void getCommunitySuccess(List<CommunityList> communityLists);

    void getCommunityFailed(String message);

    void success();

    void failed(String message);

    void start();

    void empty();

    void failureToken(String message);
}
