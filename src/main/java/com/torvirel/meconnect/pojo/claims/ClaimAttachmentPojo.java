/*
 * Maps a Gson-parsed JSON response for claim attachments. The response nests as {"d": {"results":
 * [...]}}, so a caller reaches each attachment through getD().getResults(). Each Result carries a
 * __metadata block plus the attachment's file contents, MIME type, size, URL, document id and
 * several upper-case key fields, every value kept as a string. The three nested classes are
 * non-static inner classes of the outer type.
 */
package com.torvirel.meconnect.pojo.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimAttachmentPojo {

    /**
     * Null when the JSON has no "d" key, so callers must check it before calling getResults.
     */
    @SerializedName("d")
    @Expose
    public D d;

    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }

    public class D {

        /**
         * Stays null, not an empty list, when "results" is missing; an empty JSON array gives an
         * empty list.
         */
        @SerializedName("results")
        @Expose
        public List<Result> results = null;

        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }

    }


    /**
     * Binds the __metadata object of each result; id, uri and type are stored as plain strings
     * without parsing.
     */
    public class Metadata {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    public class Result {

        /**
         * The JSON key starts with two underscores, so it cannot match the Java field name and
         * relies on the annotation.
         */
        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;
        /**
         * JSON keys are upper case; the SerializedName strings, not the Java field names, must
         * match them, so renaming a field is harmless but changing the annotation breaks parsing.
         */
        @SerializedName("FILECONTENTS")
        @Expose
        public String fILECONTENTS;
        @SerializedName("MIMETYPE")
        @Expose
        public String mIMETYPE;
        /**
         * Kept as text, so a size must be parsed before it is compared or added.
         */
        @SerializedName("FILESIZE")
        @Expose
        public String fILESIZE;
        @SerializedName("URL")
        @Expose
        public String uRL;
        @SerializedName("DOCUMENTID")
        @Expose
        public String dOCUMENTID;
        /**
         * BELNR, PERNR, REINR, SUBTY and SPKZL are bound under their upper-case keys exactly as
         * named and are not interpreted anywhere in this class.
         */
        @SerializedName("BELNR")
        @Expose
        public String bELNR;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("SUBTY")
        @Expose
        public String sUBTY;
        /**
         * Upload user and upload time are strings; no date format is applied here, so the text is
         * whatever the response holds.
         */
        @SerializedName("UPLOADED_BY")
        @Expose
        public String uPLOADEDBY;
        @SerializedName("UPLOADED_ON")
        @Expose
        public String uPLOADEDON;
        @SerializedName("FILENAME")
        @Expose
        public String fILENAME;
        @SerializedName("SPKZL")
        @Expose
        public String sPKZL;

        public Metadata getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public String getFILECONTENTS() {
            return fILECONTENTS;
        }

        public void setFILECONTENTS(String fILECONTENTS) {
            this.fILECONTENTS = fILECONTENTS;
        }

        public String getMIMETYPE() {
            return mIMETYPE;
        }

        public void setMIMETYPE(String mIMETYPE) {
            this.mIMETYPE = mIMETYPE;
        }

        public String getFILESIZE() {
            return fILESIZE;
        }

        public void setFILESIZE(String fILESIZE) {
            this.fILESIZE = fILESIZE;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

        public String getDOCUMENTID() {
            return dOCUMENTID;
        }

        public void setDOCUMENTID(String dOCUMENTID) {
            this.dOCUMENTID = dOCUMENTID;
        }

        public String getBELNR() {
            return bELNR;
        }

        public void setBELNR(String bELNR) {
            this.bELNR = bELNR;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getSUBTY() {
            return sUBTY;
        }

        public void setSUBTY(String sUBTY) {
            this.sUBTY = sUBTY;
        }

        public String getUPLOADEDBY() {
            return uPLOADEDBY;
        }

        public void setUPLOADEDBY(String uPLOADEDBY) {
            this.uPLOADEDBY = uPLOADEDBY;
        }

        public String getUPLOADEDON() {
            return uPLOADEDON;
        }

        public void setUPLOADEDON(String uPLOADEDON) {
            this.uPLOADEDON = uPLOADEDON;
        }

        public String getFILENAME() {
            return fILENAME;
        }

        public void setFILENAME(String fILENAME) {
            this.fILENAME = fILENAME;
        }

        public String getSPKZL() {
            return sPKZL;
        }

        public void setSPKZL(String sPKZL) {
            this.sPKZL = sPKZL;
        }

    }
}
