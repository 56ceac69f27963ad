/*
 * Holds one check record's id, check time, project name, address and location result as text, each
 * stored and returned unchanged by its accessors.
 */
package com.belvovio.propro.propro.bean;

/**
 * 一条打卡记录
 */
public class SignNewList {

    private String id;
    /**
     * userCheckTime stays a string, so no time zone or format is applied here.
     */
    private String userCheckTime;
    private String checkProjectName;
    private String userAddress;
    /**
     * locationResult is raw text; the class does not reduce it to a pass or fail flag, so callers
     * interpret the string.
     */
    private String locationResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserCheckTime() {
        return userCheckTime;
    }

    public void setUserCheckTime(String userCheckTime) {
        this.userCheckTime = userCheckTime;
    }

    public String getCheckProjectName() {
        return checkProjectName;
    }

    public void setCheckProjectName(String checkProjectName) {
        this.checkProjectName = checkProjectName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getLocationResult() {
        return locationResult;
    }

    public void setLocationResult(String locationResult) {
        this.locationResult = locationResult;
    }
}
