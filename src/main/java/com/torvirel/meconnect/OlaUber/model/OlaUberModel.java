/*
 * Holds one cab trip approval entry as a serializable bean: approver name, price, pickup and drop
 * points, date, an exception flag and a list of exception texts, plus employee, provider and trip
 * identifiers. Every value is reachable both through a public field and through a matching getter
 * and setter, so either path reads and writes the same state.
 */
package com.torvirel.meconnect.OlaUber.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OlaUberModel implements Serializable {

    public String approval_name,price,pick_location,drop_location,date;
    /**
     * Starts as an empty list so callers can add entries without a null check. setExceptionList
     * can still replace it with any list, null included.
     */
    public ArrayList<String> exceptionList = new ArrayList<>();
    public boolean isException;
    public String empid,serviceprovider,tripId;

    public OlaUberModel () {}


    /**
     * Fills only the six core fields; empid, serviceprovider and tripId stay null until their
     * setters are called.
     */
    public OlaUberModel(String approval_name, String price, String pick_location, String drop_location, String date, boolean isException) {
        this.approval_name = approval_name;
        this.price = price;
        this.pick_location = pick_location;
        this.drop_location = drop_location;
        this.date = date;
        this.isException = isException;
    }


    public ArrayList<String> getExceptionList() {
        return exceptionList;
    }

    public void setExceptionList(ArrayList<String> exceptionList) {
        this.exceptionList = exceptionList;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getServiceprovider() {
        return serviceprovider;
    }

    public void setServiceprovider(String serviceprovider) {
        this.serviceprovider = serviceprovider;
    }

    /**
     * Reads the isException field, which has the same name as this method; the matching setter is
     * setException, not setIsException.
     */
    public boolean isException() {
        return isException;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public String getApproval_name() {
        return approval_name;
    }

    public void setApproval_name(String approval_name) {
        this.approval_name = approval_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPick_location() {
        return pick_location;
    }

    public void setPick_location(String pick_location) {
        this.pick_location = pick_location;
    }

    public String getDrop_location() {
        return drop_location;
    }

    public void setDrop_location(String drop_location) {
        this.drop_location = drop_location;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
