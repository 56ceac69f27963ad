/*
 * Callbacks the presenter uses to report a load: loading started, empty page, loaded adapter and
 * list, failure message, or code 403.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.propro.bean.StudyList;

import java.util.List;

public interface HealthHeadlinesListView {
    void start();

    void empty();

    void success(HealthHeadlinesAdapter mStudyListAdapter, List<StudyList> mStudyLists);


    void failed(String volleyError);

    void failureToken(String volleyError);
}
