/*
 * Gson model for one expense row. Each field is bound to its JSON key by @SerializedName, so Java
 * field names such as fYEAR may differ from keys such as "FYEAR". @Expose keeps the fields
 * included when Gson excludes fields without that annotation. Every value except the nested
 * "__metadata" object is kept as a raw String, including amounts and percentages, so callers must
 * parse them before doing arithmetic.
 */
package com.torvirel.meconnect.cockpit.model.expenseyeardataalltype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Gson matches keys case-sensitively, so changing an annotation value breaks the mapping,
     * while renaming the Java field alone does not.
     */
    @SerializedName("RelPernr")
    @Expose
    public String RelPernr;
    @SerializedName("ename")
    @Expose
    public String Ename;
    @SerializedName("FYEAR")
    @Expose
    public String fYEAR;
    @SerializedName("FMonth")
    @Expose
    public String fMonth;
    @SerializedName("EXP_TYPE")
    @Expose
    public String eXPTYPE;
    @SerializedName("exp_desc")
    @Expose
    public String expDesc;
    /**
     * Amount is a String, and it stays null when the key is absent from the JSON.
     */
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("Percentage")
    @Expose
    public String Percentage;
    @SerializedName("per_amount")
    @Expose
    public String perAmount;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("Date_YearMonth")
    @Expose
    public String dateYearMonth;
    /**
     * The nested "__metadata" object maps into Metadata and is null when the JSON omits it.
     */
    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;

    /**
     * Gson writes the fields directly by reflection, so these accessors are not used during
     * deserialization.
     */
    public String getRelPernr() {
        return RelPernr;
    }

    public void setRelPernr(String RelPernr) {
        this.RelPernr = RelPernr;
    }

    public String getEname() {
        return Ename;
    }

    public void setEname(String Ename) {
        this.Ename = Ename;
    }

    public String getFYEAR() {
        return fYEAR;
    }

    public void setFYEAR(String fYEAR) {
        this.fYEAR = fYEAR;
    }

    public String getFMonth() {
        return fMonth;
    }

    public void setFMonth(String fMonth) {
        this.fMonth = fMonth;
    }

    public String getEXPTYPE() {
        return eXPTYPE;
    }

    public void setEXPTYPE(String eXPTYPE) {
        this.eXPTYPE = eXPTYPE;
    }

    public String getExpDesc() {
        return expDesc;
    }

    public void setExpDesc(String expDesc) {
        this.expDesc = expDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String Percentage) {
        this.Percentage = Percentage;
    }

    public String getPerAmount() {
        return perAmount;
    }

    public void setPerAmount(String perAmount) {
        this.perAmount = perAmount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDateYearMonth() {
        return dateYearMonth;
    }

    public void setDateYearMonth(String dateYearMonth) {
        this.dateYearMonth = dateYearMonth;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
}
