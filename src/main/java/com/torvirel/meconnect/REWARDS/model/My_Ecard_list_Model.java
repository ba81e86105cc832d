/*
 * Holds one parsed JSON list response. Gson maps the top-level keys onto the outer fields and each
 * element of the "aaData" array onto an inner AaDatum row. Each row carries card name and type,
 * giver, message, image URL, timestamp and token numbers. The class has no logic: each getter and
 * setter only reads or writes its own field, so later readers see whatever Gson or a caller
 * stored. The same outer shape (aaData, data, iTotalDisplayRecords, iTotalRecords, sEcho) recurs
 * in the sibling models in this package.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class My_Ecard_list_Model {

    /**
     * Starts as null and stays null if the response has no "aaData" key, so callers must check
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: objects become maps, arrays become
     * lists, numbers become Double, and a JSON null stays null.
     */
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Boxed Integer, so an absent key leaves null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    @SerializedName("sEcho")
    @Expose
    public Object sEcho;

    public List<AaDatum> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDatum> aaData) {
        this.aaData = aaData;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Getter names use a capital I (getITotalDisplayRecords), unlike getiTotalDisplayRecords in
     * RevertAwardModel, so callers must match each class's spelling.
     */
    public Integer getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public Integer getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(Integer iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public Object getSEcho() {
        return sEcho;
    }

    public void setSEcho(Object sEcho) {
        this.sEcho = sEcho;
    }


    /**
     * Non-static inner class, so code that builds a row by hand needs an enclosing instance, as in
     * outer.new AaDatum(); each instance stands for one element of the aaData array.
     */
    public class AaDatum {

        /**
         * Typed Object, so this value can be a string, number, map, list or null, depending on the
         * JSON.
         */
        @SerializedName("CCEmailID")
        @Expose
        public Object cCEmailID;
        @SerializedName("CardName")
        @Expose
        public String CardName;
        @SerializedName("CardType")
        @Expose
        public String cardType;
        @SerializedName("GiverName")
        @Expose
        public String GiverName;
        /**
         * Kept as the raw JSON string; no date parsing happens here, so any formatting is left to
         * the reader.
         */
        @SerializedName("DateTime")
        @Expose
        public String dateTime;
        @SerializedName("GiverTokenNumber")
        @Expose
        public String giverTokenNumber;
        /**
         * Boxed, so a missing ID reads back as null rather than 0.
         */
        @SerializedName("ID")
        @Expose
        public Integer iD;
        @SerializedName("ImageURL")
        @Expose
        public String imageURL;
        @SerializedName("Message")
        @Expose
        public String message;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("TokenNumber")
        @Expose
        public String tokenNumber;

        public Object getCCEmailID() {
            return cCEmailID;
        }

        public void setCCEmailID(Object cCEmailID) {
            this.cCEmailID = cCEmailID;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String CardName) {
            this.CardName = CardName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getGiverName() {
            return GiverName;
        }

        public void setGiverName(String GiverName) {
            this.GiverName = GiverName;
        }

        public String getGiverTokenNumber() {
            return giverTokenNumber;
        }

        public void setGiverTokenNumber(String giverTokenNumber) {
            this.giverTokenNumber = giverTokenNumber;
        }

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTokenNumber() {
            return tokenNumber;
        }

        public void setTokenNumber(String tokenNumber) {
            this.tokenNumber = tokenNumber;
        }

    }
}
