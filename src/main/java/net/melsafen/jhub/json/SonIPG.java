/*
 * Response holding an amount, a merchant id, and gateway and return URL strings, each null when
 * the reply omits it.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonIPG extends SonSuccess {

	private Long amount;
	private String gatewayUrl;
	private String merchantId;
	private String returnUrl;

	public Long getAmount() {
		return amount;
	}

	public String getGatewayUrl() {
		return gatewayUrl;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

}
