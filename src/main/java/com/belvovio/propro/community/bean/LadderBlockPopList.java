/*
 * Holds one record of fifteen fields, fourteen Strings and one Object, with a getter and setter
 * for each; values are stored and returned unchanged.
 */
package com.belvovio.propro.community.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. No
 * serialVersionUID is declared, so the default one computed from the class shape is used, and
 * adding, removing or retyping fields breaks reading data written with the old shape.
 */
public class LadderBlockPopList implements Serializable {

    private String unit_uid;
    private String block_id;
    private String community_id;
    private String unit_id;
    private String status;
    private String type;
    private String name;
    private String unit_type;
    private String auth_secret;
    private String face_support;
    /**
     * face_support, ble_support and the limit and time fields below are Strings, so no parsing,
     * range check or default applies here.
     */
    private String ble_support;
    private String door_limit;
    private String guest_time;
    private String valid_time;
    /**
     * park_type is Object, so callers must cast it to use it. Serializing an instance throws
     * NotSerializableException if the stored value is not itself serializable.
     */
    private Object park_type;

    public String getUnit_uid() {
        return unit_uid;
    }

    public void setUnit_uid(String unit_uid) {
        this.unit_uid = unit_uid;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public String getAuth_secret() {
        return auth_secret;
    }

    public void setAuth_secret(String auth_secret) {
        this.auth_secret = auth_secret;
    }

    public String getFace_support() {
        return face_support;
    }

    public void setFace_support(String face_support) {
        this.face_support = face_support;
    }

    public String getBle_support() {
        return ble_support;
    }

    public void setBle_support(String ble_support) {
        this.ble_support = ble_support;
    }

    public String getDoor_limit() {
        return door_limit;
    }

    public void setDoor_limit(String door_limit) {
        this.door_limit = door_limit;
    }

    public String getGuest_time() {
        return guest_time;
    }

    public void setGuest_time(String guest_time) {
        this.guest_time = guest_time;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public Object getPark_type() {
        return park_type;
    }

    public void setPark_type(Object park_type) {
        this.park_type = park_type;
    }
}
