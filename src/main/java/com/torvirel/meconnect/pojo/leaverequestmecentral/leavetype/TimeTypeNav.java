/*
 * Represents the nested "timeTypeNav" object of a leave-type entry. It carries its own
 * "__metadata" block, typed Metadata_, and a localized display name.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavetype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeTypeNav {

    @SerializedName("__metadata")
    @Expose
    public Metadata_ metadata;
    /**
     * Bound to the JSON key "externalName_localized". It is null when the response omits that key.
     */
    @SerializedName("externalName_localized")
    @Expose
    public String externalNameLocalized;


    public String getExternalNameLocalized() {
        return externalNameLocalized;
    }


    public Metadata_ getMetadata() {
        return metadata;
    }


    public void setExternalNameLocalized(String externalNameLocalized) {
        this.externalNameLocalized = externalNameLocalized;
    }


    public void setMetadata(Metadata_ metadata) {
        this.metadata = metadata;
    }

}
