/*
 * Callbacks through which ButtomListPresenter reports a list load's start, result, empty result,
 * failure or rejected token to its screen.
 */
package com.belvovio.propro.community.f_home_page.buttonList;

import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.propro.bean.StudyList;

import java.util.List;

public interface ButtomListView {
    void success(HealthHeadlinesAdapter adapter, List<StudyList> list);

    void failed(String msg);

    void start();

    void empty();

    void failureToken(String message);
}
