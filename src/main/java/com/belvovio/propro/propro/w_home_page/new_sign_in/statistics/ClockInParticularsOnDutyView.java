/*
 * Declares the callbacks the presenter uses to report project-list results, record-list loading
 * states and token failures back to the screen.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface ClockInParticularsOnDutyView {
    void getCommunitySuccess(List<CommunityList> communityLists);

    void getCommunityFailed(String msg);

    void success();

    void failed(String msg);

    void start();

    void empty();

    void failureToken(String msg);
}
