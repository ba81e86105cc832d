/*
 * Gson maps the top-level JSON object here; its one exposed field takes the value under the "d"
 * key.
 */
package com.torvirel.meconnect.cockpit.model.expenseyearfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseYearFilter {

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
