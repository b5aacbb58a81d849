/*
 * Holds the cloud user that CloudMessageManager.getUserInfo parses from the config, filling all
 * four fields through the setters, and only when userId and onceToken are non-empty.
 */
package com.c3733.sdk.core.message.model;

public final class UserInfo {

	private String userId;
	private String onceToken;
	private String userName;
	private String userIcon;
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getOnceToken() {
		return onceToken;
	}
	
	public void setOnceToken(String onceToken) {
		this.onceToken = onceToken;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
}
