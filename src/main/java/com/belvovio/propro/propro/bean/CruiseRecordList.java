/*
 * Holds one record of twelve string fields, task and location details plus the matter fields, each
 * with a getter and setter. The class has no logic and only the implicit no-argument constructor,
 * so fields stay null until set.
 */
package com.belvovio.propro.propro.bean;

/**
 * 巡航记录bean
 */

public class CruiseRecordList {

    /**
     * detail_id and task_id are separate keys; nothing in this class relates one to the other.
     */
    private String detail_id;
    private String task_id;
    private String location_name;//位置区域
    private String task_title;//任务标题
    private String community_id;//所属项目id
    /**
     * normal_state and normal_state_text are stored separately; nothing here keeps the text in
     * step with the state, so each must be set on its own.
     */
    private String normal_state;//事项状态
    private String normal_state_text;//事项状态文本

    private String matter_id;//事项id
    private String matter_code;//事项编号
    private String matter_name;//事项名字
    /**
     * create_time is a plain string; nothing here parses it or checks its format.
     */
    private String create_time;//事项立项时间
    /**
     * The matter type is held only as text; no separate type code field is declared here.
     */
    private String matter_type_text;//事项类型

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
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

    public String getMatter_id() {
        return matter_id;
    }

    public void setMatter_id(String matter_id) {
        this.matter_id = matter_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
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

    public String getMatter_code() {
        return matter_code;
    }

    public void setMatter_code(String matter_code) {
        this.matter_code = matter_code;
    }

    public String getMatter_name() {
        return matter_name;
    }

    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMatter_type_text() {
        return matter_type_text;
    }

    public void setMatter_type_text(String matter_type_text) {
        this.matter_type_text = matter_type_text;
    }
}
