/*
 * Holds one member of a group together with a nested record of that member's user details. Both
 * the outer class and the nested GroupUserBean implement Serializable, so an instance can go
 * through Java serialization as long as its field values are serializable. The no-argument
 * constructor leaves every field null, and all accessors store and return values unchanged.
 */
package com.belvovio.propro.propro.bean;

import java.io.Serializable;

//成员
public class GroupMemberList implements Serializable {

	private String id;
	private String groupId;
	/**
	 * The outer objectId and groupUser's objectId are stored separately; nothing here keeps them
	 * equal.
	 */
	private String objectId;
	private String joinTime;
	/**
	 * Null until set; the getter returns the same reference, so changes to the returned bean
	 * change this member's data.
	 */
	private GroupUserBean groupUser;



	public GroupMemberList() {
		super();
	}

	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getJoinTime() {
		return joinTime;
	}
	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}
	public GroupUserBean getGroupUser() {
		return groupUser;
	}
	public void setGroupUser(GroupUserBean groupUser) {
		this.groupUser = groupUser;
	}


	/**
	 * Being static, it can be created without an outer GroupMemberList instance.
	 */
	public static class  GroupUserBean implements Serializable{

		private String createTime;
		private String imToken;
		/**
		 * A primitive, so it reads false until setInGroup(true) is called, and it can never be
		 * null.
		 */
		private boolean inGroup;
		private String mobile;
		private String objectId;
		private String objectName;
		private String organize;
		private String originId;
		private String portraitUri;
		private String tenantId;
		
		public String getObjectId() {
			return objectId;
		}
		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}
		public String getTenantId() {
			return tenantId;
		}
		public void setTenantId(String tenantId) {
			this.tenantId = tenantId;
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
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getImToken() {
			return imToken;
		}
		public void setImToken(String imToken) {
			this.imToken = imToken;
		}
		public boolean isInGroup() {
			return inGroup;
		}
		public void setInGroup(boolean inGroup) {
			this.inGroup = inGroup;
		}
		

	}

}
