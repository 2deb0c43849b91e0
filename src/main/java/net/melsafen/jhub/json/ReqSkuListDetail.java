/*
 * Request body naming a package and a type. The sku list is held as one String, so callers must
 * serialize the list before setting it.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqSkuListDetail extends ReqGeneric {
	private String packageName;
	private String skuList;
	private String type;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSkuList(String skuList) {
		this.skuList = skuList;
	}

	public void setType(String type) {
		this.type = type;
	}
}
