/*
 * Holds one row of claim status details: approval type, count, claim type, expense number and an
 * integer approval image id.
 */
package com.torvirel.meconnect.pojo.claims;

public class ClaimStatusDetailsPojo {

    public String approvalType;
    /**
     * Count is kept as text, so it must be parsed before any arithmetic.
     */
    public String count;
    public String claimType;
    /**
     * The only int field; it starts at 0 rather than null, so an unset image id cannot be told
     * apart from an explicit 0.
     */
    public int approvalImage;
    public String expenseNumber;

    public int getApprovalImage() {
        return approvalImage;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getCount() {
        return count;
    }

    public String getExpenseNumber() {
        return expenseNumber;
    }

    public void setApprovalImage(int approvalImage) {
        this.approvalImage = approvalImage;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExpenseNumber(String expenseNumber) {
        this.expenseNumber = expenseNumber;
    }
}
