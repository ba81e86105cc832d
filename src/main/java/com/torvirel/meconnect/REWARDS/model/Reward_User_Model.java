/*
 * Holds one parsed JSON list response of user reward rows. Gson maps the top-level keys onto the
 * outer fields and each "aaData" element onto an AaDatum. That row carries the same budget figures
 * and organisation strings as the budget model, plus a character limit and two visibility flags.
 * In places the fields are declared after their accessors; declaration order has no effect in Java
 * or on Gson's field-based mapping. The class holds no logic beyond plain getters and setters.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reward_User_Model {

    /**
     * Typed Object: Gson stores a map, list, Double, String, Boolean or null, depending on the
     * JSON.
     */
    @SerializedName("data")
    @Expose
    public Object data;

    /**
     * Returns the list field declared further down; it is null if the response had no "aaData"
     * key.
     */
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

    /**
     * Capital-I accessor names, matching the budget model but not RevertAwardModel.
     */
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
     * Boxed Integer, so a missing count is null; guard against that before unboxing.
     */
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    @SerializedName("sEcho")
    @Expose
    public Object sEcho;
    /**
     * Explicit null default: an absent key keeps it null, while an empty array gives an empty
     * list.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;

    /**
     * Non-static inner class; building one by hand needs an outer instance, as in outer.new
     * AaDatum().
     */
    public class AaDatum {

        @SerializedName("AmountAdded")
        @Expose
        public Integer amountAdded;
        @SerializedName("Balance")
        @Expose
        public Integer balance;
        /**
         * Kept as a String even though it holds a limit, so any numeric use needs parsing by the
         * caller.
         */
        @SerializedName("CharaterLimit")
        @Expose
        public String CharaterLimit;
        @SerializedName("DivisionName_PA")
        @Expose
        public String divisionNamePA;
        @SerializedName("Division_PA")
        @Expose
        public String divisionPA;
        @SerializedName("EmailID")
        @Expose
        public String emailID;
        @SerializedName("Expenses")
        @Expose
        public Integer expenses;
        @SerializedName("Levels")
        @Expose
        public Integer levels;
        @SerializedName("LocationName_PSA")
        @Expose
        public String locationNamePSA;
        @SerializedName("ProcessName")
        @Expose
        public String processName;
        @SerializedName("RollUpBalance")
        @Expose
        public Integer rollUpBalance;
        @SerializedName("TokenNumber")
        @Expose
        public String tokenNumber;
        @SerializedName("TotalYearlyBudget")
        @Expose
        public Integer totalYearlyBudget;
        @SerializedName("UserName")
        @Expose
        public String userName;
        /**
         * The visibility flags arrive as strings and are stored unchanged; this class gives no
         * meaning to their values.
         */
        @SerializedName("send_ecard_visibility")
        @Expose
        public String send_ecard_visibility;

        /**
         * These accessors sit above the field they read; Gson binds by field, so moving them
         * changes nothing.
         */
        public String getGive_award_visibility() {
            return give_award_visibility;
        }

        public void setGive_award_visibility(String give_award_visibility) {
            this.give_award_visibility = give_award_visibility;
        }

        @SerializedName("give_award_visibility")
        @Expose
        public String give_award_visibility;

        public Integer getAmountAdded() {
            return amountAdded;
        }

        public void setAmountAdded(Integer amountAdded) {
            this.amountAdded = amountAdded;
        }

        public Integer getBalance() {
            return balance;
        }

        public void setBalance(Integer balance) {
            this.balance = balance;
        }

        public String getCharaterLimit() {
            return CharaterLimit;
        }

        /**
         * No this. is needed: the parameter charaterLimit differs in case from the field
         * CharaterLimit, and Java names are case-sensitive, so the assignment targets the field.
         */
        public void setCharaterLimit(String charaterLimit) {
            CharaterLimit = charaterLimit;
        }

        public String getDivisionNamePA() {
            return divisionNamePA;
        }

        public void setDivisionNamePA(String divisionNamePA) {
            this.divisionNamePA = divisionNamePA;
        }

        public String getDivisionPA() {
            return divisionPA;
        }

        public void setDivisionPA(String divisionPA) {
            this.divisionPA = divisionPA;
        }

        public String getEmailID() {
            return emailID;
        }

        public void setEmailID(String emailID) {
            this.emailID = emailID;
        }

        public Integer getExpenses() {
            return expenses;
        }

        public void setExpenses(Integer expenses) {
            this.expenses = expenses;
        }

        public Integer getLevels() {
            return levels;
        }

        public void setLevels(Integer levels) {
            this.levels = levels;
        }

        public String getLocationNamePSA() {
            return locationNamePSA;
        }

        public void setLocationNamePSA(String locationNamePSA) {
            this.locationNamePSA = locationNamePSA;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public Integer getRollUpBalance() {
            return rollUpBalance;
        }

        public void setRollUpBalance(Integer rollUpBalance) {
            this.rollUpBalance = rollUpBalance;
        }

        public String getTokenNumber() {
            return tokenNumber;
        }

        public void setTokenNumber(String tokenNumber) {
            this.tokenNumber = tokenNumber;
        }

        public Integer getTotalYearlyBudget() {
            return totalYearlyBudget;
        }

        public void setTotalYearlyBudget(Integer totalYearlyBudget) {
            this.totalYearlyBudget = totalYearlyBudget;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSend_ecard_visibility() {
            return send_ecard_visibility;
        }

        public void setSend_ecard_visibility(String send_ecard_visibility) {
            this.send_ecard_visibility = send_ecard_visibility;
        }

    }

}
