/*
 * Callbacks the location request reports through: a parsed list, a failure message, or a token
 * failure message.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface CruiseRecordTermView {
    void getCommunitySuccess(List<CommunityList> mCommunityLists);

    void getCommunityFailed(String msg);

    void failureToken(String msg);
}
