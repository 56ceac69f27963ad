/*
 * Callbacks through which the meeting approval presenter reports a list request's progress and
 * outcome.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

public interface MeetingManageApproveView {
    void start();

    void empty();

    void success();

    void failed(String msg);

    void failureToken(String toastMsg);
}
