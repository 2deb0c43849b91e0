/*
 * Request body adding one payment id to the inherited market fields.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqIPG extends ReqGeneric {
	private Long paymentId;

	public void setPaymentId(Long paymentId) {
		this.paymentId = paymentId;
	}
}
