/*
 * Maps one JSON entry that links a user id to a time-type profile code. Every field stays null
 * when its key is absent.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavetypeexternalcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    /**
     * Bound to the JSON key "timeTypeProfileCode", which is a different spelling from the
     * "TimeTypeProfile_externalCode" key read in the leavetype Result.
     */
    @SerializedName("timeTypeProfileCode")
    @Expose
    public String timeTypeProfileCode;
    @SerializedName("userId")
    @Expose
    public String userId;


    public Metadata getMetadata() {
        return metadata;
    }


    public String getTimeTypeProfileCode() {
        return timeTypeProfileCode;
    }


    public String getUserId() {
        return userId;
    }


    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }


    public void setTimeTypeProfileCode(String timeTypeProfileCode) {
        this.timeTypeProfileCode = timeTypeProfileCode;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

}
