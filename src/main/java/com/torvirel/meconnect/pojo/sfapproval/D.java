/*
 * Gson holder for an OData "results" array of Result rows; the setter lets a caller replace the
 * whole list.
 */
package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 */
public class D {

    @SerializedName("results")
    @Expose
    public List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }
}
