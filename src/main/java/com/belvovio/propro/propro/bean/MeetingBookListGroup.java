/*
 * Holds one room's id, name, capacity and reservation time as text together with a list of child
 * bookings; the list is stored and returned by reference, so changes a caller makes to it show up
 * in this object too.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One meeting room of the booking grid with its booked slots.
 */
public class MeetingBookListGroup {

    private String id;
    private String meetingName;
    private String capacity;
    private String reserveTime;
    /**
     * Null until setMeetingBookListChildren is called, so callers iterating it must check for null
     * first.
     */
    private List<MeetingBookListChild> meetingBookListChildren;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public List<MeetingBookListChild> getMeetingBookListChildren() {
        return meetingBookListChildren;
    }

    public void setMeetingBookListChildren(List<MeetingBookListChild> meetingBookListChildren) {
        this.meetingBookListChildren = meetingBookListChildren;
    }
}
