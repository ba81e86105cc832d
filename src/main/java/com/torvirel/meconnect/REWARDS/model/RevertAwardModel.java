/*
 * Holds one parsed JSON list response whose aaData rows are typed as Award_Type_Model.AaDatum, so
 * the row fields follow that class and any change to it changes what this model parses. The outer
 * keys map the same way as in the sibling list models.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RevertAwardModel {


    /**
     * Null until Gson fills it; a response without "aaData" leaves it null.
     */
    @SerializedName("aaData")
    @Expose
    public List<Award_Type_Model.AaDatum> aaData = null;
    @SerializedName("data")
    @Expose
    public Object data;
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    @SerializedName("sEcho")
    @Expose
    public Object sEcho;

    public List<Award_Type_Model.AaDatum> getAaData() {
        return aaData;
    }

    public void setAaData(List<Award_Type_Model.AaDatum> aaData) {
        this.aaData = aaData;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * These accessors put a lowercase i or s after get/set (getiTotalDisplayRecords, getsEcho), so
     * they cannot be swapped for the capitalised names used in the sibling models.
     */
    public Integer getiTotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setiTotalDisplayRecords(Integer iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public Integer getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(Integer iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public Object getsEcho() {
        return sEcho;
    }

    public void setsEcho(Object sEcho) {
        this.sEcho = sEcho;
    }


}
