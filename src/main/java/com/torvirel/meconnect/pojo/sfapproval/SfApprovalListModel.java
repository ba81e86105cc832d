/*
 * Binds the approval reply's top-level JSON key "d" to a single field of type D for Gson.
 */
package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SfApprovalListModel {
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
