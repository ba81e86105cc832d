/*
 * Holds one approval-status row as plain string fields with getters and setters and no JSON
 * annotations, so field names alone decide how any serializer would map them.
 */
package com.torvirel.meconnect.CFO.model;

public class Approval_Status_Model {

    public String certificateUrl;
    public String period;
    public String certificateName;
    public String action;
    public String approvedBy;
    public String url;
    /**
     * Every field, id and pending included, is a String, so numeric values are stored and compared
     * as text.
     */
    public String id, pending;

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getPeriod() {
        return period;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getAction() {
        return action;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getPending() {
        return pending;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
