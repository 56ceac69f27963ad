/*
 * Holds one booking as seven text values: apply id, room name, theme, reservation and meeting
 * times and two status values, each set and read through plain accessors.
 */
package com.belvovio.propro.propro.bean;

/**
 * One meeting booking in the my-meeting and meeting-manage lists.
 */
public class MeetingManageList {

    private String applyId;
    private String meetingName;
    private String meetingTheme;
    private String reserveTime;
    /**
     * reserveTime and meetingTime are both free-form strings; nothing here parses them or checks
     * that one comes before the other.
     */
    private String meetingTime;
    /**
     * meetingStatus and scheduledStatus are independent; the class keeps no rule tying one to the
     * other, and neither is limited to fixed values.
     */
    private String meetingStatus;
    private String scheduledStatus;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getScheduledStatus() {
        return scheduledStatus;
    }

    public void setScheduledStatus(String scheduledStatus) {
        this.scheduledStatus = scheduledStatus;
    }
}
