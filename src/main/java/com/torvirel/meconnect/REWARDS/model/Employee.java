/*
 * Holds twelve text facts about one employee, such as department, designation, e-mail and token,
 * in public fields with matching getters and setters. It carries no Gson annotations, so if Gson
 * reads or writes it, the JSON keys are the field names exactly, like "emailID" and
 * "employeeLevelName_ES". Every field starts null and nothing checks values, so callers must
 * expect null for any field that was not set.
 */
package com.torvirel.meconnect.REWARDS.model;

/**
 * Has only the default constructor, so an instance starts empty and is filled one setter at a time
 * or by direct field writes.
 */
public class Employee {
    public String department;
    public String designation;
    public String division;
    public String emailID;
    public String empNo;
    /**
     * The underscore and suffix are part of the field name, and under Gson's default naming they
     * are part of the JSON key too.
     */
    public String employeeLevelName_ES;
    public String levels;
    public String locationName;
    public String name;
    public String orgUnitName;
    public String processName;
    /**
     * Nothing in this class ties it to Employee_List_Model.AaDatum: recipientToken here and
     * tokenNumber there share no key or name, so any copy between them must name each field.
     */
    public String recipientToken;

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

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmployeeLevelName_ES() {
        return employeeLevelName_ES;
    }

    public void setEmployeeLevelName_ES(String employeeLevelName_ES) {
        this.employeeLevelName_ES = employeeLevelName_ES;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getRecipientToken() {
        return recipientToken;
    }

    public void setRecipientToken(String recipientToken) {
        this.recipientToken = recipientToken;
    }
}
