/*
 * Maps one entry that pairs an external code with its display name, both read as strings from the
 * JSON response.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavetypeexcodebalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    @SerializedName("externalCode")
    @Expose
    public String externalCode;
    /**
     * Reads only the "externalName_en_GB" key. A name under any other key is ignored and leaves
     * this field null.
     */
    @SerializedName("externalName_en_GB")
    @Expose
    public String externalNameEnGB;


    public String getExternalCode() {
        return externalCode;
    }


    public String getExternalNameEnGB() {
        return externalNameEnGB;
    }


    public Metadata getMetadata() {
        return metadata;
    }


    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }


    public void setExternalNameEnGB(String externalNameEnGB) {
        this.externalNameEnGB = externalNameEnGB;
    }


    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

}
