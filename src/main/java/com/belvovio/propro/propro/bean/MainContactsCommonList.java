/*
 * Holds one conversation entry: a session id, the time of its last message, and a nested record of
 * the other user. With no explicit constructors, all fields start null and are filled only through
 * setters.
 */
package com.belvovio.propro.propro.bean;

public class MainContactsCommonList {

	private String sessionId;
	/**
	 * Kept as text, so sorting entries by this value compares characters rather than times.
	 */
	private String lastMsgTime;
	/**
	 * Null until set; the getter returns the same instance that was stored.
	 */
	private TargetUserBean targetUser;
	
	

	public String getSessionId() {
		return sessionId;
	}



	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}



	public String getLastMsgTime() {
		return lastMsgTime;
	}



	public void setLastMsgTime(String lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}



	public TargetUserBean getTargetUser() {
		return targetUser;
	}



	public void setTargetUser(TargetUserBean targetUser) {
		this.targetUser = targetUser;
	}



	/**
	 * A static nested holder with its own fields. Unlike GroupUserBean, it does not implement
	 * Serializable.
	 */
	public static class  TargetUserBean{

		private String objectId;
		private String originId;
		private String objectName;
		private String portraitUri;
		private String mobile;
		private String organize;


		public String getObjectId() {
			return objectId;
		}
		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}
		public String getOriginId() {
			return originId;
		}
		public void setOriginId(String originId) {
			this.originId = originId;
		}
		public String getObjectName() {
			return objectName;
		}
		public void setObjectName(String objectName) {
			this.objectName = objectName;
		}
		public String getPortraitUri() {
			return portraitUri;
		}
		public void setPortraitUri(String portraitUri) {
			this.portraitUri = portraitUri;
		}
		public String getMobile() {
			return mobile;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public String getOrganize() {
			return organize;
		}
		public void setOrganize(String organize) {
			this.organize = organize;
		}
		
	}

}
