/*
 * Holds one row of stock figures as public String fields, along with the Android Context passed at
 * construction, which it keeps for as long as the object exists. The accessors only read or assign
 * fields, and every figure is null until set.
 */
package com.torvirel.meconnect.pojo.stocks;

import android.content.Context;

public class StockListDataPojo {

    public Context context;
	/**
	 * These eleven values are declared together with no initializers, so each starts null.
	 */
	public String ScripCode, Volume, BidPrice, OfferPrice, BidQty,
			OfferQty, OpenPrice, CurrentClosePrice, HighPrice, LowPrice,Cagegory_header;

	/**
	 * This is the only constructor, so a Context must be supplied to create a row. A null Context
	 * is accepted and stored.
	 */
	public StockListDataPojo(Context context) {
	    this.context =context;
	}

	public String getBidPrice() {
		return BidPrice;
	}

	public String getBidQty() {
		return BidQty;
	}

	public String getCagegory_header() {
		return Cagegory_header;
	}

	public String getCurrentClosePrice() {
		return CurrentClosePrice;
	}

	public String getHighPrice() {
		return HighPrice;
	}

	public String getLowPrice() {
		return LowPrice;
	}

	public String getOfferPrice() {
		return OfferPrice;
	}

	public String getOfferQty() {
		return OfferQty;
	}

	public String getOpenPrice() {
		return OpenPrice;
	}

	public String getScripCode() {
		return ScripCode;
	}

	public String getVolume() {
		return Volume;
	}

	public void setBidPrice(String bidPrice) {
		BidPrice = bidPrice;
	}

	public void setBidQty(String bidQty) {
		BidQty = bidQty;
	}

	public void setCagegory_header(String cagegory_header) {
		Cagegory_header = cagegory_header;
	}

	public void setCurrentClosePrice(String currentClosePrice) {
		CurrentClosePrice = currentClosePrice;
	}

	public void setHighPrice(String highPrice) {
		HighPrice = highPrice;
	}

	public void setLowPrice(String lowPrice) {
		LowPrice = lowPrice;
	}

	public void setOfferPrice(String offerPrice) {
		OfferPrice = offerPrice;
	}

	public void setOfferQty(String offerQty) {
		OfferQty = offerQty;
	}

	public void setOpenPrice(String openPrice) {
		OpenPrice = openPrice;
	}

	public void setScripCode(String scripCode) {
		ScripCode = scripCode;
	}

	public void setVolume(String volume) {
		Volume = volume;
	}

}
