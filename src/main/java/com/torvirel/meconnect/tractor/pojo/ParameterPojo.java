/*
 * Gson model for one parameter entry, mapping the ItemID, ParameterName and ParentParameterID keys
 * onto fields. The ids are boxed Integers, so a key missing from the JSON leaves its field null.
 * Unboxing one of them into an int would then throw a NullPointerException.
 */
package com.torvirel.meconnect.tractor.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParameterPojo implements Serializable {

    @SerializedName("ItemID")
    @Expose
    public Integer itemID;
    @SerializedName("ParameterName")
    @Expose
    public String parameterName;
    /**
     * Stays null when the key is absent or the JSON value is null.
     */
    @SerializedName("ParentParameterID")
    @Expose
    public Integer parentParameterID;

    public Integer getItemID() {
        return itemID;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public Integer getParentParameterID() {
        return parentParameterID;
    }

    public void setParentParameterID(Integer parentParameterID) {
        this.parentParameterID = parentParameterID;
    }

}
