/*
 * Gson binding for a JSON reply whose "d" object carries a "results" array; Gson turns each array
 * element into a Result with seven string fields matched by their @SerializedName keys. Callers
 * read getD().getResults(), and a missing "d" or "results" key leaves null at that step, so both
 * need checks before iterating.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpenseLineItemDetail {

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
     * Unlike the "d" in ExpenseDetailPojo, this one holds the row array directly, with no
     * intermediate nested object.
     */
    public class D {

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
     * A separate class from ExpenseDetailPojo.Result despite the same simple name. It shares the
     * REINR, PERNR, SUBTY, SPKZL and BELNR keys and adds LABEL and VALUE, all kept as raw strings.
     */
    public class Result {

        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("SUBTY")
        @Expose
        public String sUBTY;
        @SerializedName("SPKZL")
        @Expose
        public String sPKZL;
        @SerializedName("LABEL")
        @Expose
        public String lABEL;
        @SerializedName("BELNR")
        @Expose
        public String bELNR;
        @SerializedName("VALUE")
        @Expose
        public String vALUE;

        /**
         * Plain accessors that read or assign the public field, with no checks, so null is
         * accepted.
         */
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

        public String getLABEL() {
            return lABEL;
        }

        public void setLABEL(String lABEL) {
            this.lABEL = lABEL;
        }

        public String getBELNR() {
            return bELNR;
        }

        public void setBELNR(String bELNR) {
            this.bELNR = bELNR;
        }

        public String getVALUE() {
            return vALUE;
        }

        public void setVALUE(String vALUE) {
            this.vALUE = vALUE;
        }

    }

}
