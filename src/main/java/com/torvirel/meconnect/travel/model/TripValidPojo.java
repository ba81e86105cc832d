/*
 * Holds the JSON answer to a trip-validation lookup: the top-level "d" object is read into D,
 * which carries STATUS, REMARKS, PERNR, departure and arrival dates and times, plus a nested
 * Metadata block. APIInterface.validateTrip and validateTripEdit return this type. Gson fills the
 * public fields directly by their @SerializedName keys, so the getters and setters play no part in
 * parsing.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripValidPojo {

    /**
     * Stays null when the response has no "d" key, so a caller reading getD().getSTATUS() must
     * check it first.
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

    /**
     * Mirrors the "__metadata" object that sits beside the data fields; id, type and uri are kept
     * as raw strings and nothing in this file reads them.
     */
    public class Metadata {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Every value here, dates and times included, stays a String exactly as sent, so any parsing
     * or comparison of dates happens in the caller.
     */
    public class D {

        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;
        /**
         * STATUS and REMARKS have no counterpart in the validateTrip request, while the remaining
         * keys share names with the values that call places in its path.
         */
        @SerializedName("STATUS")
        @Expose
        public String sTATUS;
        @SerializedName("REMARKS")
        @Expose
        public String rEMARKS;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("DEPT_TIME")
        @Expose
        public String dEPTTIME;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;

        public Metadata getMetadata() {
            return metadata;
        }

        public String getSTATUS() {
            return sTATUS;
        }

        public String getREMARKS() {
            return rEMARKS;
        }

        public String getPERNR() {
            return pERNR;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public String getDEPTTIME() {
            return dEPTTIME;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public void setSTATUS(String sTATUS) {
            this.sTATUS = sTATUS;
        }

        public void setREMARKS(String rEMARKS) {
            this.rEMARKS = rEMARKS;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public void setDEPTDATE(String dEPTDATE) {
            this.dEPTDATE = dEPTDATE;
        }

        public void setDEPTTIME(String dEPTTIME) {
            this.dEPTTIME = dEPTTIME;
        }

        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }
    }
}
