/*
 * Gson holder for an OData "results" array of Result__ rows; the setter lets a caller replace the
 * whole list.
 */
package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 */
public class Entries {

    @SerializedName("results")
    @Expose
    public List<Result__> results;

    public List<Result__> getResults() {
        return results;
    }

    public void setResults(List<Result__> results) {
        this.results = results;
    }
}
