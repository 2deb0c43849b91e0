/*
 * Request body adding one Long time value to the inherited market fields.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqNumber extends ReqGeneric {
	private Long time;
	public void setTime(Long time) {
		this.time = time;
	}
}
