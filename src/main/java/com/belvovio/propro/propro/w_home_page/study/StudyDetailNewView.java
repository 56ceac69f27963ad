/*
 * Callbacks the presenter uses to report the progress and results of loading the detail, loading
 * comments and posting a comment; every 403 response goes to failureToken.
 */
package com.belvovio.propro.propro.w_home_page.study;

import com.belvovio.propro.propro.adapter.StudyDetailWebInfoNewAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface StudyDetailNewView {
    void showDetail(String title, String createTime, String outerText, String content, List<BaseKeyValue> faceList);

    void showDetailFailed(String mess);

    void start();

    void failed(String mess);

    void empty();

    void success(StudyDetailWebInfoNewAdapter mStudyDetailWebInfoNewAdapter);

    void addSuccess(String s);

    void failureToken(String message);

    void addFailed(String message);
}
