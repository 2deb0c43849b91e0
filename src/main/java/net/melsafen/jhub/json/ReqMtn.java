/*
 * Adds an mtn code, an mtn number and a username to the device description, so one body carries
 * both.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqMtn extends ReqClientData {
	private String mtnCode;
	private String mtnNum;
	private String username;
	public void setMtnCode(String mtnCode) {
		this.mtnCode = mtnCode;
	}
	public void setMtnNum(String mtnNum) {
		this.mtnNum = mtnNum;
	}
	public void setUsername(String username) {
		this.username = username;
	}	
}
