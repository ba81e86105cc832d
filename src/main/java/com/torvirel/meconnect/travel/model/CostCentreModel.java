/*
 * Flat Gson model of one row with AUFNR, KOSTL, POSNR, POSNR2W and PERCENT, each a string field
 * with a plain getter and setter.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CostCentreModel {
    @SerializedName("AUFNR")
    @Expose
    public String aUFNR;
    @SerializedName("KOSTL")
    @Expose
    public String kOSTL;
    @SerializedName("POSNR")
    @Expose
    public String pOSNR;
    @SerializedName("POSNR2W")
    @Expose
    public String pOSNR2W;
    /**
     * PERCENT stays a string, so arithmetic needs parsing first. A blank value arrives as an empty
     * string and a missing key as null, never as zero.
     */
    @SerializedName("PERCENT")
    @Expose
    public String pERCENT;

    public String getAUFNR() {
        return aUFNR;
    }

    public String getKOSTL() {
        return kOSTL;
    }

    public String getPERCENT() {
        return pERCENT;
    }

    public String getPOSNR() {
        return pOSNR;
    }

    public String getPOSNR2W() {
        return pOSNR2W;
    }

    public void setAUFNR(String aUFNR) {
        this.aUFNR = aUFNR;
    }

    public void setKOSTL(String kOSTL) {
        this.kOSTL = kOSTL;
    }

    public void setPERCENT(String pERCENT) {
        this.pERCENT = pERCENT;
    }

    public void setPOSNR(String pOSNR) {
        this.pOSNR = pOSNR;
    }

    public void setPOSNR2W(String pOSNR2W) {
        this.pOSNR2W = pOSNR2W;
    }
}
