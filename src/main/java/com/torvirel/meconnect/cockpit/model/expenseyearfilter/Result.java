/*
 * One entry Gson reads from a response: the "__metadata" object plus the "FYEAR" and "amount"
 * values, each kept as the raw JSON string.
 */
package com.torvirel.meconnect.cockpit.model.expenseyearfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    @SerializedName("FYEAR")
    @Expose
    public String fYEAR;
    /**
     * Held as text rather than a number, so parsing and formatting are left to whoever reads it; a
     * key missing from the entry leaves it null.
     */
    @SerializedName("amount")
    @Expose
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getFYEAR() {
        return fYEAR;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFYEAR(String fYEAR) {
        this.fYEAR = fYEAR;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
}
