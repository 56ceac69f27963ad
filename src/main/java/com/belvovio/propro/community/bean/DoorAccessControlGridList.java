/*
 * Plain holder for one lock entry: private fields of String, int, boolean and Object type, each
 * with a getter and setter that store and return the value unchanged. No method reads another
 * field, so there is no shared state or call order to keep.
 */
package com.belvovio.propro.community.bean;

public class DoorAccessControlGridList {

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
     * doorNum and lockState are ints here and read as 0 until set. OwnerRoomNoAndLockChild keeps
     * the same names as Strings, so moving values between the two needs parsing or formatting.
     */
    private int doorNum;
    private int lockState;
    private String openTime;
    /**
     * tempAuth and user are typed Object, so callers must check and cast whatever was stored
     * before using it.
     */
    private Object tempAuth;
    private Object user;
    /**
     * activated reads as false until setActivated is called.
     */
    private boolean activated;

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
     * The accessor names capitalize the field name as it stands, so sSn is reached through getSSn
     * and setSSn, and uId through getUId and setUId.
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

    public int getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(int doorNum) {
        this.doorNum = doorNum;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public Object getTempAuth() {
        return tempAuth;
    }

    public void setTempAuth(Object tempAuth) {
        this.tempAuth = tempAuth;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
