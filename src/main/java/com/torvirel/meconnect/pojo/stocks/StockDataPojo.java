/*
 * Holds one stock record as seventeen public String fields: the item holder's sixteen plus an
 * extra Script1. It can be built empty, with only Key1 set, or with every field passed by
 * position, and the accessors only read or assign fields. All values, prices and quantities
 * included, stay as unparsed text. toString reports the category rather than the scrip code.
 */
package com.torvirel.meconnect.pojo.stocks;

public class StockDataPojo{
	public String Mandt;
	public String Key1;
	public String Script;
	public String Company;
	public String Category;
	public String Subcategory;
	public String Script1;
	public String ScripCode;
	public String OpenPrice;
	public String CurrentClosePrice;
	public String HighPrice;
	public String LowPrice;
	public String BidPrice;
	public String OfferPrice;
	public String BidQty;
	public String OfferQty;
	public String Volume;

	/**
	 * Leaves every field null, for callers to fill through setters or the public fields.
	 */
	public StockDataPojo() {

	}

	/**
	 * Sets only Key1 and leaves the other sixteen fields null.
	 */
	public StockDataPojo(String key1) {
		this.Key1 = key1;
	}

	/**
	 * Parameters follow the order in which the fields are declared, and all are Strings, so
	 * swapping two arguments still compiles. For example, passing bidQty where bidPrice belongs
	 * stores a quantity in BidPrice. Null arguments are stored as given.
	 */
	public StockDataPojo(String mandt, String key1, String script,
			String company, String category, String subcategory,
			String script1, String scripCode, String openPrice,
			String currentClosePrice, String highPrice, String lowPrice,
			String bidPrice, String offerPrice, String bidQty, String offerQty,
			String volume) {
		super();
		this.Mandt = mandt;
		this.Key1 = key1;
		this.Script = script;
		this.Company = company;
		this.Category = category;
		this.Subcategory = subcategory;
		this.Script1 = script1;
		// Goes through the setter, which only assigns the field, so the result is the same as the
		// direct assignments around it.
		this.setScripCode(scripCode);
		this.OpenPrice = openPrice;
		this.CurrentClosePrice = currentClosePrice;
		this.HighPrice = highPrice;
		this.LowPrice = lowPrice;
		this.BidPrice = bidPrice;
		this.OfferPrice = offerPrice;
		this.BidQty = bidQty;
		this.OfferQty = offerQty;
		this.Volume = volume;
	}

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

	public String getScript1() {
		return Script1;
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

	public void setScript1(String script1) {
		Script1 = script1;
	}

	public void setSubcategory(String subcategory) {
		Subcategory = subcategory;
	}

	public void setVolume(String volume) {
		Volume = volume;
	}

	/**
	 * Returns Category, so when a list of these is rendered by toString each row shows its
	 * category, and a row whose category is unset shows null.
	 */
	@Override
	public String toString() {
		return Category;
	}

}
