/*
 * Maps one leave-type entry from a JSON response. The nested "timeTypeNav" object becomes its own
 * TimeTypeNav instance, and the remaining keys become strings. Any key absent from the response
 * leaves its field null.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavetype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    @SerializedName("timeType")
    @Expose
    public String timeType;
    /**
     * A nested JSON object, so it is null when the response omits it and must be checked before
     * its fields are read.
     */
    @SerializedName("timeTypeNav")
    @Expose
    public TimeTypeNav timeTypeNav;
    @SerializedName("TimeTypeProfile_externalCode")
    @Expose
    public String timeTypeProfileExternalCode;


    public Metadata getMetadata() {
        return metadata;
    }


    public String getTimeType() {
        return timeType;
    }


    public TimeTypeNav getTimeTypeNav() {
        return timeTypeNav;
    }


    public String getTimeTypeProfileExternalCode() {
        return timeTypeProfileExternalCode;
    }


    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }


    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }


    public void setTimeTypeNav(TimeTypeNav timeTypeNav) {
        this.timeTypeNav = timeTypeNav;
    }


    public void setTimeTypeProfileExternalCode(String timeTypeProfileExternalCode) {
        this.timeTypeProfileExternalCode = timeTypeProfileExternalCode;
    }

}
