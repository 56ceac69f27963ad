/*
 * Holds one device's code, id, name and state as text, stored and returned unchanged by the
 * accessors; state is free text, not an enum, so callers compare strings.
 */
package com.belvovio.propro.propro.bean;

/**
 * 机房内的设备
 */
public class MachineDeviceInfoList {

    private String code;
    private String id;
    private String name;
    private String state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
