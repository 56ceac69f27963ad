/*
 * Callbacks through which VoteListDetailPresenter reports to the detail screen. It delivers the
 * parsed vote and its options on success, a message when loading or submitting fails, and a bare
 * call after a vote is accepted. failureToken is called when the server answers with code 403.
 */
package com.belvovio.propro.community.f_home_page.vote;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface VoteListDetailView {
    void showDetailSuccess(String title,
                           String author,
                           String content,
                           String startTime,
                           String endTime,
                           List<BaseKeyValue> baseKeyValues,
                           int num,
                           String questionAnswer,
                           int votingState,
                           int votingSettings,
                           int votingStatus,
                           int votesMaximum);

    void showDetailFailed(String msg);

    void submitSuccess();

    void submitFailed(String msg);

    void failureToken(String msg);
}
