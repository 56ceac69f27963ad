/*
 * Holds one work order's id, state text, order code, contact name and mobile, location, channel
 * name and creation time, all as text set and read through plain accessors.
 */
package com.belvovio.propro.propro.bean;

/**
 * One work order of the dispatch list (/app-wgb/gongdan/list).
 */
public class RepairScheduleList {

    private String id;
    /**
     * The state is available only as this text; the class holds no separate numeric state field.
     */
    private String order_state_text;
    private String order_code;
    private String contact_name;
    /**
     * contact_mobile is a String, so leading zeros or a plus sign survive where a number type
     * would drop them.
     */
    private String contact_mobile;
    private String location;
    private String channel_name;
    /**
     * create_time is not parsed; ordering orders by time needs the caller to parse or compare the
     * string form.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_state_text() {
        return order_state_text;
    }

    public void setOrder_state_text(String order_state_text) {
        this.order_state_text = order_state_text;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
