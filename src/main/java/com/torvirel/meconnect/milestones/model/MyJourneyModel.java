/*
 * Holds one milestone entry as plain strings: description, comments, amount, redeem type, date,
 * year, and a claim flag with its text. The fields are public and are also reachable through
 * getters and setters that copy values in and out with no checks.
 */
package com.torvirel.meconnect.milestones.model;

public class MyJourneyModel {
    /**
     * Every value stays a String, amount and dates included, so nothing is parsed or validated
     * here. Numeric or date handling and null checks fall to callers, and a field that was never
     * set reads as null.
     */
    public String description,hodComments,amount,redeemtype,mileStoneDate,mileStoneYear,claimFlag,claimText;

    public String getAmount() {
        return amount;
    }

    public String getClaimFlag() {
        return claimFlag;
    }

    public String getClaimText() {
        return claimText;
    }

    public String getDescription() {
        return description;
    }

    public String getHodComments() {
        return hodComments;
    }

    public String getMileStoneDate() {
        return mileStoneDate;
    }

    public String getMileStoneYear() {
        return mileStoneYear;
    }

    public String getRedeemtype() {
        return redeemtype;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClaimFlag(String claimFlag) {
        this.claimFlag = claimFlag;
    }

    public void setClaimText(String claimText) {
        this.claimText = claimText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHodComments(String hodComments) {
        this.hodComments = hodComments;
    }

    public void setMileStoneDate(String mileStoneDate) {
        this.mileStoneDate = mileStoneDate;
    }

    public void setMileStoneYear(String mileStoneYear) {
        this.mileStoneYear = mileStoneYear;
    }

    public void setRedeemtype(String redeemtype) {
        this.redeemtype = redeemtype;
    }
}
