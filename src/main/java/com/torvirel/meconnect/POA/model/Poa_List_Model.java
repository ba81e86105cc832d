/*
 * Holds one decoded list response: Gson copies JSON values into the public fields by the keys
 * named in each @SerializedName, and each element of the "aaData" array becomes an AaDatum row.
 * Besides the rows, the response carries two record counts and two loosely typed values. Both
 * classes implement Serializable, so a decoded response can also travel through Java
 * serialization. Getters and setters only read or write the fields and do no checking or copying.
 */
package com.torvirel.meconnect.POA.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Poa_List_Model  implements Serializable {

    /**
     * Starts as null and stays null when the response has no "aaData" key, so callers must check
     * for null before iterating.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives using its default types: a map
     * for an object, a list for an array, a Double for a number, a String, a Boolean, or null.
     */
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Boxed Integer, so it is null when the key is absent, and unboxing it into an int would then
     * throw a NullPointerException.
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
     * A non-static inner class, so code outside the model must create one through an enclosing
     * instance, as in outer.new AaDatum().
     */
    public class AaDatum implements Serializable{

        @SerializedName("CurrentUser")
        @Expose
        public String currentUser;
        @SerializedName("Designation")
        @Expose
        public String designation;
        @SerializedName("EmployeeNO")
        @Expose
        public String employeeNO;
        @SerializedName("EmployeeName")
        @Expose
        public String employeeName;
        @SerializedName("FunctionName")
        @Expose
        public String functionName;
        /**
         * The only numeric field in a row; every other value stays a String exactly as sent.
         */
        @SerializedName("POARequestID")
        @Expose
        public Integer pOARequestID;
        /**
         * Kept as the raw text from the server and not parsed into a date, so sorting it compares
         * characters, not times.
         */
        @SerializedName("RequestedDate")
        @Expose
        public String requestedDate;

        @SerializedName("RequestorName")
        @Expose
        public String requestorName;
        /**
         * The field name starts with a capital letter, but Gson reads it through the "StatusID"
         * key in the annotation. It is a String, so compare it with equals and not ==.
         */
        @SerializedName("StatusID")
        @Expose
        public String StatusID;
        @SerializedName("StatusName")
        @Expose
        public String statusName;
        @SerializedName("TimePeriod")
        @Expose
        public String timePeriod;

        public String getCurrentUser() {
            return currentUser;
        }

        public void setCurrentUser(String currentUser) {
            this.currentUser = currentUser;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getEmployeeNO() {
            return employeeNO;
        }

        public void setEmployeeNO(String employeeNO) {
            this.employeeNO = employeeNO;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public Integer getPOARequestID() {
            return pOARequestID;
        }

        public void setPOARequestID(Integer pOARequestID) {
            this.pOARequestID = pOARequestID;
        }

        public String getRequestedDate() {
            return requestedDate;
        }

        public void setRequestedDate(String requestedDate) {
            this.requestedDate = requestedDate;
        }

        public String getRequestorName() {
            return requestorName;
        }

        public void setRequestorName(String requestorName) {
            this.requestorName = requestorName;
        }

        public String getStatusID() {
            return StatusID;
        }

        public void setStatusID(String statusID) {
            this.StatusID = statusID;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(String timePeriod) {
            this.timePeriod = timePeriod;
        }

    }
}
