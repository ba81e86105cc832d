/*
 * Holds one claim row with its dates, amounts, expense number, year, month and nature of expenses
 * as strings, null until set.
 */
package com.torvirel.meconnect.pojo.claims;

public class ClaimStatusListDetailPojo {
    public String Processedon;
    public String Claimdate;
    public String ClaimType;
    public String Expensenumber;
    /**
     * Claimed and approved amounts are text, so comparing or summing them needs parsing first; a
     * value such as "1,250.00" would not parse with Double.parseDouble as is.
     */
    public String Claimedamount;
    public String Approvedamount;
    public String Year;
    public String Month;
    public String Natureofexpenses;
    /**
     * Stored separately and never computed from the claimed or approved amounts, so it holds
     * whatever total the caller sets.
     */
    public String strTotalAmount;

    public String getApprovedamount() {
        return Approvedamount;
    }

    public String getClaimType() {
        return ClaimType;
    }

    public String getClaimdate() {
        return Claimdate;
    }

    public String getClaimedamount() {
        return Claimedamount;
    }

    public String getExpensenumber() {
        return Expensenumber;
    }

    public String getMonth() {
        return Month;
    }

    public String getNatureofexpenses() {
        return Natureofexpenses;
    }

    public String getProcessedon() {
        return Processedon;
    }

    public String getStrTotalAmount() {
        return strTotalAmount;
    }

    public String getYear() {
        return Year;
    }

    /**
     * Capitalized fields are assigned without this because each parameter name differs in case;
     * setStrTotalAmount shares its field's name and needs this.
     */
    public void setApprovedamount(String approvedamount) {
        Approvedamount = approvedamount;
    }

    public void setClaimType(String claimType) {
        ClaimType = claimType;
    }

    public void setClaimdate(String claimdate) {
        Claimdate = claimdate;
    }

    public void setClaimedamount(String claimedamount) {
        Claimedamount = claimedamount;
    }

    public void setExpensenumber(String expensenumber) {
        Expensenumber = expensenumber;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public void setNatureofexpenses(String natureofexpenses) {
        Natureofexpenses = natureofexpenses;
    }

    public void setProcessedon(String processedon) {
        Processedon = processedon;
    }

    public void setStrTotalAmount(String strTotalAmount) {
        this.strTotalAmount = strTotalAmount;
    }

    public void setYear(String year) {
        Year = year;
    }
}
