/*
 * Sign-up response returning a user code, an mtn number and a Boolean verification flag, any of
 * which may be null.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonSignUp extends SonSuccess {

	private String mtnNum;
	private Boolean mtnVerify;
	private String userCode;

	public String getMtnNum() {
		return mtnNum;
	}

	public Boolean getMtnVerify() {
		return mtnVerify;
	}

	public String getUserCode() {
		return userCode;
	}

}
