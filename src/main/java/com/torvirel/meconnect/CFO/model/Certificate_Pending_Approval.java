/*
 * Plain holder for one certificate awaiting approval. Every field is a public String with no
 * serialization annotations, so any mapper that binds by field name must use these exact
 * spellings, underscores included. Accessors just read and write the fields.
 */
package com.torvirel.meconnect.CFO.model;

public class Certificate_Pending_Approval {

    public String id;
    public String certificate_name;
    public String period;
    /**
     * certificateId and certificate_Id are two separate fields that differ only by an underscore
     * and the case of one letter. Each has its own getter and setter, so read the one the data
     * source fills.
     */
    public String certificateId;
    public String url;
    /**
     * Separate from url; setting one leaves the other unchanged.
     */
    public String certificateUrl;
    public String certificate_Id;

    public String getCertificateId() {
        return certificateId;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getCertificate_Id() {
        return certificate_Id;
    }

    public String getCertificate_name() {
        return certificate_name;
    }

    public String getId() {
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public String getUrl() {
        return url;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public void setCertificate_Id(String certificate_Id) {
        this.certificate_Id = certificate_Id;
    }

    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
