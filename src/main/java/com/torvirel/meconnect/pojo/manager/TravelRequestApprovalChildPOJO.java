/*
 * Holds the route and travel details of a travel request awaiting approval: origin, destination,
 * arrival and departure dates, class, mode and request number. No constructor is declared, so
 * objects come from the default one and are filled in field by field through setters or the public
 * fields.
 */
package com.torvirel.meconnect.pojo.manager;

import java.io.Serializable;

public class TravelRequestApprovalChildPOJO implements Serializable{
    /**
     * Every field starts as an empty string, so an unset value reads as "" rather than null unless
     * a caller assigns null.
     */
    public String origin = "";
    public String destination = "";
    /**
     * Dates are plain text; no format or ordering between arrival and departure is checked here.
     */
    public String arrDate = "";
    public String depDate = "";
    public String travelClass = "";
    public String travelMode = "";
    public String requestNo = "";

    public String getArrDate() {
        return arrDate;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public String getTravelClass() {
        return travelClass;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setArrDate(String arrDate) {
        this.arrDate = arrDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public void setTravelClass(String travelClass) {
        this.travelClass = travelClass;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}
