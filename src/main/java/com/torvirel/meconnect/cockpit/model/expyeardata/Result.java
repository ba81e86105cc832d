/*
 * One entry Gson reads from a response: the "__metadata" object and an "amount" string, with plain
 * getters and setters and no checks.
 */
package com.torvirel.meconnect.cockpit.model.expyeardata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    /**
     * Kept as the JSON text; a key absent from the entry leaves it null.
     */
    @SerializedName("amount")
    @Expose
    public String amount;

    public String getAmount() {
        return amount;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
}
