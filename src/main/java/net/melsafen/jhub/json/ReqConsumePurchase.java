/*
 * Request body carrying a package name and a purchase token, along with the market fields
 * inherited from ReqGeneric.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqConsumePurchase extends ReqGeneric {
	private String packageName;
	private String purchaseToken;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}
}
