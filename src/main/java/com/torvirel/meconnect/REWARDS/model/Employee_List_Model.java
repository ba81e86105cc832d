/*
 * Holds one parsed employee list response: a row list under "aaData", two counts and two untyped
 * values, with each AaDatum giving one employee's names, token number, e-mail, and organisation
 * details such as department, designation, division, level, location and org unit. Gson fills the
 * fields by the keys in @SerializedName, so the Java names can differ from the JSON, as with
 * department, which is read from "Deparment". Every row field is a String that stays null when its
 * key is absent, and the outer list is null when "aaData" is absent.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Employee_List_Model {
    /**
     * A JSON null for "aaData" also leaves this null; rows keep the order of the JSON array.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * The counts come straight from the JSON and are never compared with aaData.size(), so a
     * response reporting 50 total records may carry only 10 rows.
     */
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    /**
     * Untyped like data: a JSON number such as 3 arrives as the Double 3.0, and a string stays a
     * String.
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

    public class AaDatum {

        /**
         * The key is spelled "Deparment" exactly, and Gson matches keys letter for letter and by
         * case, so a response key "Department" would leave this field null.
         */
        @SerializedName("Deparment")
        @Expose
        public String department;
        @SerializedName("Designation")
        @Expose
        public String designation;
        @SerializedName("DivisionName_PA")
        @Expose
        public String divisionName_PA;
        @SerializedName("EmailID")
        @Expose
        public String emailID;
        @SerializedName("EmployeeLevelName_ES")
        @Expose
        public String EmployeeLevelName_ES;
        /**
         * employeeName is read separately from firstName and lastName; nothing here builds one
         * from the others, so each is null only when its own key is absent.
         */
        @SerializedName("EmployeeName")
        @Expose
        public String employeeName;
        @SerializedName("FirstName")
        @Expose
        public String firstName;
        @SerializedName("LastName")
        @Expose
        public String lastName;
        @SerializedName("Levels")
        @Expose
        public String levels;
        @SerializedName("LocationName_PSA")
        @Expose
        public String LocationName_PSA;
        @SerializedName("OrgUnitName")
        @Expose
        public String orgUnitName;
        /**
         * Kept as a String, so a token sent as text keeps any leading zeros, and a token sent as a
         * JSON number is read as its digits.
         */
        @SerializedName("TokenNumber")
        @Expose
        public String tokenNumber;

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getDivisionName_PA() {
            return divisionName_PA;
        }

        public void setDivisionName_PA(String divisionName_PA) {
            this.divisionName_PA = divisionName_PA;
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

        /**
         * The parameter has the same name as the capitalised field, so this. is needed; without it
         * the assignment would only change the parameter. The setter for LocationName_PSA works
         * the same way.
         */
        public void setEmployeeLevelName_ES(String EmployeeLevelName_ES) {
            this.EmployeeLevelName_ES = EmployeeLevelName_ES;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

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
            return levels;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public String getLocationName_PSA() {
            return LocationName_PSA;
        }

        public void setLocationName_PSA(String LocationName_PSA) {
            this.LocationName_PSA = LocationName_PSA;
        }

        public String getOrgUnitName() {
            return orgUnitName;
        }

        public void setOrgUnitName(String orgUnitName) {
            this.orgUnitName = orgUnitName;
        }

        public String getTokenNumber() {
            return tokenNumber;
        }

        public void setTokenNumber(String tokenNumber) {
            this.tokenNumber = tokenNumber;
        }

    }
}
