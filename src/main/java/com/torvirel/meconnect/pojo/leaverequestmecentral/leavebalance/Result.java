/*
 * Maps one leave-balance record from a parsed JSON response onto public fields, one JSON key per
 * field via @SerializedName. Gson writes the fields directly, so the getters and setters are only
 * for code that builds or reads a record by hand. Any key missing from the response leaves its
 * field null, including the Boolean.
 */
package com.torvirel.meconnect.pojo.leaverequestmecentral.leavebalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * The JSON key "__metadata" holds a nested object, so it maps to a separate Metadata type
     * rather than a String.
     */
    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    @SerializedName("timeAccount")
    @Expose
    public String timeAccount;
    /**
     * A Boolean wrapper rather than a primitive, so a missing key stays null and readers must test
     * for null before unboxing.
     */
    @SerializedName("accountClosed")
    @Expose
    public Boolean accountClosed;
    /**
     * The balance is kept as the raw JSON string. A caller that needs arithmetic must parse it and
     * handle null or non-numeric text.
     */
    @SerializedName("balance")
    @Expose
    public String balance;
    @SerializedName("timeAccountType")
    @Expose
    public String timeAccountType;
    @SerializedName("timeUnit")
    @Expose
    public String timeUnit;
    @SerializedName("userId")
    @Expose
    public String userId;


    public Boolean getAccountClosed() {
        return accountClosed;
    }


    public String getBalance() {
        return balance;
    }


    public Metadata getMetadata() {
        return metadata;
    }


    public String getTimeAccount() {
        return timeAccount;
    }


    public String getTimeAccountType() {
        return timeAccountType;
    }


    public String getTimeUnit() {
        return timeUnit;
    }


    public String getUserId() {
        return userId;
    }


    public void setAccountClosed(Boolean accountClosed) {
        this.accountClosed = accountClosed;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }


    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }


    public void setTimeAccount(String timeAccount) {
        this.timeAccount = timeAccount;
    }


    public void setTimeAccountType(String timeAccountType) {
        this.timeAccountType = timeAccountType;
    }


    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

}
