/*
 * Plain holder of four strings copied in and out through setters and getters. Nothing is validated
 * or derived, so each value is null until its setter is called.
 */
package com.belvovio.propro.propro.bean;

/**
 * One device operation logged for a task.
 */
public class CheckOperationList {

    private String device_name;
    private String device_code;
    private String matter_name;
    /**
     * Kept as a string whatever it records, so any numeric reading of it is left to the caller.
     */
    private String result_value;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getMatter_name() {
        return matter_name;
    }

    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    public String getResult_value() {
        return result_value;
    }

    public void setResult_value(String result_value) {
        this.result_value = result_value;
    }
}
