/*
 * Gson model for a trip list reply in the same d.results envelope. Each Result is one row of
 * REINR, EMPNO, EMPNAME, START_DATE, END_DATE, REASON, DESTINATION and MOREI values, all held as
 * strings with plain getters and setters.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalTripListPojo {
    @SerializedName("d")
    @Expose
    public D d;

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


    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }

    /**
     * Dates are held as the server sends them, unparsed, so any comparison or formatting needs
     * parsing by the caller.
     */
    public class Result {

        /**
         * The JSON key is the SerializedName string, not the field name; each getter and setter
         * below only reads or writes its field.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("EMPNO")
        @Expose
        public String eMPNO;
        @SerializedName("EMPNAME")
        @Expose
        public String eMPNAME;
        @SerializedName("START_DATE")
        @Expose
        public String sTARTDATE;
        @SerializedName("END_DATE")
        @Expose
        public String eNDDATE;
        @SerializedName("REASON")
        @Expose
        public String rEASON;
        @SerializedName("DESTINATION")
        @Expose
        public String dESTINATION;
        /**
         * Kept as a raw string with no conversion or check.
         */
        @SerializedName("MOREI")
        @Expose
        public String mOREI;

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getEMPNO() {
            return eMPNO;
        }

        public void setEMPNO(String eMPNO) {
            this.eMPNO = eMPNO;
        }

        public String getEMPNAME() {
            return eMPNAME;
        }

        public void setEMPNAME(String eMPNAME) {
            this.eMPNAME = eMPNAME;
        }

        public String getSTARTDATE() {
            return sTARTDATE;
        }

        public void setSTARTDATE(String sTARTDATE) {
            this.sTARTDATE = sTARTDATE;
        }

        public String getENDDATE() {
            return eNDDATE;
        }

        public void setENDDATE(String eNDDATE) {
            this.eNDDATE = eNDDATE;
        }

        public String getREASON() {
            return rEASON;
        }

        public void setREASON(String rEASON) {
            this.rEASON = rEASON;
        }

        public String getDESTINATION() {
            return dESTINATION;
        }

        public void setDESTINATION(String dESTINATION) {
            this.dESTINATION = dESTINATION;
        }

        public String getMOREI() {
            return mOREI;
        }

        public void setMOREI(String mOREI) {
            this.mOREI = mOREI;
        }

    }
}
