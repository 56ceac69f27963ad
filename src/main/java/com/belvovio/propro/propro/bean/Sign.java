/*
 * Holds one clock record's type, place, time and user id as text; all four have setters but
 * user_id has no getter, so only the first three can be read back.
 */
package com.belvovio.propro.propro.bean;

/**
 * 旧版考勤记录
 */
public class Sign {

    private String attendance_type;
    private String clock_place;
    /**
     * clock_time is neither parsed nor validated here.
     */
    private String clock_time;
    private String user_id;

    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public String getClock_place() {
        return clock_place;
    }

    public void setClock_place(String clock_place) {
        this.clock_place = clock_place;
    }

    public String getClock_time() {
        return clock_time;
    }

    public void setClock_time(String clock_time) {
        this.clock_time = clock_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
