/*
 * Holds one inspection record: who took it, when, its result and its images, together with
 * descriptive fields for the inspected device such as room, system, name, number, address, region,
 * state, image, id and key. Every field except work_img is a String, and the default constructor
 * leaves them all null. Accessors store and return values as given, without copying or validation.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

public class MaintenanceRecordList {

    private String id;          //巡检ID
    private String taker_name;
    private String work_time;      //巡检时间
    private String work_result;     //巡检结果
    /**
     * The list reference is stored and returned as is, so additions made by the caller after
     * setting, or to the list returned by the getter, change this record too.
     */
    private List<String> work_img;

    /**
     * The device fields below are independent of the inspection fields above; nothing fills or
     * checks them together.
     */
    private String room_id;
    private String system_id;
    private String name;
    private String number;
    private String install_address;
    private String service_region;
    private String state;
    /**
     * A single image string, kept apart from the work_img list; setting one does not affect the
     * other.
     */
    private String img;

    /**
     * Stored separately from id, which identifies the record itself.
     */
    private String device_id;
    private String device_key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaker_name() {
        return taker_name;
    }

    public void setTaker_name(String taker_name) {
        this.taker_name = taker_name;
    }

    public String getWork_result() {
        return work_result;
    }

    public void setWork_result(String work_result) {
        this.work_result = work_result;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getDevice_key() {
        return device_key;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }

    public String getSystem_id() {
        return system_id;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInstall_address() {
        return install_address;
    }

    public void setInstall_address(String install_address) {
        this.install_address = install_address;
    }

    public String getService_region() {
        return service_region;
    }

    public void setService_region(String service_region) {
        this.service_region = service_region;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    /**
     * Returns null if no list was ever set, so callers must check before iterating.
     */
    public List<String> getWork_img() {
        return work_img;
    }

    public void setWork_img(List<String> work_img) {
        this.work_img = work_img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
