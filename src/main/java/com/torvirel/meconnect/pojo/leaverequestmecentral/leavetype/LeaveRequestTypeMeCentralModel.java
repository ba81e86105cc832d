/*
 * Holds the top-level "d" key of a leave-type JSON response, which Gson binds reflectively to this
 * field.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavetype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveRequestTypeMeCentralModel {


    @SerializedName("d")
    @Expose
    public D d;


    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }

}
