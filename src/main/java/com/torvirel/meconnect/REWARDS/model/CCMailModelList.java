/*
 * Describes the JSON wrapper that Gson reads for a list of people, with the same five envelope
 * keys as the award wrappers. Its aaData rows carry FirstName, LastName, TokenNumber and EmailID,
 * all as Strings. The accessors only read or write single fields, so null checks fall to the
 * caller.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CCMailModelList {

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
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;

    /**
     * The getter names here use a lowercase letter after get (getiTotalRecords, getsEcho), unlike
     * getITotalRecords and getSEcho in the other wrapper classes, so code moving between them must
     * use each class's own spelling.
     */
    public Integer getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(Integer iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public Integer getiTotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setiTotalDisplayRecords(Integer iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    public Object getsEcho() {
        return sEcho;
    }

    public void setsEcho(Object sEcho) {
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
     * A non-static inner class, so building one by hand needs an enclosing CCMailModelList, as in
     * list.new AaDatum().
     */
    public class AaDatum {

        /**
         * The field names match the JSON keys exactly, capitals included; each field stays null
         * when its key is missing from a row.
         */
        @SerializedName("FirstName")
        @Expose
        public String FirstName;
        @SerializedName("LastName")
        @Expose
        public String LastName;
        @SerializedName("TokenNumber")
        @Expose
        public String TokenNumber;
        @SerializedName("EmailID")
        @Expose
        public String EmailID;

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getTokenNumber() {
            return TokenNumber;
        }

        public void setTokenNumber(String TokenNumber) {
            this.TokenNumber = TokenNumber;
        }

        public String getEmailID() {
            return EmailID;
        }

        public void setEmailID(String EmailID) {
            this.EmailID = EmailID;
        }

    }
}
