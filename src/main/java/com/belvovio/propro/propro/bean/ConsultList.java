/*
 * Holds nine strings for one list row, set and read through plain accessors with no checks; every
 * value is null until its setter runs.
 */
package com.belvovio.propro.propro.bean;

/**
 * One circulated task to read.
 */
public class ConsultList {

    private String id;
    private String community_name;
    /**
     * A flag kept as a string rather than a boolean, so callers compare its text; they must also
     * handle null, which is its value before the setter runs.
     */
    private String is_read;
    private String create_time;
    /**
     * normal_state and normal_state_text are stored independently and setting one does not update
     * the other, so a caller that changes the state must also supply the matching text.
     */
    private String normal_state;
    private String normal_state_text;
    private String task_state;
    private String location_name;
    private String task_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNormal_state() {
        return normal_state;
    }

    public void setNormal_state(String normal_state) {
        this.normal_state = normal_state;
    }

    public String getNormal_state_text() {
        return normal_state_text;
    }

    public void setNormal_state_text(String normal_state_text) {
        this.normal_state_text = normal_state_text;
    }

    public void setTask_state(String task_state) {
        this.task_state = task_state;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
