/*
 * Callbacks the presenter uses to report each request's outcome: success with the parsed list,
 * failure with a message, or a token failure for status 403.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.WorkStandardList;

import java.util.List;

public interface RecordsSearchView {

    void getCommunitySuccess(List<CommunityList> list);
    void getCommunityFailed(String msg);

    void getFunctionDepartSuccess(List<WorkStandardList> list);
    void getFunctionDepartFailed(String msg);

    void failureToken(String msg);
}
