/*
 * Callbacks that receive the meeting counts, a plain failure message or an expired-token message.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

public interface MeetingManageView {
    void failed(String msg);

    void success(String notPreparedCount, String notApprovedCount);

    void failureToken(String msg);
}
