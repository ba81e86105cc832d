package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a result's "__metadata": its address and entity type.
 */
public class Metadata {

    @SerializedName("uri")
    @Expose
    public String uri;
    @SerializedName("type")
    @Expose
    public String type;

    public String getUri() {
        return uri;
    }

    public String getType() {
        return type;
    }
}
