/*
 * Gson model pairing one parameter value with a parameter id and a tractor id. The value stays a
 * String whatever it represents, so any numeric comparison must parse it first. Both ids are
 * boxed, so a missing key leaves null, and unboxing it into an int would throw.
 */
package com.torvirel.meconnect.tractor.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TractorComparisonPojo implements Serializable {
    @SerializedName("ParameterId")
    @Expose
    public Integer parameterId;
    /**
     * Kept as text exactly as sent, so "12.5" and "12.50" are different strings.
     */
    @SerializedName("ParameterValue")
    @Expose
    public String parameterValue;
    @SerializedName("TractorId")
    @Expose
    public Integer tractorId;

    public Integer getParameterId() {
        return parameterId;
    }

    public void setParameterId(Integer parameterId) {
        this.parameterId = parameterId;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public Integer getTractorId() {
        return tractorId;
    }

    public void setTractorId(Integer tractorId) {
        this.tractorId = tractorId;
    }

}
