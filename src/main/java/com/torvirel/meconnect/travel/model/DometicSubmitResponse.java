/*
 * Gson model of a reply carrying code, message, target, severity and details, read and written
 * through plain getters and setters.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DometicSubmitResponse {
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("target")
    @Expose
    public String target;
    @SerializedName("severity")
    @Expose
    public String severity;
    /**
     * Typed as List<Object>, so Gson fills it with generic values: JSON objects become maps and
     * numbers become Double. It stays null when the key is missing.
     */
    @SerializedName("details")
    @Expose
    public List<Object> details = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Object> getDetails() {
        return details;
    }

    public void setDetails(List<Object> details) {
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

}
