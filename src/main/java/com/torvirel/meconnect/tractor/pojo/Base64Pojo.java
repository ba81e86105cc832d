/*
 * Gson model for one tractor image reply, with each JSON key mapped to a field by SerializedName.
 * Expose marks the fields for Gson instances built to skip unexposed ones. TractorName is typed
 * Object, so Gson keeps whatever JSON value arrives: a String for text, a Double for a number, a
 * map for an object, and null when the key is absent.
 */
package com.torvirel.meconnect.tractor.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Base64Pojo implements Serializable {

    @SerializedName("TractorId")
    @Expose
    public Integer tractorId;
    @SerializedName("TractorImageBase64")
    @Expose
    public String tractorImageBase64;
    @SerializedName("TractorName")
    @Expose
    public Object tractorName;

    public Integer getTractorId() {
        return tractorId;
    }

    public void setTractorId(Integer tractorId) {
        this.tractorId = tractorId;
    }

    public String getTractorImageBase64() {
        return tractorImageBase64;
    }

    public void setTractorImageBase64(String tractorImageBase64) {
        this.tractorImageBase64 = tractorImageBase64;
    }

    public Object getTractorName() {
        return tractorName;
    }

    public void setTractorName(Object tractorName) {
        this.tractorName = tractorName;
    }

}
