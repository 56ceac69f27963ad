/*
 * Mutable application record whose seven String fields are null until set. Field names are
 * snake_case, and the accessors keep that spelling, as in getCommunity_name and setTime_range.
 * state and time_range are stored as raw text, and this class neither checks nor splits them. Any
 * status mapping or start and end extraction is done by callers.
 */
package com.belvovio.propro.community.bean;

/**
 * 装修申请
 */
public class FitmentApplyList {
    private String community_name;
    private String door_number;
    private String state;
    private String area_desc;
    private String create_time;
    private String time_range;
    private String remark;

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getArea_desc() {
        return area_desc;
    }

    public void setArea_desc(String area_desc) {
        this.area_desc = area_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
