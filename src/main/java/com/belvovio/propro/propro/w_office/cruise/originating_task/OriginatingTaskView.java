/*
 * Callbacks OriginatingTaskPresenter makes, one success and one failure per request type, plus
 * failureToken for a 403 from the list or submit call.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface OriginatingTaskView {
    void getCommunitySuccess(List<CommunityList> mCommunityLists);
    void getCommunityFailed(String msg);
    void tokenSuccess(String token, String bucketDomain);
    void tokenFailed(String msg);
    void submitSuccess();
    void submitFailed(String msg);
    void failureToken(String msg);
}
