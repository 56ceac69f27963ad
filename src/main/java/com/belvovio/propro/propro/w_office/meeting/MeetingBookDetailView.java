/*
 * Callbacks a meeting detail presenter uses to return loaded booking fields and the outcomes of
 * actions on a booking. Detail loads come in three shapes: myMeetingDetailSuccess carries the full
 * record with lists of ids, images and child items, meetingBookToDetailSuccess carries the fields
 * shown before booking, and meetingApprovePrepareDetailSuccess carries approval fields with a
 * single meeting_id. Failure callbacks take a message string. failureToken is separate, so a token
 * rejection can be handled apart from ordinary errors.
 */
package com.belvovio.propro.propro.w_office.meeting;

import com.belvovio.propro.propro.bean.MeetingBookListChild;

import java.util.List;

public interface MeetingBookDetailView {

    /**
     * Many neighbouring parameters are plain Strings, so callers must keep this exact order, since
     * the compiler cannot catch swapped values.
     */
    void myMeetingDetailSuccess(String title, String time, String start_time, String end_time, String address, String order_name, String people_num, List<String> joiner_list, String remake, String status, String order_time, String verify_people, String verify_date, List<String> images, List<String> meeting_ids, String order_id, List<MeetingBookListChild> item, String verify_phone, String verify_part);

    void myMeetingDetailFailed(String message);

    void doSuccess();

    void doFailed(String message);

    void doRefuse();

    void doEditFailed(String message);

    void doEditSuccess();

    void meetingBookToDetailSuccess(String title, String time, String start_time, String end_time, String address, String order_name, List<String> joiner_list, List<MeetingBookListChild> item);

    void meetingBookToDetailFailed(String message);

    void bookSuccess();

    void bookFailed(String message);

    void meetingApprovePrepareDetailSuccess(String title, String time, String start_time, String end_time, String address, String order_name, String people_num, List<String> joiner_list,
                                            String remake, String status, String order_time, String verify_people, String verify_date,
                                            List<String> images, String meeting_id);

    void meetingApprovePrepareDetailFailed(String message);

    void failureToken(String message);
}
