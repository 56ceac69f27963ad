/*
 * Callbacks the presenter uses to report loading, empty, loaded, failed and rejected-token states.
 */
package com.belvovio.propro.propro.w_office.meeting.my_meeting;

/**
 * 项目：ProPro
 * 描述：我的会议
 */

public interface MyMeetingView {

    void start();

    void empty();

    void success();

    void failed(String errorStr);

    void failureToken(String str);
}
