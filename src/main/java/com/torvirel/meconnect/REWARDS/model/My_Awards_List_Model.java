/*
 * Holds one parsed awards list response: a row list under "aaData", two counts and two untyped
 * values, with each AaDatum describing one award record. A row carries the award's amount, name,
 * type and ids, the giver and recipient by name and token number, several dates, the nomination
 * reason and feedback, an image URL, redeem details and a numeric status. Dates and the image URL
 * stay raw strings. ClosureDate and VendorInvoiceValue are untyped, so their Java type depends on
 * each response. Numeric fields are Integer, so absent keys show up as null rather than zero.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class My_Awards_List_Model {

    /**
     * Each element is an inner AaDatum; if any row holds a value that does not fit its field's
     * type, Gson throws for the whole response rather than skipping that row.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    @SerializedName("data")
    @Expose
    public Object data;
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
     * Not static, so code outside this class creates a row only through an outer instance, as in
     * list.new AaDatum().
     */
    public class AaDatum {

        /**
         * An Integer, so an amount sent with a fraction, such as 12.5, makes Gson throw rather
         * than round, and an absent amount stays null.
         */
        @SerializedName("AwardAmount")
        @Expose
        public Integer awardAmount;
        /**
         * AwardID is a String, while ID and MasAwardID below are Integers; the three come from
         * separate keys, and nothing here relates them.
         */
        @SerializedName("AwardID")
        @Expose
        public String awardID;
        @SerializedName("AwardName")
        @Expose
        public String awardName;
        @SerializedName("AwardType")
        @Expose
        public String awardType;
        @SerializedName("AwardedDate")
        @Expose
        public String awardedDate;
        /**
         * Typed Object, so a null closure date stays null and a string date arrives as a String;
         * getClosureDate() returns it uncast, so callers must test its type before use.
         */
        @SerializedName("ClosureDate")
        @Expose
        public Object closureDate;
        @SerializedName("EmailedDate")
        @Expose
        public String emailedDate;
        @SerializedName("ExpiryDate")
        @Expose
        public String expiryDate;
        @SerializedName("Feedback")
        @Expose
        public String feedback;
        @SerializedName("GiverName")
        @Expose
        public String giverName;
        @SerializedName("GiverTokenNumber")
        @Expose
        public String giverTokenNumber;
        @SerializedName("ID")
        @Expose
        public Integer iD;
        /**
         * The field keeps the JSON key's capital, and its setter assigns through this. because the
         * parameter has the same name.
         */
        @SerializedName("ImageURL")
        @Expose
        public String ImageURL;
        @SerializedName("MasAwardID")
        @Expose
        public Integer masAwardID;
        @SerializedName("ReasonForNomination")
        @Expose
        public String reasonForNomination;
        @SerializedName("RecipientName")
        @Expose
        public String recipientName;
        @SerializedName("RecipientTokenNumber")
        @Expose
        public String recipientTokenNumber;
        @SerializedName("RedeemDate")
        @Expose
        public String redeemDate;
        @SerializedName("RedeemType")
        @Expose
        public String redeemType;
        /**
         * A bare number whose meanings are not set here; as an Integer it may be null, so
         * comparing it with == against an int literal unboxes and throws on null.
         */
        @SerializedName("Status")
        @Expose
        public Integer status;
        /**
         * Untyped: a numeric invoice value arrives as a Double, so 250 reads back as 250.0, and a
         * string value stays a String.
         */
        @SerializedName("VendorInvoiceValue")
        @Expose
        public Object vendorInvoiceValue;

        public Integer getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(Integer awardAmount) {
            this.awardAmount = awardAmount;
        }

        public String getAwardID() {
            return awardID;
        }

        public void setAwardID(String awardID) {
            this.awardID = awardID;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getAwardedDate() {
            return awardedDate;
        }

        public void setAwardedDate(String awardedDate) {
            this.awardedDate = awardedDate;
        }

        public Object getClosureDate() {
            return closureDate;
        }

        public void setClosureDate(Object closureDate) {
            this.closureDate = closureDate;
        }

        public String getEmailedDate() {
            return emailedDate;
        }

        public void setEmailedDate(String emailedDate) {
            this.emailedDate = emailedDate;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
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

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public Integer getMasAwardID() {
            return masAwardID;
        }

        public void setMasAwardID(Integer masAwardID) {
            this.masAwardID = masAwardID;
        }

        public String getReasonForNomination() {
            return reasonForNomination;
        }

        public void setReasonForNomination(String reasonForNomination) {
            this.reasonForNomination = reasonForNomination;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientTokenNumber() {
            return recipientTokenNumber;
        }

        public void setRecipientTokenNumber(String recipientTokenNumber) {
            this.recipientTokenNumber = recipientTokenNumber;
        }

        public String getRedeemDate() {
            return redeemDate;
        }

        public void setRedeemDate(String redeemDate) {
            this.redeemDate = redeemDate;
        }

        public String getRedeemType() {
            return redeemType;
        }

        public void setRedeemType(String redeemType) {
            this.redeemType = redeemType;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Object getVendorInvoiceValue() {
            return vendorInvoiceValue;
        }

        public void setVendorInvoiceValue(Object vendorInvoiceValue) {
            this.vendorInvoiceValue = vendorInvoiceValue;
        }

    }
}
