/*
 * Mutable face-photo record with six String fields, all null until set. createTime, guid,
 * personGuid and faceUrl have both a getter and a setter, while userGuid and type have setters
 * only and cannot be read back through this class. createTime stays as the given text and is not
 * parsed.
 */
package com.belvovio.propro.community.bean;

/**
 * A face photo registered with the gate cloud (uface person faces).
 */
public class GateFaceMemberList {

    private String userGuid;
    private String createTime;
    private String guid;
    private String personGuid;
    private String faceUrl;
    private String type;

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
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

    public String getPersonGuid() {
        return personGuid;
    }

    public void setPersonGuid(String personGuid) {
        this.personGuid = personGuid;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
