/*
 * Holds twelve String values for one record behind plain getters and setters; nothing is validated
 * or computed, so unset fields read as null. Status values and their text forms arrive as separate
 * fields and are stored exactly as given.
 */
package com.belvovio.propro.propro.bean;

public class UpkeepRecordDetail {

    private String id;
    /**
     * Set independently of task_state_text below, so updating one leaves the other stale unless
     * both are set.
     */
    private String task_state; // 完成状态
    private String task_state_text;
    private String remark;
    private String help_man;
    /**
     * A String rather than a boolean, so checks compare exact text; finish_text is likewise
     * separate and is not derived from it.
     */
    private String is_finish; // 是否完成
    private String finish_text;
    /**
     * before_img and after_img are each a single String with no format enforced, and an empty or
     * null value is stored as is.
     */
    private String before_img;
    private String after_img;
    private String create_time;
    private String staff_name;
    /**
     * Separate from staff_name; the two are stored independently and may differ, or both may be
     * null.
     */
    private String create_name;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_state() {
        return task_state;
    }

    public void setTask_state(String task_state) {
        this.task_state = task_state;
    }

    public String getTask_state_text() {
        return task_state_text;
    }

    public void setTask_state_text(String task_state_text) {
        this.task_state_text = task_state_text;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHelp_man() {
        return help_man;
    }

    public void setHelp_man(String help_man) {
        this.help_man = help_man;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getFinish_text() {
        return finish_text;
    }

    public void setFinish_text(String finish_text) {
        this.finish_text = finish_text;
    }

    public String getBefore_img() {
        return before_img;
    }

    public void setBefore_img(String before_img) {
        this.before_img = before_img;
    }

    public String getAfter_img() {
        return after_img;
    }

    public void setAfter_img(String after_img) {
        this.after_img = after_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }
}
