/*
 * Immutable record built through the constructor, with getters for type, place and time only; id
 * and user_id are kept but cannot be read back.
 */
package com.belvovio.propro.propro.bean;

/**
 * 旧版考勤统计的一条记录
 */
public class SignStatistics {

    private String attendance_type;
    private String clock_place;
    private String clock_time;
    private String id;
    private String user_id;

    /**
     * The parameter order id, user_id, attendance_type, clock_time, clock_place differs from the
     * field declaration order, so callers must follow this signature.
     */
    public SignStatistics(String id, String user_id, String attendance_type, String clock_time, String clock_place) {
        this.id = id;
        this.user_id = user_id;
        this.attendance_type = attendance_type;
        this.clock_time = clock_time;
        this.clock_place = clock_place;
    }

    public String getAttendance_type() {
        return attendance_type;
    }

    public String getClock_place() {
        return clock_place;
    }

    public String getClock_time() {
        return clock_time;
    }
}
