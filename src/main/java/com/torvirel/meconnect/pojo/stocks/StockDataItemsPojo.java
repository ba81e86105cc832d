/*
 * Holds one stock quote row as sixteen public String fields. Each field has a getter and setter
 * that only read or assign it, so accessing the field directly and calling the accessor are
 * interchangeable. Prices, quantities and volume stay as text, since nothing here parses or checks
 * them, and every field is null until set. toString returns only the scrip code, so any code that
 * prints the object or lets a list widget render it shows that code.
 */
package com.torvirel.meconnect.pojo.stocks;

public class StockDataItemsPojo {
	public String BidPrice;
	public String BidQty;
	public String Category;
	public String Company;
	public String CurrentClosePrice;
	public String HighPrice;
	public String Key1;
	public String LowPrice;
	public String Mandt;
	public String OfferPrice;
	public String OfferQty;
	public String OpenPrice;
	public String ScripCode;
	public String Script;
	public String Subcategory;
	public String Volume;

	public String getBidPrice() {
		return BidPrice;
	}

	public String getBidQty() {
		return BidQty;
	}

	public String getCategory() {
		return Category;
	}

	public String getCompany() {
		return Company;
	}

	public String getCurrentClosePrice() {
		return CurrentClosePrice;
	}

	public String getHighPrice() {
		return HighPrice;
	}

	public String getKey1() {
		return Key1;
	}

	public String getLowPrice() {
		return LowPrice;
	}

	public String getMandt() {
		return Mandt;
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

	public String getScript() {
		return Script;
	}

	public String getSubcategory() {
		return Subcategory;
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

	public void setCategory(String category) {
		Category = category;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public void setCurrentClosePrice(String currentClosePrice) {
		CurrentClosePrice = currentClosePrice;
	}

	public void setHighPrice(String highPrice) {
		HighPrice = highPrice;
	}

	public void setKey1(String key1) {
		Key1 = key1;
	}

	public void setLowPrice(String lowPrice) {
		LowPrice = lowPrice;
	}

	public void setMandt(String mandt) {
		Mandt = mandt;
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

	public void setScript(String script) {
		Script = script;
	}

	public void setSubcategory(String subcategory) {
		Subcategory = subcategory;
	}

	public void setVolume(String volume) {
		Volume = volume;
	}

	/**
	 * Returns ScripCode alone, so an item whose scrip code was never set prints as null. Changing
	 * this changes the text wherever the object becomes a string, for example in a default Android
	 * ArrayAdapter row.
	 */
	@Override
	public String toString() {
		return ScripCode;
	}

}
