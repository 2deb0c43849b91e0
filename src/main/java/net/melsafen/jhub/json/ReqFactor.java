/*
 * Request body for a factor that is filled only through setters. It holds an article id, a factor
 * id, a payment string, a type, a developer payload and a delay-payment value. Its fields have no
 * getters, so only reflective serialization reads them, together with the market version and port
 * from ReqGeneric.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class ReqFactor extends ReqGeneric {
	private Long articleId;
	private Integer delayPayment;
	private String developerPayload;
	private Long factorId;
	private String payment;
	private String type;
	
	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}
	public void setDelayPayment(Integer delayPayment) {
		this.delayPayment = delayPayment;
	}
	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}
	public void setFactorId(Long factorId) {
		this.factorId = factorId;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public void setType(String type) {
		this.type = type;
	}
}
