/*
 * Maps a small JSON reply with status, report_url and onMedicine keys through Gson. Unlike the
 * other two classes in this package, it does not implement Serializable. Its accessors simply pass
 * the fields through.
 */
package com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormResponsePojo {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("report_url")
    @Expose
    public String report_url;
    @SerializedName("onMedicine")
    @Expose
    public String onMedicine;

    public String getOnMedicine() {
        return onMedicine;
    }

    public String getReport_url() {
        return report_url;
    }

    public String getStatus() {
        return status;
    }

    public void setOnMedicine(String onMedicine) {
        this.onMedicine = onMedicine;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
