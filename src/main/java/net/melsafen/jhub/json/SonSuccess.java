/*
 * Base of the Son responses, holding an error code, detail text and warnings. In
 * BillingServiceStub, a null or 0 code means success, 500 maps to 6, and any other code is reduced
 * by 250.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SonSuccess implements Serializable {

	private Integer errorCode;
	private String errorDetail;
	private List<String> warnings;

	public Integer getErrorCode() {
		return errorCode;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}
}
