/*
 * Maps a JSON reply of the form {"d": {"results": [...]}} onto Java objects through Gson, where
 * each element is a Result of thirteen String fields, among them FILENAME, MIMETYPE and
 * FILECONTENTS. Callers reach rows through getD().getResults(); each level is null when its key is
 * absent, so both need checking. The accessors only read and write the public fields, with no
 * conversion or validation.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpenseAttachmentPojo {

    @SerializedName("d")
    @Expose
    public D d;

    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }

    /**
     * All values are Strings, so fields such as FILESIZE and UPLOADED_ON need parsing before any
     * comparison or arithmetic, and a JSON number read into one is kept as its text.
     */
    public class Result {

        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("DOCUMENTID")
        @Expose
        public String dOCUMENTID;
        @SerializedName("BELNR")
        @Expose
        public String bELNR;
        @SerializedName("SUBTY")
        @Expose
        public String sUBTY;
        @SerializedName("SPKZL")
        @Expose
        public String sPKZL;
        @SerializedName("FILENAME")
        @Expose
        public String fILENAME;
        /**
         * Size as text; nothing here parses it or ties it to the length of FILECONTENTS.
         */
        @SerializedName("FILESIZE")
        @Expose
        public String fILESIZE;
        /**
         * Taken as given; the class does not check it against FILENAME or against the contents.
         */
        @SerializedName("MIMETYPE")
        @Expose
        public String mIMETYPE;
        @SerializedName("CALL_LOCAL")
        @Expose
        public String cALLLOCAL;
        /**
         * Held as a single String with no decoding in this class; turning it into bytes, and
         * deciding how, is left to the caller, and every row keeps its string in memory while the
         * Result is reachable.
         */
        @SerializedName("FILECONTENTS")
        @Expose
        public String fILECONTENTS;
        @SerializedName("UPLOADED_BY")
        @Expose
        public String uPLOADEDBY;
        /**
         * A plain string with no date format enforced; an absent key leaves it null.
         */
        @SerializedName("UPLOADED_ON")
        @Expose
        public String uPLOADEDON;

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

        public String getSUBTY() {
            return sUBTY;
        }

        public void setSUBTY(String sUBTY) {
            this.sUBTY = sUBTY;
        }

        public String getSPKZL() {
            return sPKZL;
        }

        public void setSPKZL(String sPKZL) {
            this.sPKZL = sPKZL;
        }

        public String getFILENAME() {
            return fILENAME;
        }

        public void setFILENAME(String fILENAME) {
            this.fILENAME = fILENAME;
        }

        public String getFILESIZE() {
            return fILESIZE;
        }

        public void setFILESIZE(String fILESIZE) {
            this.fILESIZE = fILESIZE;
        }

        public String getMIMETYPE() {
            return mIMETYPE;
        }

        public void setMIMETYPE(String mIMETYPE) {
            this.mIMETYPE = mIMETYPE;
        }

        public String getCALLLOCAL() {
            return cALLLOCAL;
        }

        public void setCALLLOCAL(String cALLLOCAL) {
            this.cALLLOCAL = cALLLOCAL;
        }

        /**
         * Returns the stored String itself; since Strings are immutable, callers cannot change the
         * row through it.
         */
        public String getFILECONTENTS() {
            return fILECONTENTS;
        }

        public void setFILECONTENTS(String fILECONTENTS) {
            this.fILECONTENTS = fILECONTENTS;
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

    }

    public class D {

        /**
         * Starts as null rather than an empty list, so a reply without a results key yields null
         * here and callers must check before iterating.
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
}
