/*
 * Holds one parsed response listing cards given, with the same outer shape as the other list
 * models in this package: a row list under "aaData", two counts and two untyped values. Each
 * AaDatum row names the card and its type, the giver and recipient by name and token number, the
 * award date and the reason, plus an integer ID and a giver admin flag. Dates stay as the raw JSON
 * strings, and no parsing or format check happens here, so any date handling belongs to the
 * caller.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcardGivenByMe {
    /**
     * Null until the JSON supplies "aaData"; an empty JSON array yields an empty list rather than
     * null, so the two cases differ.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Both counts are Integer rather than int, so a response that leaves out either key gives null
     * here, and unboxing that null into an int throws NullPointerException.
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
     * Rows are inner, not static, so outside code makes one as outer.new AaDatum(); the
     * token-number fields are Strings, so a value sent as text keeps leading zeros and a JSON
     * number is read as its digits.
     */
    public class AaDatum {

        @SerializedName("AwardDate")
        @Expose
        public String awardDate;
        @SerializedName("CardName")
        @Expose
        public String cardName;
        @SerializedName("CardType")
        @Expose
        public String cardType;
        /**
         * Read from "Giver_IsAdmin" as an Integer, not a boolean; a JSON true or false here fails
         * to parse as a number and stops the parse, and a missing key leaves null.
         */
        @SerializedName("Giver_IsAdmin")
        @Expose
        public Integer giverIsAdmin;
        @SerializedName("GiverName")
        @Expose
        public String giverName;
        @SerializedName("GiverTokenNumber")
        @Expose
        public String giverTokenNumber;
        /**
         * The Java field is iD with getter getID(), while the JSON key is "ID" in upper case,
         * unlike the "Id" key that CardTypeModel rows read.
         */
        @SerializedName("ID")
        @Expose
        public Integer iD;
        @SerializedName("Reason")
        @Expose
        public String reason;
        @SerializedName("RecipientName")
        @Expose
        public String recipientName;
        @SerializedName("TokenNumber")
        @Expose
        public String tokenNumber;

        public String getAwardDate() {
            return awardDate;
        }

        public void setAwardDate(String awardDate) {
            this.awardDate = awardDate;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public Integer getGiverIsAdmin() {
            return giverIsAdmin;
        }

        public void setGiverIsAdmin(Integer giverIsAdmin) {
            this.giverIsAdmin = giverIsAdmin;
        }

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getTokenNumber() {
            return tokenNumber;
        }

        public void setTokenNumber(String tokenNumber) {
            this.tokenNumber = tokenNumber;
        }

    }
}
