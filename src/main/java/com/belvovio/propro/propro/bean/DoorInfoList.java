/*
 * Holds one door lock's configuration and status, mostly as strings, plus three untyped Object
 * fields and a wildcard list that the class stores without inspecting. Accessors store and return
 * values unchanged, and the no-argument constructor leaves references null and booleans false.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

public class DoorInfoList {


	private String lockId;
	private String devCode;
	private String lockName;		//门锁别名
	private String wifiName;
	private String wifiPsw;
	private String btName;
	private String btPsw;
	private String sSn;
	private String actPsw;
	private String actDt;
	private String actor;

	private String doorNum;
	private String lockState;
	/**
	 * Any object may be stored here; readers must know its real type and cast it, and a wrong cast
	 * fails only at the caller.
	 */
	private Object tempAuth;		//用于展示 临时授权
	private Object user;
	private Object cameraList;		//摄像头列表
	private String deviceType;
	/**
	 * Two independent flags that both default to false: isIsActivate and setIsActivate work on
	 * isActivate, isActivated and setActivated work on activated, and setting one never changes
	 * the other.
	 */
	private boolean isActivate;
	private boolean activated;
	private String uId;
	/**
	 * Because the element type is a wildcard, callers can read elements only as Object and cannot
	 * add anything but null through this reference.
	 */
	private List<?> openTime;		//用于展示 开门次数

	public DoorInfoList() {
		super();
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
	 * With the second letter capitalised, JavaBeans introspection names this property SSn rather
	 * than sSn, since names whose first two letters are uppercase are left as they are.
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
	public Object getCameraList() {
		return cameraList;
	}
	public void setCameraList(Object cameraList) {
		this.cameraList = cameraList;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public boolean isIsActivate() {
		return isActivate;
	}
	public void setIsActivate(boolean isActivate) {
		this.isActivate = isActivate;
	}
	public boolean isActivated() {
		return activated;
	}
	public void setActivated(boolean activated) {
		this.activated = activated;
	}
	/**
	 * By the same JavaBeans rule as getSSn, this property is introspected as UId.
	 */
	public String getUId() {
		return uId;
	}
	public void setUId(String uId) {
		this.uId = uId;
	}
	/**
	 * Returns the same list reference that was set, so changes made through it by the caller show
	 * up here.
	 */
	public List<?> getOpenTime() {
		return openTime;
	}
	public void setOpenTime(List<?> openTime) {
		this.openTime = openTime;
	}
}
