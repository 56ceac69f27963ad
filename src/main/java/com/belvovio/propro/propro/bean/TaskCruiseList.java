/*
 * Holds one record of twenty String fields and one list of Strings, each with a plain getter and
 * setter. No field is validated, converted or derived from another, so a record can be partly
 * filled and any unset field reads as null. Paired fields such as task_category and
 * task_category_text are set independently, so the code that fills the record must keep them
 * consistent.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

public class TaskCruiseList {

    private String matter_id;
    private String code;
    private String task_category;
    private String task_category_text;
    private String community_id;
    private String matter_name;
    /**
     * Start and stop are separate Strings with no check that start comes before stop. Comparing
     * them as text gives time order only when both share one fixed-width format.
     */
    private String task_start;
    private String task_stop;
    private String create_time;
    private String task_title;
    private String create_by;
    private String matter_type_text;
    private String staff_name;
    private String logo;
    private String dept_name;
    private String location_name;
    /**
     * Three identifiers, matter_id, task_id and detail_id, are stored side by side and never
     * compared here, so the class does not ensure they refer to the same item.
     */
    private String task_id;
    private String detail_id;
    /**
     * Held as a String, not a boolean, so callers must compare exact text, and a null here is
     * distinct from any value that was set.
     */
    private String is_followed; // 标识是否关注
    /**
     * A single String with a generic name; the class puts no structure on it, so any parsing of
     * its contents happens in the caller.
     */
    private String data;
    /**
     * The setter keeps the passed list reference, not a copy, so the caller and this record share
     * one list. It stays null until set, so readers need a null check before iterating.
     */
    private List<String> img_list;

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

    public String getMatter_id() {
        return matter_id;
    }

    public void setMatter_id(String matter_id) {
        this.matter_id = matter_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTask_category() {
        return task_category;
    }

    public void setTask_category(String task_category) {
        this.task_category = task_category;
    }

    public String getTask_category_text() {
        return task_category_text;
    }

    public void setTask_category_text(String task_category_text) {
        this.task_category_text = task_category_text;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getMatter_name() {
        return matter_name;
    }

    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    public String getTask_start() {
        return task_start;
    }

    public void setTask_start(String task_start) {
        this.task_start = task_start;
    }

    public String getTask_stop() {
        return task_stop;
    }

    public void setTask_stop(String task_stop) {
        this.task_stop = task_stop;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getMatter_type_text() {
        return matter_type_text;
    }

    public void setMatter_type_text(String matter_type_text) {
        this.matter_type_text = matter_type_text;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
