/*
 * Holds one award entry as plain fields with matching getters and setters and no Gson annotations.
 * Every value except id is text, and no method checks or converts what it stores.
 */
package com.torvirel.meconnect.REWARDS.model;

public class AwardGivenModel {

    /**
     * Every field here is a String, including those whose counterparts in the JSON row types are
     * Integer or Boolean (awardAmount, Giver_IsAdmin, IsAuto), so such values must be turned into
     * text before being set. The fields are public, so the setters are not the only way to change
     * them.
     */
    public String awardAmount,awardID,awardType,awardedDate,awardsGivenByType,redeemDate,redeemType,Giver_IsAdmin,Is_Email,revert,reasonForNomination,recipientName,IsAuto;
    /**
     * A primitive int, so it reads 0 until set, and passing a null Integer to setId throws
     * NullPointerException on unboxing.
     */
    public int id;

    public String getAwardAmount() {
        return awardAmount;
    }

    public String getAwardID() {
        return awardID;
    }

    public String getAwardType() {
        return awardType;
    }

    public String getAwardedDate() {
        return awardedDate;
    }

    public String getAwardsGivenByType() {
        return awardsGivenByType;
    }

    public String getGiver_IsAdmin() {
        return Giver_IsAdmin;
    }

    public int getId() {
        return id;
    }

    public String getIsAuto() {
        return IsAuto;
    }

    public String getIs_Email() {
        return Is_Email;
    }

    public String getReasonForNomination() {
        return reasonForNomination;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public String getRevert() {
        return revert;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardID(String awardID) {
        this.awardID = awardID;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public void setAwardedDate(String awardedDate) {
        this.awardedDate = awardedDate;
    }

    public void setAwardsGivenByType(String awardsGivenByType) {
        this.awardsGivenByType = awardsGivenByType;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * reaches the field without this.
     */
    public void setGiver_IsAdmin(String giver_IsAdmin) {
        Giver_IsAdmin = giver_IsAdmin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAuto(String isAuto) {
        IsAuto = isAuto;
    }

    public void setIs_Email(String is_Email) {
        Is_Email = is_Email;
    }

    public void setReasonForNomination(String reasonForNomination) {
        this.reasonForNomination = reasonForNomination;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public void setRevert(String revert) {
        this.revert = revert;
    }
}
