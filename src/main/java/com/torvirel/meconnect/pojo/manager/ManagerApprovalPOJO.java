/*
 * Describes one approval category as three Strings and an int. None of the fields has an
 * initializer, so the Strings start null and the int starts at 0.
 */
package com.torvirel.meconnect.pojo.manager;

public class ManagerApprovalPOJO {

    /**
     * The count is kept as a String, so callers must parse it before comparing it numerically.
     */
    public String approvalPriority, approvalType, count;
    /**
     * A primitive int that defaults to 0 when it is never set.
     */
    public int approvalImage;

    public int getApprovalImage() {
        return approvalImage;
    }

    public String getApprovalPriority() {
        return approvalPriority;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public String getCount() {
        return count;
    }

    public void setApprovalImage(int approvalImage) {
        this.approvalImage = approvalImage;
    }

    public void setApprovalPriority(String approvalPriority) {
        this.approvalPriority = approvalPriority;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
