/*
 * Maps a JSON reply shaped as {"d": {"results": [...]}} onto Java objects through Gson, with each
 * array element becoming a Result of seven String fields. Readers go getD(), then getResults(),
 * then the Result getters; a missing d or results key leaves the matching field null, so each step
 * needs a null check before use.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpenseApprovalListPojo {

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
     * Every value, CL_AMT and CL_DATE included, is a String; amounts and dates must be parsed by
     * the caller, and a JSON number under these keys is stored as its text.
     */
    public class Result {

        @SerializedName("WI_ID")
        @Expose
        public String wIID;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("CNAME")
        @Expose
        public String cNAME;
        @SerializedName("CL_DATE")
        @Expose
        public String cLDATE;
        @SerializedName("CL_AMT")
        @Expose
        public String cLAMT;
        @SerializedName("CL_CUK")
        @Expose
        public String cLCUK;

        public String getWIID() {
            return wIID;
        }

        public void setWIID(String wIID) {
            this.wIID = wIID;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getCNAME() {
            return cNAME;
        }

        public void setCNAME(String cNAME) {
            this.cNAME = cNAME;
        }

        public String getCLDATE() {
            return cLDATE;
        }

        public void setCLDATE(String cLDATE) {
            this.cLDATE = cLDATE;
        }

        public String getCLAMT() {
            return cLAMT;
        }

        public void setCLAMT(String cLAMT) {
            this.cLAMT = cLAMT;
        }

        public String getCLCUK() {
            return cLCUK;
        }

        public void setCLCUK(String cLCUK) {
            this.cLCUK = cLCUK;
        }

    }

    public class D {

        /**
         * Starts as null rather than an empty list, so a reply with no results key gives null
         * here, not an empty list.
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
