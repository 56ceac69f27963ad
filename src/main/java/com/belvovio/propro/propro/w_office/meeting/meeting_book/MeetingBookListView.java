/*
 * Callbacks the date-list presenter uses to report its outcome: success with the parsed dates,
 * failed with a message, or failureToken on a 403 reply.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_book;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface MeetingBookListView {
    void start();

    void success(List<BaseKeyValue> prizeValues);

    void failed(String msg);

    void empty();

    void failureToken(String message);
}
