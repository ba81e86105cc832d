/*
 * Gson model for an airline reply: the outer object holds d, d holds results, and each Result
 * carries AIRLINE_CODE, AIRLINE_TEXT and PERNR as strings, mapped by SerializedName.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirlineModel {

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

    public class Result {
        /**
         * The Java field names differ from the JSON keys. SerializedName does the mapping, so
         * renaming a field keeps it working, while changing the annotation string breaks it.
         */
        @SerializedName("AIRLINE_CODE")
        @Expose
        public String aIRLINECODE;
        @SerializedName("AIRLINE_TEXT")
        @Expose
        public String aIRLINETEXT;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        public String getAIRLINECODE() {
            return aIRLINECODE;
        }

        public void setAIRLINECODE(String aIRLINECODE) {
            this.aIRLINECODE = aIRLINECODE;
        }

        public String getAIRLINETEXT() {
            return aIRLINETEXT;
        }

        public void setAIRLINETEXT(String aIRLINETEXT) {
            this.aIRLINETEXT = aIRLINETEXT;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

    }

}
