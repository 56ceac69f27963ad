/*
 * Callbacks through which the presenter returns meal and article results, failures, empty and
 * loading states to the screen.
 */
package com.belvovio.propro.leader.l_service;

import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.StudyList;

import java.util.List;

public interface MainServiceView {
    public void success(List<BaseKeyValue> mBreakfast, List<BaseKeyValue> mLunch, List<BaseKeyValue> mDinner, String mobile);

    public void failed(String message);

    public void healthSuccess(HealthHeadlinesAdapter mHealthHeadlinesAdapter, List<StudyList> mStudyList);

    public void healthFailed(String message);

    public void empty();

    public void start();

    /**
     * Called when the server answers with code "403", passing its message, for both meal and
     * article requests.
     */
    public void failureToken(String message);
}
