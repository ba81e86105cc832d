/*
 * Maps one stock quote from a JSON response through Gson. Each field is bound by @SerializedName
 * to a capitalised JSON key such as BidPrice or DTTM. A key missing from the JSON leaves its field
 * null, and every value arrives as a String. The getters and setters only read or assign fields.
 */
package com.torvirel.meconnect.pojo.stocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StocksResponsePojo {

	@SerializedName("BidPrice")
	@Expose
	public String bidPrice;
	@SerializedName("BidQty")
	@Expose
	public String bidQty;
	@SerializedName("CurrentClosePrice")
	@Expose
	public String currentClosePrice;
	/**
	 * The JSON key DTTM binds to dttm. Its text is kept exactly as received, with no date parsing.
	 */
	@SerializedName("DTTM")
	@Expose
	public String dttm;
	@SerializedName("HighPrice")
	@Expose
	public String highPrice;
	@SerializedName("LowPrice")
	@Expose
	public String lowPrice;
	@SerializedName("OfferPrice")
	@Expose
	public String offerPrice;
	@SerializedName("OfferQty")
	@Expose
	public String offerQty;
	@SerializedName("OpenPrice")
	@Expose
	public String openPrice;
	@SerializedName("ScripCode")
	@Expose
	public String scripCode;
	@SerializedName("Volume")
	@Expose
	public String volume;

	public String getBidPrice() {
		return bidPrice;
	}

	public String getBidQty() {
		return bidQty;
	}

	public String getCurrentClosePrice() {
		return currentClosePrice;
	}

	public String getDttm() {
		return dttm;
	}

	public String getHighPrice() {
		return highPrice;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public String getOfferQty() {
		return offerQty;
	}

	public String getOpenPrice() {
		return openPrice;
	}

	public String getScripCode() {
		return scripCode;
	}

	public String getVolume() {
		return volume;
	}

	public void setBidPrice(String bidPrice) {
		this.bidPrice = bidPrice;
	}

	public void setBidQty(String bidQty) {
		this.bidQty = bidQty;
	}

	public void setCurrentClosePrice(String currentClosePrice) {
		this.currentClosePrice = currentClosePrice;
	}

	public void setDttm(String dttm) {
		this.dttm = dttm;
	}

	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}

	public void setOfferQty(String offerQty) {
		this.offerQty = offerQty;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public void setScripCode(String scripCode) {
		this.scripCode = scripCode;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

}
