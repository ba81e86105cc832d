package com.torvirel.meconnect.pojo.leaverequestmecentral.leavebalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The OData v2 "d" object: the rows under "results".
 */
public class D {

    @SerializedName("results")
    @Expose
    public List<Result> results;

}
