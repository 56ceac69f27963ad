/*
 * Holds eight strings for one record, each stored and returned unchanged by its accessors. There
 * is only the default constructor, so every field is null until its setter runs.
 */
package com.belvovio.propro.propro.bean;

/**
 * 设备的维修工单记录
 */
public class InspectDetailRecordList {

    private String apply_type;
    private String content;
    /**
     * Kept as raw text with no date parsing, so comparing or formatting it is up to the caller.
     */
    private String create_time;
    private String id;
    private String location;
    /**
     * A state code stored as a string; nothing restricts it to known values or maps it to display
     * text.
     */
    private String order_state;
    private String project_name;
    private String taker_name;

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTaker_name() {
        return taker_name;
    }

    public void setTaker_name(String taker_name) {
        this.taker_name = taker_name;
    }
}
