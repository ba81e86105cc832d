/*
 * Holds the header of a travel request awaiting approval: the requester's first and last name and
 * personal number, an id and work item, curr and total amount, purpose, from and to locations, and
 * departure and arrival values. Only the default constructor exists, so every value is filled in
 * afterwards through setters or the public fields, and the getters return exactly what was stored.
 */
package com.torvirel.meconnect.pojo.manager;

import java.io.Serializable;

public class TravelRequestApprovalParentPOJO implements Serializable{
    /**
     * All twelve fields default to empty strings, so anything never set reads as ""; a caller can
     * still assign null through a setter or directly.
     */
    public String id = "";
    public String fname = "";
    public String lname = "";
    public String curr = "";
    /**
     * The total is text stored as given; nothing here parses it or ties it to curr.
     */
    public String totalAmt = "";
    public String purpose = "";
    public String workItem = "";
    public String personalNo = "";
    public String fromLoc = "";
    public String toLoc = "";
    /**
     * Departure and arrival are free text, with no format or ordering enforced between them.
     */
    public String departure = "";
    public String arrival = "";


    public String getArrival() {
        return arrival;
    }

    public String getCurr() {
        return curr;
    }

    public String getDeparture() {
        return departure;
    }

    public String getFname() {
        return fname;
    }

    public String getFromLoc() {
        return fromLoc;
    }

    public String getId() {
        return id;
    }

    public String getLname() {
        return lname;
    }

    public String getPersonalNo() {
        return personalNo;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getToLoc() {
        return toLoc;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getWorkItem() {
        return workItem;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFromLoc(String fromLoc) {
        this.fromLoc = fromLoc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setPersonalNo(String personalNo) {
        this.personalNo = personalNo;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setToLoc(String toLoc) {
        this.toLoc = toLoc;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setWorkItem(String workItem) {
        this.workItem = workItem;
    }
}
