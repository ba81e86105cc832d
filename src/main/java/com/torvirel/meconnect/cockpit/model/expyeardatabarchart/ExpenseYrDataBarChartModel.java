/*
 * Gson binds the outer JSON object here; the value under the "d" key lands in the one exposed
 * field.
 */
package com.torvirel.meconnect.cockpit.model.expyeardatabarchart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseYrDataBarChartModel {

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
