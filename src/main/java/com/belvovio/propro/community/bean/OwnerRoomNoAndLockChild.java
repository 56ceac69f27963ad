/*
 * Holds one lock entry whose first fourteen fields share their names with those of
 * DoorAccessControlGridList but are all Strings, plus an activated flag. Each field has a getter
 * and setter that store and return the value unchanged.
 */
package com.belvovio.propro.community.bean;

public class OwnerRoomNoAndLockChild {

    private String lockId;
    private String devCode;
    private String lockName;
    private String wifiName;
    private String wifiPsw;
    private String btName;
    private String btPsw;
    private String sSn;
    private String actPsw;
    private String actDt;
    private String actor;
    private String uId;
    /**
     * doorNum and lockState are Strings here, unlike the ints in DoorAccessControlGridList, so an
     * unset value reads as null rather than 0.
     */
    private String doorNum;
    private String lockState;
    /**
     * activated reads as false until set; its accessors come first in the class but work like the
     * others.
     */
    private boolean activated;

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPsw() {
        return wifiPsw;
    }

    public void setWifiPsw(String wifiPsw) {
        this.wifiPsw = wifiPsw;
    }

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getBtPsw() {
        return btPsw;
    }

    public void setBtPsw(String btPsw) {
        this.btPsw = btPsw;
    }

    /**
     * getSSn and getUId keep the field names' casing, so sSn and uId appear as SSn and UId in the
     * accessor names.
     */
    public String getSSn() {
        return sSn;
    }

    public void setSSn(String sSn) {
        this.sSn = sSn;
    }

    public String getActPsw() {
        return actPsw;
    }

    public void setActPsw(String actPsw) {
        this.actPsw = actPsw;
    }

    public String getActDt() {
        return actDt;
    }

    public void setActDt(String actDt) {
        this.actDt = actDt;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }
}
