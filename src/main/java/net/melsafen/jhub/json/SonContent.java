/*
 * Read-only response describing one article: ids, prices, texts and flags, on top of the
 * SonSuccess error fields. Every field is a boxed type without a setter, so it is filled
 * reflectively, and any field the reply omits stays null. Callers must null-check the Boolean
 * flags before unboxing them.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonContent extends SonSuccess {
	private Long articleId;
	private String author;
	private Long cost;
	private Long deric;
	private String description;
	private Boolean paid;
	private Long preCost;
	private String producerTitle;
	private Boolean renewable;
	private String shortDesc;
	private String title;
	private Boolean trial;
	private String type;

	public Long getArticleId() {
		return articleId;
	}

	public String getAuthor() {
		return author;
	}

	public Long getCost() {
		return cost;
	}

	public Long getDeric() {
		return deric;
	}

	public String getDescription() {
		return description;
	}

	public Boolean getPaid() {
		return paid;
	}

	public Long getPreCost() {
		return preCost;
	}

	public String getProducerTitle() {
		return producerTitle;
	}

	public Boolean getRenewable() {
		return renewable;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getTitle() {
		return title;
	}

	public Boolean getTrial() {
		return trial;
	}

	public String getType() {
		return type;
	}

}
