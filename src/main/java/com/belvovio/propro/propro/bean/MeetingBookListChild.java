/*
 * Holds one record of twelve String values, each with a plain getter and setter and no other
 * logic, so an instance is filled one field at a time and read back unchanged. Nothing is
 * validated, converted or defaulted: a field that was never set reads as null, and setting a field
 * twice keeps only the last value.
 */
package com.belvovio.propro.propro.bean;

public class MeetingBookListChild {

    private String meetingId;
    private String reserveTime;
    private String meetingTime;
    private String staffId;
    private String staffName;
    private String meetingTheme;
    /**
     * Stored as text, not as a number, so any count or arithmetic on it needs a parse by the
     * caller, and a non-numeric value fails only at that point.
     */
    private String timeNum;
    private String type;
    private String meetingNames;
    private String meetingRoomName;
    /**
     * Also text, so comparing two values as strings puts "10" before "9"; parse them before
     * comparing sizes.
     */
    private String meetingMaxNum;
    private String applyId;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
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

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }

    public String getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(String timeNum) {
        this.timeNum = timeNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeetingNames() {
        return meetingNames;
    }

    public void setMeetingNames(String meetingNames) {
        this.meetingNames = meetingNames;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public String getMeetingMaxNum() {
        return meetingMaxNum;
    }

    public void setMeetingMaxNum(String meetingMaxNum) {
        this.meetingMaxNum = meetingMaxNum;
    }

    public String getApplyId() {
        return applyId;
    }

    /**
     * Stored as given, with no check against meetingId or staffId, so these identifiers can
     * disagree without any error here.
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
