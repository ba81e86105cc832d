/*
 * Gson wrapper whose single field is filled from the JSON key "d"; a missing key leaves it null.
 */
package com.torvirel.meconnect.cockpit.model.expenseyeardataalltype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseYearDataAllTypeModel
{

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
