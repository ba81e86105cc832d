/*
 * Mutable holder for one ticket: sixteen string fields as received, plus one int that the app sets
 * itself, each with a getter and a setter.
 */
package com.torvirel.meconnect.pojo.whatsnew;

/**
 * A flight ticket of the user's trips, as the travel service sends it; imgid is the drawable that the list shows for it.
 */
public class Tickets {

    /**
     * userId and tripId tie the ticket to its traveller and trip; no link between tickets is
     * enforced here.
     */
    public String userId;
    public String tripId;
    /**
     * The date and both times are stored as text with no parsing or time zone, so ordering or
     * comparing tickets needs the caller to parse them.
     */
    public String travelDate;
    public String flightNo;
    public String flightName;
    public String departureTime;
    /**
     * fromLocation pairs with departureTime and toLocation with arrivalTime, each describing one
     * end of the flight.
     */
    public String fromLocation;
    public String arrivalTime;
    public String toLocation;
    /**
     * The booking reference is kept exactly as sent; no case or format rules apply here.
     */
    public String pnr;
    public String terminal;
    public String status;
    public String name;
    /**
     * The flag is stored as text and its values are not interpreted here; checkinUrl is the
     * address that goes with it.
     */
    public String webCheckin;
    public String checkinUrl;
    public String ticketUrl;
    /**
     * The only primitive field, so a ticket that has not been given an image through setImgid
     * holds 0.
     */
    public int imgid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightName() {
        return flightName;
    }

    public void setFlightName(String flightName) {
        this.flightName = flightName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebCheckin() {
        return webCheckin;
    }

    public void setWebCheckin(String webCheckin) {
        this.webCheckin = webCheckin;
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }
}
