/*
 * Holds one reimbursement record: number, type, amount, claim date, paid-on date, credit date and
 * a total, all strings null until set.
 */
package com.torvirel.meconnect.pojo.claims;

public class ExpenseTypeDetailPojo {

    public String reimbursementNumber;
    public String reimbursementType;
    /**
     * The three dates are kept as text with no parsing, so sorting them as strings only matches
     * date order when the format is laid out year, month, day.
     */
    public String claimDate;
    public String reimbursementAmount;
    public String paidOnDate;
    public String creditDate;
    /**
     * Set on its own and not derived from reimbursementAmount, so it holds only what the caller
     * sets.
     */
    public String strTotalAmount;

    public String getClaimDate() {
        return claimDate;
    }

    public String getCreditDate() {
        return creditDate;
    }

    public String getPaidOnDate() {
        return paidOnDate;
    }

    public String getReimbursementAmount() {
        return reimbursementAmount;
    }

    public String getReimbursementNumber() {
        return reimbursementNumber;
    }

    public String getReimbursementType() {
        return reimbursementType;
    }

    public String getStrTotalAmount() {
        return strTotalAmount;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setCreditDate(String creditDate) {
        this.creditDate = creditDate;
    }

    public void setPaidOnDate(String paidOnDate) {
        this.paidOnDate = paidOnDate;
    }

    public void setReimbursementAmount(String reimbursementAmount) {
        this.reimbursementAmount = reimbursementAmount;
    }

    public void setReimbursementNumber(String reimbursementNumber) {
        this.reimbursementNumber = reimbursementNumber;
    }

    public void setReimbursementType(String reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public void setStrTotalAmount(String strTotalAmount) {
        this.strTotalAmount = strTotalAmount;
    }
}
