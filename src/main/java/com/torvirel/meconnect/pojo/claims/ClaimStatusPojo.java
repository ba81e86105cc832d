/*
 * Holds a claim type code, its display text and an amount, all strings and null until set.
 */
package com.torvirel.meconnect.pojo.claims;

public class ClaimStatusPojo {
    public String Amount;
    /**
     * ClaimTypeText and ClaimType are independent; setting one leaves the other unchanged.
     */
    public String ClaimTypeText;
    public String ClaimType;

    public String getAmount() {
        return Amount;
    }

    public String getClaimType() {
        return ClaimType;
    }

    public String getClaimTypeText() {
        return ClaimTypeText;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setClaimType(String claimType) {
        ClaimType = claimType;
    }

    public void setClaimTypeText(String claimTypeText) {
        ClaimTypeText = claimTypeText;
    }
}
