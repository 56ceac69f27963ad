/*
 * Holds six String values behind plain getters and setters with no checks, so any field left unset
 * reads as null.
 */
package com.belvovio.propro.propro.bean;

public class SpotCruiseCheckList {

    private String level_id;
    /**
     * Kept as text rather than a boolean or enum, so callers compare exact string values, and
     * nothing here rejects an unexpected one.
     */
    private String check_state;
    private String title;
    private String check_staff;
    /**
     * A String, not a date type; sorting records by it as text matches time order only if every
     * value uses the same fixed-width format.
     */
    private String check_time;
    private String check_remark;

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getCheck_state() {
        return check_state;
    }

    public void setCheck_state(String check_state) {
        this.check_state = check_state;
    }

    public String getCheck_staff() {
        return check_staff;
    }

    public void setCheck_staff(String check_staff) {
        this.check_staff = check_staff;
    }

    public String getCheck_remark() {
        return check_remark;
    }

    public void setCheck_remark(String check_remark) {
        this.check_remark = check_remark;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
