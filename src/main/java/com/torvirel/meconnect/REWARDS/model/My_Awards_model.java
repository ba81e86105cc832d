/*
 * Holds one award in plain fields without Gson annotations: three ints for id, amount and status,
 * and ten strings whose names match fields of My_Awards_List_Model.AaDatum. Each field is public
 * and also has a getter and setter, and none of them check values.
 */
package com.torvirel.meconnect.REWARDS.model;

public class My_Awards_model {

    /**
     * Primitive ints start at 0, so a model whose status was never set reads 0 just like one set
     * to 0. Passing a null Integer into these int setters unboxes it and throws
     * NullPointerException.
     */
    public int id, awardAmount, status;
    /**
     * The strings start null. ImageURL is capitalised, unlike the rest, which decides how its
     * setter below must assign it.
     */
    public String awardName, awardType, awardedDate, expiryDate, reasonForNomination, recipientName, recipientTokenNumber, redeemDate, redeemType, ImageURL;

    public int getAwardAmount() {
        return awardAmount;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAwardType() {
        return awardType;
    }

    public String getAwardedDate() {
        return awardedDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getId() {
        return id;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getReasonForNomination() {
        return reasonForNomination;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientTokenNumber() {
        return recipientTokenNumber;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public int getStatus() {
        return status;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public void setAwardedDate(String awardedDate) {
        this.awardedDate = awardedDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The parameter imageURL differs in case from the field ImageURL, so the assignment reaches
     * the field without this.
     */
    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public void setReasonForNomination(String reasonForNomination) {
        this.reasonForNomination = reasonForNomination;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientTokenNumber(String recipientTokenNumber) {
        this.recipientTokenNumber = recipientTokenNumber;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
