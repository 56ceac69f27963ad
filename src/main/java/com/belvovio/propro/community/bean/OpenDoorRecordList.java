/*
 * Holds one door-opening record as three Strings, each with a getter and setter that store and
 * return the value unchanged.
 */
package com.belvovio.propro.community.bean;

public class OpenDoorRecordList {

    /**
     * openTime is kept as text; nothing here parses it.
     */
    private String openTime;
    private String lockName;
    private String openType;

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }
}
