/*
 * Holds one document's name, type, upload date, uploader and URI as unchecked Strings, reachable
 * both through public fields and through accessors.
 */
package com.torvirel.meconnect.pd.model;

public class DocumentDetail {
    public String documentName;
    public String documentType;
    public String uploadDate;
    public String uploadedBy;
    public String uri;
    /**
     * Leaves every field null until set.
     */
    public DocumentDetail() {
    }

    /**
     * Arguments run in a different order from the fields: new DocumentDetail("u","n","d","l","t")
     * gives uploadedBy "u", documentName "n", uploadDate "d", uri "l", documentType "t"; all are
     * Strings, so a swap still compiles.
     */
    public DocumentDetail(String uploadedBy, String documentName, String uploadDate,String uri,String documentType) {
        this.uploadedBy = uploadedBy;
        this.documentName = documentName;
        this.uploadDate=uploadDate;
        this.uri=uri;
        this.documentType=documentType;

    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public String getUri() {
        return uri;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
