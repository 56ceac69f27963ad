/*
 * Mutable person record with name, createTime, guid and phone, each a String with a matching
 * getter and setter and null until set; createTime is held as the given text and not parsed into a
 * date.
 */
package com.belvovio.propro.community.bean;

/**
 * A person registered with the gate cloud (uni-ubi people search).
 */
public class GateMemberManageList {

    private String name;
    private String createTime;
    private String guid;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
