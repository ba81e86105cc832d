/*
 * Gson maps the top-level JSON object here, putting the value under the "d" key into its single
 * exposed field.
 */
package com.torvirel.meconnect.cockpit.model.expyeardata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseYearDataModel {

    @SerializedName("d")
    @Expose
    public D d;

    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }
}
