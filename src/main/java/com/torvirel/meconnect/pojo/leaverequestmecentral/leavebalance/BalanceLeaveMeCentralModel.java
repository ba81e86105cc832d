/*
 * Wraps the single top-level "d" key of a JSON response in a field that Gson fills by reflection
 * when it parses the body.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavebalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceLeaveMeCentralModel {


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
