/*
 * Response adding a user name to the common SonSuccess error fields.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonAccount extends SonSuccess {

	private String userName;

	public String getUserName() {
		return userName;
	}

}
