package com.torvirel.meconnect.POA.model;

/**
 * One row of the pending POA list as it is shown: requester, date, whom it is raised for, request
 * number, type, status and department.
 */
public class Poa_Data_Model {

    public String name, date, raised_for, poa_no, type, status, department;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRaised_for() {
        return raised_for;
    }

    public void setRaised_for(String raised_for) {
        this.raised_for = raised_for;
    }

    public String getPoa_no() {
        return poa_no;
    }

    public void setPoa_no(String poa_no) {
        this.poa_no = poa_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
