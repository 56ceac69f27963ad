/*
 * Callbacks that WriteWorkReportDetailPresenter calls when its asynchronous requests finish. There
 * is a success and a failure method per operation, plus failureToken, which every presenter
 * request uses when the server answers with code 403.
 */
package com.belvovio.propro.propro.w_office.work_report;

import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;

import java.util.List;

public interface WriteWorkReportDetailView {
    void submitSuccess();

    void submitFailed(String message);

    /**
     * The presenter passes its lists without copying them. azAddressBooks and ustatus share
     * indexes, one status per member.
     */
    void showDetailSuccess(String createBy, String workCompletion, String workNoCompletion,
                           String uncompletedReason, String thisWeekSummary, String nextWeekPlan,
                           String itemProblems, List<String> imgUrl, List<AZAddressBook> azAddressBooks,
                           List<String> ustatus,
                           List<DailyWorkReportRecordCommentReplyList> dailyWorkReportRecordCommentReplyLists);

    void showDetailFailed(String message);

    void showLeaderInfoSuccess(List<AZAddressBook> azAddressBooks);

    void showLeaderInfoFailed(String message);

    void failureToken(String message);

    void uploadSuccess(List<String> imgs);

    void uploadFailed(String message);

    void saveSuccess(String message);

    void saveFailed(String message);

    /**
     * Unlike showDetailSuccess, this callback gets no images or member statuses, and it is not
     * called when the server has no draft.
     */
    void getSaveSuccess(String workCompletion, String workNoCompletion, String uncompletedReason,
                        String thisWeekSummary, String nextWeekPlan, String itemProblems, List<AZAddressBook> azAddressBooks);

    void getSaveFailed(String message);

    void addCommentSuccess(String message);

    void addCommentFailed(String message);

    void addReplySuccess(String message);

    void addReplyFailed(String message);
}
