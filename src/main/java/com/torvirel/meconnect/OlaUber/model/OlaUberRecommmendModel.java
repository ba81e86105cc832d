/*
 * Maps a JSON reply shaped as {"d": {"results": [...]}} onto objects for Gson: the outer object
 * holds D, D holds the list of Result rows, and each row carries trip, employee, price,
 * notification and status text, plus a metadata block and a link object for its cab expense set.
 * Every key is bound by @SerializedName, so a Java field can be renamed freely, but each quoted
 * key must match the server exactly. All row values, including price, dates and times, arrive as
 * strings and are left unparsed here.
 */
package com.torvirel.meconnect.OlaUber.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OlaUberRecommmendModel {


    @SerializedName("d")
    @Expose
    public D d;

    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }



    /**
     * Wraps the result array and is reached only through the outer d field.
     */
    public class D {

        @SerializedName("results")
        @Expose
        public List<Result> results = null;

        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }

    }


    /**
     * One row of the result array. The Java names are mixed-case copies of the JSON keys, for
     * example fLAG for "FLAG" and aCTIONIN for "ACTION_IN", and the annotation, not the field
     * name, decides which key fills each field.
     */
    public class Result {

        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;
        @SerializedName("Zdate")
        @Expose
        public String zdate;
        @SerializedName("Empid")
        @Expose
        public String empid;
        @SerializedName("Tripid")
        @Expose
        public String tripid;
        @SerializedName("Source")
        @Expose
        public String source;
        @SerializedName("Destination")
        @Expose
        public String destination;
        @SerializedName("Serviceprovider")
        @Expose
        public String serviceprovider;
        @SerializedName("FLAG")
        @Expose
        public String fLAG;
        /**
         * Kept as text, so any arithmetic needs the caller to parse it and to deal with null or
         * non-numeric values.
         */
        @SerializedName("Price")
        @Expose
        public String price;
        @SerializedName("NOTIFICATION")
        @Expose
        public String nOTIFICATION;
        @SerializedName("NOTIFICATION2")
        @Expose
        public String nOTIFICATION2;
        @SerializedName("NOTIFICATION3")
        @Expose
        public String nOTIFICATION3;
        @SerializedName("Usermailid")
        @Expose
        public String usermailid;
        @SerializedName("Servicecity")
        @Expose
        public String servicecity;
        @SerializedName("REASON")
        @Expose
        public String rEASON;
        @SerializedName("ZTIME")
        @Expose
        public String zTIME;
        @SerializedName("ZDATE2")
        @Expose
        public String zDATE2;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("RequestStatus")
        @Expose
        public String requestStatus;
        @SerializedName("ACTION_IN")
        @Expose
        public String aCTIONIN;
        @SerializedName("ACTION_ON")
        @Expose
        public String aCTIONON;
        /**
         * Holds only a Deferred object carrying a uri, not expense data itself.
         */
        @SerializedName("NAV_CabExpenseSet")
        @Expose
        public NAVCabExpenseSet nAVCabExpenseSet;

        public Metadata getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public String getZdate() {
            return zdate;
        }

        public void setZdate(String zdate) {
            this.zdate = zdate;
        }

        public String getEmpid() {
            return empid;
        }

        public void setEmpid(String empid) {
            this.empid = empid;
        }

        public String getTripid() {
            return tripid;
        }

        public void setTripid(String tripid) {
            this.tripid = tripid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getServiceprovider() {
            return serviceprovider;
        }

        public void setServiceprovider(String serviceprovider) {
            this.serviceprovider = serviceprovider;
        }

        public String getFLAG() {
            return fLAG;
        }

        public void setFLAG(String fLAG) {
            this.fLAG = fLAG;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNOTIFICATION() {
            return nOTIFICATION;
        }

        public void setNOTIFICATION(String nOTIFICATION) {
            this.nOTIFICATION = nOTIFICATION;
        }

        public String getNOTIFICATION2() {
            return nOTIFICATION2;
        }

        public void setNOTIFICATION2(String nOTIFICATION2) {
            this.nOTIFICATION2 = nOTIFICATION2;
        }

        public String getNOTIFICATION3() {
            return nOTIFICATION3;
        }

        public void setNOTIFICATION3(String nOTIFICATION3) {
            this.nOTIFICATION3 = nOTIFICATION3;
        }

        public String getUsermailid() {
            return usermailid;
        }

        public void setUsermailid(String usermailid) {
            this.usermailid = usermailid;
        }

        public String getServicecity() {
            return servicecity;
        }

        public void setServicecity(String servicecity) {
            this.servicecity = servicecity;
        }

        public String getREASON() {
            return rEASON;
        }

        public void setREASON(String rEASON) {
            this.rEASON = rEASON;
        }

        public String getZTIME() {
            return zTIME;
        }

        public void setZTIME(String zTIME) {
            this.zTIME = zTIME;
        }

        public String getZDATE2() {
            return zDATE2;
        }

        public void setZDATE2(String zDATE2) {
            this.zDATE2 = zDATE2;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRequestStatus() {
            return requestStatus;
        }

        public void setRequestStatus(String requestStatus) {
            this.requestStatus = requestStatus;
        }

        public String getACTIONIN() {
            return aCTIONIN;
        }

        public void setACTIONIN(String aCTIONIN) {
            this.aCTIONIN = aCTIONIN;
        }

        public String getACTIONON() {
            return aCTIONON;
        }

        public void setACTIONON(String aCTIONON) {
            this.aCTIONON = aCTIONON;
        }

        public NAVCabExpenseSet getNAVCabExpenseSet() {
            return nAVCabExpenseSet;
        }

        public void setNAVCabExpenseSet(NAVCabExpenseSet nAVCabExpenseSet) {
            this.nAVCabExpenseSet = nAVCabExpenseSet;
        }

    }


    /**
     * Filled from each row's "__metadata" object; id, uri and type are stored as received.
     */
    public class Metadata {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }


    /**
     * Wraps the "__deferred" object found under the "NAV_CabExpenseSet" key.
     */
    public class NAVCabExpenseSet {

        @SerializedName("__deferred")
        @Expose
        public Deferred deferred;

        public Deferred getDeferred() {
            return deferred;
        }

        public void setDeferred(Deferred deferred) {
            this.deferred = deferred;
        }

    }




    /**
     * Carries only the uri string from the "__deferred" object; nothing in these classes follows
     * or loads it.
     */
    public class Deferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

}
