/*
 * Gson model for one row of the tractor list, holding an id, a name and the tractor image as
 * Base64 text. It has the same JSON keys as Base64Pojo, but TractorName is a String here, so a
 * non-string JSON value for that key fails to parse instead of being kept.
 */
package com.torvirel.meconnect.tractor.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TractorListPojo implements Serializable {

    @SerializedName("TractorId")
    @Expose
    public Integer tractorId;
    @SerializedName("TractorImageBase64")
    @Expose
    public String tractorImageBase64;
    @SerializedName("TractorName")
    @Expose
    public String tractorName;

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

    public String getTractorName() {
        return tractorName;
    }

    public void setTractorName(String tractorName) {
        this.tractorName = tractorName;
    }

}
