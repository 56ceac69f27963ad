/*
 * Callbacks StudyListPresenter uses to report the start of loading, a filled page with its
 * adapter, an empty result, a token rejection or another failure.
 */
package com.belvovio.propro.propro.w_home_page.study;

import com.belvovio.propro.propro.adapter.StudyNewAdapter;
import com.belvovio.propro.propro.bean.StudyList;

import java.util.List;

public interface StudyListView {
    public void start();
    public void success(StudyNewAdapter mAdapter, List<StudyList> mLists);
    public void failed(String msg);
    public void failureToken(String msg);
    public void empty();
}
