/*
 * Holds one handling record of a cruise task as plain fields with no logic. Several coded values
 * (detail type, handling flag, task state, check result) each have a matching *_text field. The
 * two are set independently, so nothing here keeps a code and its text in step. Dates, names and
 * remarks are strings passed through untouched.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One handling record of a cruise task.
 */
public class TaskDisposeRecord {

    private String id;
    private String detail_type;
    private String detail_type_text;
    private String is_handle;
    private String is_handle_text;
    private String task_state;
    private String task_state_text;
    private String check_result;
    private String check_result_text;
    private String remark;
    /**
     * A string, so the time is neither parsed nor ordered here.
     */
    private String create_time;
    private String staff_name;
    /**
     * The setter stores the caller's list reference and getImgs hands back that same reference.
     * Changes either side makes to the list after setImgs therefore show in this record, and null
     * is stored as given.
     */
    private List<String> imgs;

    public void setId(String id) {
        this.id = id;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public void setDetail_type_text(String detail_type_text) {
        this.detail_type_text = detail_type_text;
    }

    public void setIs_handle(String is_handle) {
        this.is_handle = is_handle;
    }

    public String getIs_handle_text() {
        return is_handle_text;
    }

    public void setIs_handle_text(String is_handle_text) {
        this.is_handle_text = is_handle_text;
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

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public String getCheck_result_text() {
        return check_result_text;
    }

    public void setCheck_result_text(String check_result_text) {
        this.check_result_text = check_result_text;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
