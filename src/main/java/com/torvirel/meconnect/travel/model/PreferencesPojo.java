/*
 * Models a preferences response shaped as {"d":{"results":[...]}}. The outer object holds one D, D
 * holds the list of Result rows, and each Result is a flat set of string keys mapped by Gson. All
 * values stay raw strings, so begin and end dates, sequence numbers and option flags are kept
 * exactly as sent. The getters hand back stored references, the setters replace them, and neither
 * copies or validates anything.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike FlightSearchPojo, nothing here is pre-initialized. d starts null, so a payload without
 * the "d" key leaves getD() null, and callers must check it before reaching the results.
 */
public class PreferencesPojo {

    @Expose
    @SerializedName("d")
    public D d;

    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }

    /**
     * D and Result are non-static inner classes. Outside PreferencesPojo they can only be created
     * through an enclosing instance, as outer.new D(). Gson skips the synthetic outer reference
     * when writing, so only the annotated keys appear.
     */
    public class D {

        @Expose
        @SerializedName("results")
        public List<Result> results = null;

        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }
    }

    /**
     * Every Result field is a String. Ordering rows by SEQNR or by date compares text:
     * "10".compareTo("9") is negative, so "10" sorts before "9" unless the value is parsed first.
     */
    public class Result {

        @Expose
        @SerializedName("ACTIO")
        public String aCTIO;
        @Expose
        @SerializedName("AIRLINE")
        public String aIRLINE;
        @Expose
        @SerializedName("BEGDA")
        public String bEGDA;
        @Expose
        @SerializedName("DEL_OPTION")
        public String dELOPTION;
        @Expose
        @SerializedName("EDIT_OPTION")
        public String eDITOPTION;
        @Expose
        @SerializedName("ENDDA")
        public String eNDDA;
        @Expose
        @SerializedName("FOOD")
        public String fOOD;
        @Expose
        @SerializedName("MODE")
        public String mODE;
        @Expose
        @SerializedName("OBJPS")
        public String oBJPS;
        @Expose
        @SerializedName("PERNR")
        public String pERNR;
        @Expose
        @SerializedName("SEAT")
        public String sEAT;
        /**
         * SELECTED_FOOD_IPAD, SELECTED_SEAT_IPAD, SET_FOOD_IPAD and SET_SEAT_IPAD are four
         * distinct keys with four distinct fields. Gson fills each only from its own key, and none
         * is derived from FOOD or SEAT.
         */
        @Expose
        @SerializedName("SELECTED_FOOD_IPAD")
        public String sELECTEDFOODIPAD;
        @Expose
        @SerializedName("SELECTED_SEAT_IPAD")
        public String sELECTEDSEATIPAD;
        @Expose
        @SerializedName("SEQNR")
        public String sEQNR;
        @Expose
        @SerializedName("SET_FOOD_IPAD")
        public String sETFOODIPAD;
        @Expose
        @SerializedName("SET_SEAT_IPAD")
        public String sETSEATIPAD;
        @Expose
        @SerializedName("SPECIAL_REQUEST")
        public String sPECIALREQUEST;
        @Expose
        @SerializedName("SPRPS")
        public String sPRPS;
        @Expose
        @SerializedName("TEXT_FOOD")
        public String tEXTFOOD;
        @Expose
        @SerializedName("TEXT_SEAT")
        public String tEXTSEAT;

        /**
         * Gson never calls these getters; each returns the field exactly as deserialized, which is
         * null for any key the row did not contain.
         */
        public String getACTIO() {
            return aCTIO;
        }

        public String getAIRLINE() {
            return aIRLINE;
        }

        public String getBEGDA() {
            return bEGDA;
        }

        public String getDELOPTION() {
            return dELOPTION;
        }

        public String getEDITOPTION() {
            return eDITOPTION;
        }

        public String getENDDA() {
            return eNDDA;
        }

        public String getFOOD() {
            return fOOD;
        }

        public String getMODE() {
            return mODE;
        }

        public String getOBJPS() {
            return oBJPS;
        }

        public String getPERNR() {
            return pERNR;
        }

        public String getSEAT() {
            return sEAT;
        }

        public String getSELECTEDFOODIPAD() {
            return sELECTEDFOODIPAD;
        }

        public String getSELECTEDSEATIPAD() {
            return sELECTEDSEATIPAD;
        }

        public String getSEQNR() {
            return sEQNR;
        }

        public String getSETFOODIPAD() {
            return sETFOODIPAD;
        }

        public String getSETSEATIPAD() {
            return sETSEATIPAD;
        }

        public String getSPECIALREQUEST() {
            return sPECIALREQUEST;
        }

        public String getSPRPS() {
            return sPRPS;
        }

        public String getTEXTFOOD() {
            return tEXTFOOD;
        }

        public String getTEXTSEAT() {
            return tEXTSEAT;
        }

        /**
         * Setters store the value unchanged. Setting a field to null makes its key vanish from
         * default Gson output for that row.
         */
        public void setACTIO(String aCTIO) {
            this.aCTIO = aCTIO;
        }

        public void setAIRLINE(String aIRLINE) {
            this.aIRLINE = aIRLINE;
        }

        public void setBEGDA(String bEGDA) {
            this.bEGDA = bEGDA;
        }

        public void setDELOPTION(String dELOPTION) {
            this.dELOPTION = dELOPTION;
        }

        public void setEDITOPTION(String eDITOPTION) {
            this.eDITOPTION = eDITOPTION;
        }

        public void setENDDA(String eNDDA) {
            this.eNDDA = eNDDA;
        }

        public void setFOOD(String fOOD) {
            this.fOOD = fOOD;
        }

        public void setMODE(String mODE) {
            this.mODE = mODE;
        }

        public void setOBJPS(String oBJPS) {
            this.oBJPS = oBJPS;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public void setSEAT(String sEAT) {
            this.sEAT = sEAT;
        }

        public void setSELECTEDFOODIPAD(String sELECTEDFOODIPAD) {
            this.sELECTEDFOODIPAD = sELECTEDFOODIPAD;
        }

        public void setSELECTEDSEATIPAD(String sELECTEDSEATIPAD) {
            this.sELECTEDSEATIPAD = sELECTEDSEATIPAD;
        }

        public void setSEQNR(String sEQNR) {
            this.sEQNR = sEQNR;
        }

        public void setSETFOODIPAD(String sETFOODIPAD) {
            this.sETFOODIPAD = sETFOODIPAD;
        }

        public void setSETSEATIPAD(String sETSEATIPAD) {
            this.sETSEATIPAD = sETSEATIPAD;
        }

        public void setSPECIALREQUEST(String sPECIALREQUEST) {
            this.sPECIALREQUEST = sPECIALREQUEST;
        }

        public void setSPRPS(String sPRPS) {
            this.sPRPS = sPRPS;
        }

        public void setTEXTFOOD(String tEXTFOOD) {
            this.tEXTFOOD = tEXTFOOD;
        }

        public void setTEXTSEAT(String tEXTSEAT) {
            this.tEXTSEAT = tEXTSEAT;
        }
    }


}
