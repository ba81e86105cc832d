/*
 * Holds one parsed JSON list response of employee rows. Gson maps the outer keys onto the
 * top-level fields and each "aaData" element onto an AaDatum holding name, email, token number,
 * designation and organisation strings. Every row field is a String, including Levels, so nothing
 * numeric is parsed here. The class only stores and returns these values; it does no filtering or
 * formatting.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendECardEmployeeList {


    /**
     * Null by default, and it stays null when the key is missing, so callers must guard before
     * iterating.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    /**
     * Typed Object, so any JSON shape fits; Gson turns objects into maps and numbers into Double.
     */
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Boxed Integer; a missing count reads back as null.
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
     * Non-static inner class; there is one instance per aaData element.
     */
    public class AaDatum {

        @SerializedName("Deparment")
        @Expose
        public String Department;
        @SerializedName("Designation")
        @Expose
        public String Designation;
        /**
         * The fields keep the payload's capitalised names, but Gson still matches keys by the
         * annotation values, not by the field names.
         */
        @SerializedName("DivisionName_PA")
        @Expose
        public String DivisionName_PA;
        @SerializedName("EmployeeLevelName_ES")
        @Expose
        public String EmployeeLevelName_ES;
        /**
         * A String here, so a level is kept as text rather than as an Integer as in the budget
         * models.
         */
        @SerializedName("Levels")
        @Expose
        public String Levels;
        @SerializedName("LocationName_PSA")
        @Expose
        public String LocationName_PSA;
        @SerializedName("OrgUnitName")
        @Expose
        public String OrgUnitName;
        @SerializedName("ProcessName")
        @Expose
        public String ProcessName;
        @SerializedName("EmailID")
        @Expose
        public String emailID;
        @SerializedName("FirstName")
        @Expose
        public String firstName;
        @SerializedName("LastName")
        @Expose
        public String lastName;
        @SerializedName("TokenNumber")
        @Expose
        public String tokenNumber;

        /**
         * The getter is named after the field, not the "Deparment" key, so callers use
         * getDepartment.
         */
        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String Designation) {
            this.Designation = Designation;
        }

        public String getDivisionName_PA() {
            return DivisionName_PA;
        }

        public void setDivisionName_PA(String DivisionName_PA) {
            this.DivisionName_PA = DivisionName_PA;
        }

        public String getEmailID() {
            return emailID;
        }

        public void setEmailID(String emailID) {
            this.emailID = emailID;
        }

        public String getEmployeeLevelName_ES() {
            return EmployeeLevelName_ES;
        }

        public void setEmployeeLevelName_ES(String EmployeeLevelName_ES) {
            this.EmployeeLevelName_ES = EmployeeLevelName_ES;
        }

        /**
         * First and last names are stored apart; nothing here joins them into a full name.
         */
        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getLevels() {
            return Levels;
        }

        public void setLevels(String Levels) {
            this.Levels = Levels;
        }

        public String getLocationName_PSA() {
            return LocationName_PSA;
        }

        public void setLocationName_PSA(String LocationName_PSA) {
            this.LocationName_PSA = LocationName_PSA;
        }

        public String getOrgUnitName() {
            return OrgUnitName;
        }

        public void setOrgUnitName(String OrgUnitName) {
            this.OrgUnitName = OrgUnitName;
        }

        public String getProcessName() {
            return ProcessName;
        }

        public void setProcessName(String ProcessName) {
            this.ProcessName = ProcessName;
        }

        public String getTokenNumber() {
            return tokenNumber;
        }

        public void setTokenNumber(String tokenNumber) {
            this.tokenNumber = tokenNumber;
        }

    }
}
