/*
 * Gson fills one row of a response through this class, mapping nine JSON keys, from "__metadata"
 * through "amount", onto public fields. Every value except the metadata stays the raw JSON string,
 * so any numeric or date meaning has to be read by the caller. The getters and setters only read
 * and write those fields, with no conversion or checks, and a key missing from the row leaves its
 * field null.
 */
package com.torvirel.meconnect.cockpit.model.expyeardatabarchart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    /**
     * Named after the JSON key, capital letter included, unlike the other fields.
     */
    @SerializedName("RelPernr")
    @Expose
    public String RelPernr;
    @SerializedName("EXP_TYPE")
    @Expose
    public String eXPTYPE;
    @SerializedName("FYEAR")
    @Expose
    public String fYEAR;
    @SerializedName("FMonth")
    @Expose
    public String fMonth;
    @SerializedName("Date_YearMonth")
    @Expose
    public String dateYearMonth;
    /**
     * Both this and amount arrive as separate strings; nothing here derives one from the other.
     */
    @SerializedName("per_amount")
    @Expose
    public String perAmount;
    @SerializedName("exp_desc")
    @Expose
    public String expDesc;
    @SerializedName("amount")
    @Expose
    public String amount;

    public Metadata getMetadata() {
        return metadata;
    }

    public String getRelPernr() {
        return RelPernr;
    }

    public String getEXPTYPE() {
        return eXPTYPE;
    }

    public String getFYEAR() {
        return fYEAR;
    }

    public String getFMonth() {
        return fMonth;
    }

    public String getDateYearMonth() {
        return dateYearMonth;
    }

    public String getPerAmount() {
        return perAmount;
    }

    public String getExpDesc() {
        return expDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * The lower-case parameter differs from the field, so the bare assignment sets the field.
     */
    public void setRelPernr(String relPernr) {
        RelPernr = relPernr;
    }

    public void setEXPTYPE(String eXPTYPE) {
        this.eXPTYPE = eXPTYPE;
    }

    public void setFYEAR(String fYEAR) {
        this.fYEAR = fYEAR;
    }

    public void setFMonth(String fMonth) {
        this.fMonth = fMonth;
    }

    public void setDateYearMonth(String dateYearMonth) {
        this.dateYearMonth = dateYearMonth;
    }

    public void setPerAmount(String perAmount) {
        this.perAmount = perAmount;
    }

    public void setExpDesc(String expDesc) {
        this.expDesc = expDesc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
