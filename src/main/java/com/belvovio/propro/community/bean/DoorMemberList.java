/*
 * Mutable holder of one member's details, every field a String that is null until its setter runs.
 * The class only stores values: gender, userType, disableTag and gateLockIdStr are kept as raw
 * text and are never checked or converted here. Any meaning must be applied by the code that reads
 * them.
 */
package com.belvovio.propro.community.bean;

/**
 * A household member who may open doors (wyOwner/newMemberList.do).
 */
public class DoorMemberList {

    private String gender;
    private String name;
    private String userType;
    private String detailRoomNo;
    private String parentId;
    private String phone;
    private String disableTag;
    private String gateLockIdStr;
    private String oId;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDetailRoomNo() {
        return detailRoomNo;
    }

    public void setDetailRoomNo(String detailRoomNo) {
        this.detailRoomNo = detailRoomNo;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDisableTag() {
        return disableTag;
    }

    public void setDisableTag(String disableTag) {
        this.disableTag = disableTag;
    }

    public String getGateLockIdStr() {
        return gateLockIdStr;
    }

    public void setGateLockIdStr(String gateLockIdStr) {
        this.gateLockIdStr = gateLockIdStr;
    }

    /**
     * The accessors for oId are spelled getOId and setOId, capitalising both letters of the field
     * name.
     */
    public String getOId() {
        return oId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }
}
