/*
 * Holds ten String fields behind plain getters and setters, with no validation or defaults, so
 * unset fields read as null.
 */
package com.belvovio.propro.propro.bean;

/**
 * 任务池列表
 */
public class TaskPoolList {

    private String id;
    private String matter_id;
    private String cycle_id;
    private String position_id;
    /**
     * Kept as text, so state checks compare exact strings, and nothing here restricts which values
     * it may take.
     */
    private String handle_state;
    private String create_time;
    private String task_title;
    private String rect_time;
    /**
     * Compared with create_time only as text, if at all; no check here keeps stop_time after it.
     */
    private String stop_time;
    /**
     * Unlike the int record_integral in MyIntegralList, this is a String, so adding up entries
     * needs Integer.parseInt. That call throws NumberFormatException on null, blank or non-numeric
     * text: "12" parses to 12, but "" fails.
     */
    private String integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatter_id() {
        return matter_id;
    }

    public void setMatter_id(String matter_id) {
        this.matter_id = matter_id;
    }

    public String getCycle_id() {
        return cycle_id;
    }

    public void setCycle_id(String cycle_id) {
        this.cycle_id = cycle_id;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public String getHandle_state() {
        return handle_state;
    }

    public void setHandle_state(String handle_state) {
        this.handle_state = handle_state;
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

    public String getRect_time() {
        return rect_time;
    }

    public void setRect_time(String rect_time) {
        this.rect_time = rect_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
