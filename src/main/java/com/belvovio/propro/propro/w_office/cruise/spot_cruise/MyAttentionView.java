/*
 * Callbacks through which the presenter reports the followed-item list's state (start, success,
 * empty, failed), a rejected token, and the results of the community and functional-department
 * list requests.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.WorkStandardList;

import java.util.List;

public interface MyAttentionView {

    void start();

    void success();

    void empty();

    void failed(final String msg);

    void failureToken(final String msg);

    void getCommunitySuccess(List<CommunityList> communityLists);

    void getCommunityFailed(String msg);

    void getFunctionDepartSuccess(List<WorkStandardList> mWorkStandardLists);

    void getFunctionDepartFailed(String msg);

}
