/*
 * Holds one ad group's identifiers and type codes as read from JSON by Gson; the SerializedName
 * keys map the lowercase JSON fields onto the camel-case members, the getters and setters give
 * plain access, and toString prints every field.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObjectAdGroup implements Serializable {
	/**
	 * A key missing from the JSON leaves the String fields null and the int fields at 0, so
	 * callers cannot tell an absent saletype or tradetype from an explicit 0.
	 */
	@SerializedName("lineid")
	private String lineId;

	@SerializedName("advid")
	private String advId;

	@SerializedName("saletype")
	private int saleType;

	@SerializedName("campaignid")
	private String campaignId;

	@SerializedName("tradetype")
	private int tradeType;

	public String getLineId() {
		return lineId;
	}

	public String getAdvId() {
		return advId;
	}

	public int getSaleType() {
		return saleType;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public void setAdvId(String advId) {
		this.advId = advId;
	}

	public void setSaleType(int saleType) {
		this.saleType = saleType;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	@Override
	public String toString() {
		return "JObjectAdGroup{"
				+ "lineId='" + lineId + '\''
				+ ", advId='" + advId + '\''
				+ ", saleType=" + saleType
				+ ", campaignId='" + campaignId + '\''
				+ ", tradeType=" + tradeType
				+ '}';
	}
}
