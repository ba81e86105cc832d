/*
 * Gson holder for an OData "results" array of Result_ rows; the setter lets a caller replace the
 * whole list.
 */
package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 */
public class Todos {

    @SerializedName("results")
    @Expose
    public List<Result_> results;

    public List<Result_> getResults() {
        return results;
    }

    public void setResults(List<Result_> results) {
        this.results = results;
    }
}
