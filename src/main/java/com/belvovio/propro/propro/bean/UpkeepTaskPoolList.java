/*
 * Holds one upkeep task and the device it concerns as ten string fields with matching getters and
 * setters. No field is validated or derived from another, so a task may hold any mix of nulls and
 * values.
 */
package com.belvovio.propro.propro.bean;

/**
 * One upkeep task.
 */
public class UpkeepTaskPoolList {

    private String id;
    private String maintain_code;
    /**
     * Start and stop dates are separate strings that are not parsed or compared. Nothing here
     * ensures start_date comes before stop_date, so callers that rely on that order must check it
     * themselves.
     */
    private String start_date;
    private String stop_date;
    private String device_position;
    private String device_name;
    private String device_serial;
    private String task_name;
    /**
     * Stored apart from device_serial and device_name; setting one leaves the others as they were.
     */
    private String device_code;
    private String system_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaintain_code() {
        return maintain_code;
    }

    public void setMaintain_code(String maintain_code) {
        this.maintain_code = maintain_code;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStop_date() {
        return stop_date;
    }

    public void setStop_date(String stop_date) {
        this.stop_date = stop_date;
    }

    public String getDevice_position() {
        return device_position;
    }

    public void setDevice_position(String device_position) {
        this.device_position = device_position;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_serial() {
        return device_serial;
    }

    public void setDevice_serial(String device_serial) {
        this.device_serial = device_serial;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }
}
