/*
 * Holds one parsed JSON list response of budget rows. Gson maps the top-level keys onto the outer
 * fields and each "aaData" element onto an inner AaDatum. Each row carries per-user figures
 * (yearly budget, amount added, expenses, balance, roll-up balance) together with identity and
 * organisation strings. Nothing is computed here: the class only stores what the JSON supplies,
 * and its getters return those values unchanged.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reward_Budget_Model {

    /**
     * Defaults to null; if the key is missing the list stays null, so check it before reading
     * rows.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value itself: map, list, Double,
     * String, Boolean or null.
     */
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Null when the key is absent; unboxing it to int would then throw.
     */
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    /**
     * Left as Object because its JSON type is not fixed here; a numeric value arrives as Double.
     */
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
     * Non-static inner class: each instance belongs to an outer model, which matters only when
     * rows are built in code rather than by Gson.
     */
    public class AaDatum {

        /**
         * The amount fields are Integer, so the JSON values must be whole numbers within int
         * range, and a missing key leaves null, not 0.
         */
        @SerializedName("AmountAdded")
        @Expose
        public Integer amountAdded;
        /**
         * Balance and RollUpBalance are stored separately, as sent; nothing here derives either
         * one from the other or from expenses.
         */
        @SerializedName("Balance")
        @Expose
        public Integer balance;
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
        /**
         * Integer here, whereas SendECardEmployeeList keeps Levels as a String.
         */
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

    }

}
