/*
 * Mutable record of six String fields, name, field, time, text, result and value, each null until
 * its setter runs. Both result and value are text, so any numeric reading or range comparison is
 * done by the caller, not here.
 */
package com.belvovio.propro.community.bean;

public class HealthInfoList {
    private String name;
    private String field;
    private String time;
    private String text;
    private String result;
    private String value;

    public HealthInfoList() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
