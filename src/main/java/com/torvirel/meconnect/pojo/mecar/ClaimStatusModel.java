/*
 * Holds a summary of one claim's status: reference, date, status, txnid and status_text. It can be
 * built empty or from four values; status_text is not set by either constructor and has to be
 * assigned afterwards through its setter or the public field.
 */
package com.torvirel.meconnect.pojo.mecar;

public class ClaimStatusModel {
    public String claimReference;
    public String claimDate;
    public String status;
    public String txnid;
    public String status_text;

    /**
     * Leaves every field null until setters or direct assignment fill them.
     */
    public ClaimStatusModel(){}

    /**
     * status_text is not a parameter and stays null after this constructor.
     */
    public ClaimStatusModel(String claimReference, String claimDate,String status,String txnid) {
        this.claimReference = claimReference;
        this.claimDate = claimDate;
        this.status = status;
        this.txnid = txnid;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public String getClaimReference() {
        return claimReference;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setClaimReference(String claimReference) {
        this.claimReference = claimReference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }
}
