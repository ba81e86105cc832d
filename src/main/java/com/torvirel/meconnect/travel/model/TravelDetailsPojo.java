/*
 * Holds a list of trip legs, each with source and destination details, travel settings, two
 * read-only flags and two lists of flight search results. It carries no JSON mapping annotations,
 * so the plain field names are what any serializer or caller sees. TripDetails, being a non-static
 * inner class, can only be created against a TravelDetailsPojo instance. Both classes implement
 * Serializable.
 */
package com.torvirel.meconnect.travel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelDetailsPojo implements Serializable {
    /**
     * Unlike the lists inside TripDetails, this field has no initializer, so it stays null until
     * setTripList is called or a parser fills it; callers must check before iterating.
     */
    public List<TripDetails> tripList;

    public List<TripDetails> getTripList() {
        return tripList;
    }

    public void setTripList(List<TripDetails> tripList) {
        this.tripList = tripList;
    }

    /**
     * Non-static, so an instance is made as details.new TripDetails() and keeps a reference to its
     * enclosing TravelDetailsPojo.
     */
    public class TripDetails implements Serializable {
        /**
         * Held as a double, so a whole-number id such as 7 prints as "7.0" when joined to a
         * string; cast it to a long first if the text must have no decimal part.
         */
        public double id;
        /**
         * Each of these String fields starts as null; codes sit beside same-named fields
         * (sourceCityCode with source, travelClassCode with travelClass, ticketToBeCode with
         * ticketToBe), and setting one never updates its partner.
         */
        public String source, sourceDate, tripMode, destination, cityClass, ticketToBe, travelMode, travelClass,
                journeyType, desDate, sourceTime, desTime, sourceCityCode, desCityCode, ticketToBeCode, travelClassCode, travelPurpose;
        /**
         * These two flags start as empty strings rather than null, so calling equals on them works
         * on a fresh object without a null check.
         */
        public String DEL_BUTTON_READ_ONLY = "", EDIT_BUTTON_READ_ONLY = "";
        /**
         * totalFlights and preflist, declared further down, both start as empty lists; their
         * getters return the lists themselves, so changes through a getter alter this trip, while
         * a setter can swap in another list or null.
         */
        public List<FlightSearchResult.Result> totalFlights = new ArrayList<>();

        public List<FlightSearchResult.Result> getPreflist() {
            return preflist;
        }

        public void setPreflist(List<FlightSearchResult.Result> preflist) {
            this.preflist = preflist;
        }

        public List<FlightSearchResult.Result> preflist = new ArrayList<>();

        public String getCityClass() {
            return cityClass;
        }

        public String getDEL_BUTTON_READ_ONLY() {
            return DEL_BUTTON_READ_ONLY;
        }

        public String getDesCityCode() {
            return desCityCode;
        }

        public String getDesDate() {
            return desDate;
        }

        public String getDesTime() {
            return desTime;
        }

        public String getDestination() {
            return destination;
        }

        public String getEDIT_BUTTON_READ_ONLY() {
            return EDIT_BUTTON_READ_ONLY;
        }

        public double getId() {
            return id;
        }

        public String getJourneyType() {
            return journeyType;
        }

        public String getSource() {
            return source;
        }

        public String getSourceCityCode() {
            return sourceCityCode;
        }

        public String getSourceDate() {
            return sourceDate;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public String getTicketToBe() {
            return ticketToBe;
        }

        public String getTicketToBeCode() {
            return ticketToBeCode;
        }

        public List<FlightSearchResult.Result> getTotalFlights() {
            return totalFlights;
        }

        public String getTravelClass() {
            return travelClass;
        }

        public String getTravelClassCode() {
            return travelClassCode;
        }

        public String getTravelMode() {
            return travelMode;
        }

        public String getTravelPurpose() {
            return travelPurpose;
        }

        public String getTripMode() {
            return tripMode;
        }

        public void setCityClass(String cityClass) {
            this.cityClass = cityClass;
        }

        public void setDEL_BUTTON_READ_ONLY(String DEL_BUTTON_READ_ONLY) {
            this.DEL_BUTTON_READ_ONLY = DEL_BUTTON_READ_ONLY;
        }

        public void setDesCityCode(String desCityCode) {
            this.desCityCode = desCityCode;
        }

        public void setDesDate(String desDate) {
            this.desDate = desDate;
        }

        public void setDesTime(String desTime) {
            this.desTime = desTime;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setEDIT_BUTTON_READ_ONLY(String EDIT_BUTTON_READ_ONLY) {
            this.EDIT_BUTTON_READ_ONLY = EDIT_BUTTON_READ_ONLY;
        }

        public void setId(double id) {
            this.id = id;
        }

        public void setJourneyType(String journeyType) {
            this.journeyType = journeyType;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceCityCode(String sourceCityCode) {
            this.sourceCityCode = sourceCityCode;
        }

        public void setSourceDate(String sourceDate) {
            this.sourceDate = sourceDate;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        public void setTicketToBe(String ticketToBe) {
            this.ticketToBe = ticketToBe;
        }

        public void setTicketToBeCode(String ticketToBeCode) {
            this.ticketToBeCode = ticketToBeCode;
        }

        public void setTotalFlights(List<FlightSearchResult.Result> totalFlights) {
            this.totalFlights = totalFlights;
        }

        public void setTravelClass(String travelClass) {
            this.travelClass = travelClass;
        }

        public void setTravelClassCode(String travelClassCode) {
            this.travelClassCode = travelClassCode;
        }

        public void setTravelMode(String travelMode) {
            this.travelMode = travelMode;
        }

        public void setTravelPurpose(String travelPurpose) {
            this.travelPurpose = travelPurpose;
        }

        /**
         * Setters here store values as given, with no check that dates, times or codes are well
         * formed.
         */
        public void setTripMode(String tripMode) {
            this.tripMode = tripMode;
        }
    }

}
