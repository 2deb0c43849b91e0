/*
 * Response adding a ticket string to the common error fields.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonSignIn extends SonSuccess {

	private String ticket;

	public String getTicket() {
		return ticket;
	}

}
