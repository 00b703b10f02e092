/*
 * Holds a User, a TokenEntity and three strings from one response; each field is read and written
 * as given.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.TokenEntity;
import com.xh.repository.entity.User;

public class DataUserEntity {

	private User user;
	/**
	 * lastLoginTime and memTime are kept as strings, so no date parsing or validation happens in
	 * this class, and any comparison of them needs parsing elsewhere.
	 */
	private String lastLoginTime;
	private String memTime;
	private String msgCode;
	
	/**
	 * userLoginToken is separate from user; setting one does not fill the other.
	 */
	private TokenEntity userLoginToken;
	
	public TokenEntity getUserLoginToken() {
		return userLoginToken;
	}
	public void setUserLoginToken(TokenEntity userLoginToken) {
		this.userLoginToken = userLoginToken;
	}
	
	public String getMsgCode() {
		return msgCode;
	}
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}
	public String getMemTime() {
		return memTime;
	}
	public void setMemTime(String memTime) {
		this.memTime = memTime;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
}
