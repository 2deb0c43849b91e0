/*
 * Request body that describes the client device and inherits the market version and port from
 * ReqGeneric. It has setters only, and fields left unset stay null.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqClientData extends ReqGeneric {
	private Integer apiLevel;
	private String brand;
	private Long densityMask;
	private Long featureMask;
	private String fingerprint;
	private Long gpuMask;
	private String imei;
	private String layout;
	private String model;
	private Long nativeMask;
	private String netIdent;

	public void setApiLevel(Integer apiLevel) {
		this.apiLevel = apiLevel;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setDensityMask(Long densityMask) {
		this.densityMask = densityMask;
	}

	public void setFeatureMask(Long featureMask) {
		this.featureMask = featureMask;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setGpuMask(Long gpuMask) {
		this.gpuMask = gpuMask;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNativeMask(Long nativeMask) {
		this.nativeMask = nativeMask;
	}

	public void setNetIdent(String netIdent) {
		this.netIdent = netIdent;
	}
}
