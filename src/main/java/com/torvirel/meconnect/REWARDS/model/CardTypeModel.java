/*
 * Holds one parsed card-type list response: the outer object carries the row list under "aaData",
 * two record counts and two untyped values, and each AaDatum row gives a card's code, name,
 * description, id and type. Every field is public and also has a plain getter and setter, and
 * neither path checks values. @SerializedName fixes the JSON key for each field, so renaming a
 * Java field leaves parsing unchanged, while changing an annotation string changes which key is
 * read.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardTypeModel {
    /**
     * Stays null, not an empty list, when the response has no "aaData" key, so callers that loop
     * over getAaData() must check for null first.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: null, a String, a
     * Boolean, a Double for any number, a map for an object, or a list for an array.
     */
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
     * Not static, so code outside CardTypeModel can only create a row through an outer instance,
     * as in model.new AaDatum(); Id is an Integer and is null when the row omits it.
     */
    public class AaDatum {

        @SerializedName("CardCode")
        @Expose
        public String cardCode;
        @SerializedName("CardName")
        @Expose
        public String cardName;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Id")
        @Expose
        public Integer id;
        @SerializedName("Type")
        @Expose
        public String type;

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
