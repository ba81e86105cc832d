package com.torvirel.meconnect.pojo.leaverequestmecentral.leavebalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The OData v2 "__metadata" object of a row.
 */
public class Metadata {

    @SerializedName("uri")
    @Expose
    public String uri;
    @SerializedName("type")
    @Expose
    public String type;

}
