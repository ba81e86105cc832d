/*
 * Holds one credited claim line: claim type, amount, year and month, the month also as display
 * text, all strings and null until set.
 */
package com.torvirel.meconnect.pojo.claims;

public class ClaimStatusCreditedPojo {
    /**
     * Month and MonthText are separate fields; setting one never updates the other.
     */
    public String MonthText;
    public String ClaimType;
    public String Amount;
    public String Year;
    public String Month;

    public String getAmount() {
        return Amount;
    }

    public String getClaimType() {
        return ClaimType;
    }

    public String getMonth() {
        return Month;
    }

    public String getMonthText() {
        return MonthText;
    }

    public String getYear() {
        return Year;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the
     * capitalized field without this.
     */
    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setClaimType(String claimType) {
        ClaimType = claimType;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public void setMonthText(String monthText) {
        MonthText = monthText;
    }

    public void setYear(String year) {
        Year = year;
    }
}
