package com.torvirel.meconnect.cockpit.model.expenseyearfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "d" object of the OData JSON reply: the rows under "results".
 */
public class D {

    @SerializedName("results")
    @Expose
    public List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
