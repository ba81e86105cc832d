/*
 * Holds one parsed JSON list response whose aaData rows each carry a single "Column1" string. Gson
 * maps the outer keys as in the sibling list models, and the class only stores values.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendECardModel {

    /**
     * Stays null when the response omits "aaData"; guard before reading rows.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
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

    public List<AaDatum> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDatum> aaData) {
        this.aaData = aaData;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Integer getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public Integer getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(Integer iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public Object getSEcho() {
        return sEcho;
    }

    public void setSEcho(Object sEcho) {
        this.sEcho = sEcho;
    }

    /**
     * Non-static inner class with one field per row.
     */
    public class AaDatum {

        @SerializedName("Column1")
        @Expose
        public String Column1;

        /**
         * The accessor names add Number but still read and write Column1; Gson binds the field by
         * its annotation, so renaming these methods does not affect parsing.
         */
        public String getColumn1Number() {
            return Column1;
        }

        public void setColumn1Number(String Column1Number) {
            this.Column1 = Column1Number;
        }

    }
}
