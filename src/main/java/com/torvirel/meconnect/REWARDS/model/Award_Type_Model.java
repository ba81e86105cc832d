/*
 * Describes the JSON wrapper that Gson reads for award types: the same five keys as the award
 * wrappers, with aaData holding one AaDatum per type. Each row carries an ID, a Name, an Integer
 * Amount, an AwardType and two auto-related values. The accessors only read or write single
 * fields.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Award_Type_Model {

    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    @SerializedName("sEcho")
    @Expose
    public Object sEcho;
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Null when the response has no aaData key and empty for an empty array; the getter returns
     * the list itself, not a copy.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;

    public Integer getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(Integer iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public Integer getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public Object getSEcho() {
        return sEcho;
    }

    public void setSEcho(Object sEcho) {
        this.sEcho = sEcho;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<AaDatum> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDatum> aaData) {
        this.aaData = aaData;
    }

    /**
     * Shares its simple name with AwardGivenByMeModelList.AaDatum in the same package but is a
     * different type with different keys, so code using both must name them through their outer
     * classes. As a non-static inner class, it needs an enclosing instance to be created outside
     * Gson.
     */
    public class AaDatum {

        @SerializedName("ID")
        @Expose
        public Integer iD;
        @SerializedName("Name")
        @Expose
        public String name;
        /**
         * Boxed Integer, so a missing Amount gives null and unboxing it throws
         * NullPointerException.
         */
        @SerializedName("Amount")
        @Expose
        public Integer amount;
        @SerializedName("AwardType")
        @Expose
        public String awardType;
        /**
         * ID_IsAuto is kept as a String, while IsAuto arrives as a Boolean; nothing here links the
         * two or derives one from the other.
         */
        @SerializedName("ID_IsAuto")
        @Expose
        public String iDIsAuto;
        @SerializedName("IsAuto")
        @Expose
        public Boolean isAuto;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getIDIsAuto() {
            return iDIsAuto;
        }

        public void setIDIsAuto(String iDIsAuto) {
            this.iDIsAuto = iDIsAuto;
        }

        public Boolean getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(Boolean isAuto) {
            this.isAuto = isAuto;
        }

    }

}
