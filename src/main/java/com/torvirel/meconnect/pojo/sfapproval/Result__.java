/*
 * Maps one form entry nested in the approval reply: a form id, a numeric status and its label, the
 * subject's full name and id, a url and a completion date. completedDate is typed Object, unlike
 * the other text fields, so Gson keeps whatever JSON value arrives there.
 */
package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result__ {

    @SerializedName("formDataId")
    @Expose
    public String formDataId;
    /**
     * Integer, so a missing key leaves null. Comparing two Integers with == compares references
     * outside the small cached range, so use equals or intValue.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("subjectFullName")
    @Expose
    public String subjectFullName;
    @SerializedName("subjectId")
    @Expose
    public String subjectId;
    /**
     * Object rather than String, so a JSON null, number or string all fit. Callers must test the
     * runtime type before use.
     */
    @SerializedName("completedDate")
    @Expose
    public Object completedDate;
    /**
     * Unlike Result_.url, which is an Object, this url is a String, so a JSON object or array
     * under "url" makes Gson parsing fail.
     */
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("statusLabel")
    @Expose
    public String statusLabel;

    public String getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(String formDataId) {
        this.formDataId = formDataId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSubjectFullName() {
        return subjectFullName;
    }

    public void setSubjectFullName(String subjectFullName) {
        this.subjectFullName = subjectFullName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Object getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Object completedDate) {
        this.completedDate = completedDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

}
