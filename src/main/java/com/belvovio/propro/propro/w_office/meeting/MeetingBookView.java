/*
 * Callbacks MeetingBookPresenter uses for the permission result with its two pending counts, the
 * red-dot flags, token rejection and failures.
 */
package com.belvovio.propro.propro.w_office.meeting;

public interface MeetingBookView {

    void success(Boolean result, String notPreparedCount, String notApprovedCount);

    void failureToken(String message);

    void redPointSuccess(Boolean approval, Boolean me);

    void redPointFailed(String message);

    void failed(String message);
}
