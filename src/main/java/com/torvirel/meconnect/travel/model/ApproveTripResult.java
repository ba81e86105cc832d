/*
 * Maps one JSON reply onto Java objects through Gson annotations. The top object has a single "d"
 * member, read into D. D's scalar members are strings, and each of its NAV_* members is an object
 * that wraps one "results" array of row objects. Every field is public and also has a getter and
 * setter named after its JSON key in upper case with underscores dropped, so both routes read and
 * write the same storage. Each nested type is a non-static inner class, so code other than Gson
 * creates one through an enclosing instance, as in result.new D(). No method converts, checks or
 * links values, and keys absent from the payload leave their fields null.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the reply. A payload without a "d" key gives an instance whose d is null, so callers
 * must check d before reaching into it. Keys other than "d" at this level have no field to land
 * in, and Gson skips unknown keys rather than failing on them.
 */
public class ApproveTripResult {

    @SerializedName("d")
    @Expose
    public D d;

    /**
     * Returns the live D object, not a copy, so edits made through it show up in any later toJson
     * of this root.
     */
    public D getD() {
        return d;
    }

    /**
     * Stores the reference as given and accepts null. An inner instance keeps a hidden link to the
     * root it was created with, but nothing checks that link here, so a D created under another
     * ApproveTripResult can be attached too.
     */
    public void setD(D d) {
        this.d = d;
    }

    /**
     * Body of the reply. Header values sit in flat string members, and each NAV_* member points to
     * a wrapper whose results list holds the rows for that section. When a NAV_* key is missing,
     * its field stays null rather than pointing to an empty wrapper. Reaching the rows therefore
     * needs two null checks: first the wrapper, then its list.
     */
    public class D {
        /**
         * Like every scalar in this file, this is read by Gson's String adapter. A JSON string is
         * taken as is, a number or boolean arrives as its text, and JSON null leaves null. An
         * object or array under this key makes fromJson throw a JsonSyntaxException for the whole
         * reply.
         */
        @SerializedName("ACTION")
        @Expose
        public String action;
        /**
         * An amount held as text, so arithmetic needs an explicit parse such as new
         * BigDecimal(advanceAmt). A JSON number 1500.50 arrives as the string "1500.50" with its
         * trailing zero kept, whereas parsing it as a double and printing it back gives 1500.5.
         */
        @SerializedName("ADVANCE_AMT")
        @Expose
        public String advanceAmt;
        @SerializedName("CARTBOOKINGID")
        @Expose
        public String cartBookingId;
        /**
         * Typed as String, so the payload must carry it as a JSON string, number or boolean. A
         * nested object under CARTDATA would stop the whole parse rather than skip this one field.
         * Any structure held inside the text needs a second parse by the caller.
         */
        @SerializedName("CARTDATA")
        @Expose
        public String cartData;
        /**
         * Flags are kept as raw strings, and nothing here maps them to booleans. Compare them with
         * equals against the exact text the payload uses, because == compares object identity and
         * each deserialized string is a separate object.
         */
        @SerializedName("CONFIRMATION_FLG")
        @Expose
        public String confirmationFlg;
        @SerializedName("EMP_COMMENTS")
        @Expose
        public String empComments;
        /**
         * EMPNAME is also a key on TripDataResult rows, where it maps to that row's own field. The
         * two are filled independently from their own places in the JSON.
         */
        @SerializedName("EMPNAME")
        @Expose
        public String empName;
        /**
         * EMPNO also appears in CostAssignmentResult and TripDataResult. Each copy is a separate
         * field filled from its own key, and nothing in this file checks that the copies agree.
         */
        @SerializedName("EMPNO")
        @Expose
        public String empNo;
        @SerializedName("FLT_TCK_STATUS")
        @Expose
        public String fltTckStatus;
        @SerializedName("LOWESTFARE_FLG")
        @Expose
        public String lowestFareFlg;
        @SerializedName("MANAGER_COMMENTS")
        @Expose
        public String managerComments;
        /**
         * MESSAGE and MESSAGE_TYPE are ordinary members of d, not a separate error object. A reply
         * that carries a message goes through the same mapping and still fills whatever other keys
         * it has. Callers that branch on the message must read these strings themselves.
         */
        @SerializedName("MESSAGE")
        @Expose
        public String message;
        @SerializedName("MESSAGE_TYPE")
        @Expose
        public String messageType;
        /**
         * Typed as the wrapper object, so the payload must nest the rows as an object holding a
         * "results" array. A bare JSON array under NAV_COST_ASSIGNMENT makes fromJson throw,
         * because Gson expects the start of an object for this field.
         */
        @SerializedName("NAV_COST_ASSIGNMENT")
        @Expose
        public NAVCOSTASSIGNMENT navCostAssignment;
        /**
         * Rows land in NAVGETSEARCH.results as SearchResult objects, in the order of the JSON
         * array. Gson fills a java.util.List field with an ArrayList, so index 0 is the first
         * element of the array.
         */
        @SerializedName("NAV_GETSEARCH")
        @Expose
        public NAVGETSEARCH navGetSearch;
        /**
         * The rows use the class named Result, and in this file only this wrapper refers to it.
         * Renaming that class affects only this path.
         */
        @SerializedName("NAV_MANAGER_OPTIONS")
        @Expose
        public NAVMANAGEROPTIONS navManagerOptions;
        /**
         * Same wrapper shape as the other NAV_* members, with MtReqItnResult rows. A missing key
         * leaves this field null, while an empty array gives a wrapper holding an empty list.
         */
        @SerializedName("NAV_MTREQITN")
        @Expose
        public NAVMTREQITN navMtReqItn;
        /**
         * Holds RepriceResult rows. The REPRICE_FLAG string further down is a separate member, and
         * nothing in this file ties its value to whether this wrapper is present or empty.
         */
        @SerializedName("NAV_REPRICE")
        @Expose
        public NAVREPRICE navReprice;
        /**
         * NAV_SELECT_E and NAV_SELECT_M map to separate row types with the same keys. Because the
         * Java types differ, a row from one list can't be added to the other's list without
         * copying field by field.
         */
        @SerializedName("NAV_SELECT_E")
        @Expose
        public NAVSELECTE navSelectE;
        @SerializedName("NAV_SELECT_M")
        @Expose
        public NAVSELECTM navSelectM;
        /**
         * Holds TripDataResult rows. Nothing here limits the list to one row, so a caller that
         * takes get(0) must first check that the list is non-null and non-empty.
         */
        @SerializedName("NAV_TRIP_DATA")
        @Expose
        public NAVTRIPDATA navTripData;
        @SerializedName("REASON_TRVL")
        @Expose
        public String reasonTrvl;
        /**
         * REINR is repeated as a row member in CostAssignmentResult, MtReqItnResult,
         * SelectEResult, SelectMResult, TripDataResult and Result. Code that matches rows to this
         * header value has to compare the strings itself; no link between them is built here.
         */
        @SerializedName("REINR")
        @Expose
        public String reinr;
        /**
         * A flag kept as text, with the same equals-based comparison rule as CONFIRMATION_FLG. A
         * missing key leaves null, so use a constant-first comparison such as
         * "X".equals(repriceFlag) to avoid a NullPointerException.
         */
        @SerializedName("REPRICE_FLAG")
        @Expose
        public String repriceFlag;
        /**
         * SEARCHFORMDATA is also a key on each SearchResult row. The header copy and the row
         * copies are mapped separately and may hold different text.
         */
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String searchFormData;
        /**
         * A cost kept as text. Nothing here derives it from the RepriceResult rows or checks it
         * against them, so any agreement between them comes from the payload alone.
         */
        @SerializedName("TCK_COST")
        @Expose
        public String tckCost;
        /**
         * A total kept as text. Nothing here sums ADVANCE_AMT or any row amount to produce it, so
         * a total and its parts are only as consistent as the payload makes them.
         */
        @SerializedName("TOTAL_ADV_AMT")
        @Expose
        public String totalAdvAmt;
        @SerializedName("UNAME")
        @Expose
        public String uname;

        /**
         * Accessor names are the JSON key upper-cased with underscores dropped, not camel case:
         * ACTION gives getACTION and ADVANCE_AMT gives getADVANCEAMT. java.beans.Introspector
         * therefore reports properties named ACTION and ADVANCEAMT, not the Java field names.
         */
        public String getACTION() {
            return action;
        }

        /**
         * Setters assign the reference and return nothing. They don't trim, validate or reject
         * null, so setACTION(null) just clears the field, and Gson's default toJson then leaves
         * the key out of its output.
         */
        public void setACTION(String action) {
            this.action = action;
        }

        public String getADVANCEAMT() {
            return advanceAmt;
        }

        public void setADVANCEAMT(String advanceAmt) {
            this.advanceAmt = advanceAmt;
        }

        public String getCARTBOOKINGID() {
            return cartBookingId;
        }

        public void setCARTBOOKINGID(String cartBookingId) {
            this.cartBookingId = cartBookingId;
        }

        public String getCARTDATA() {
            return cartData;
        }

        public void setCARTDATA(String cartData) {
            this.cartData = cartData;
        }

        public String getCONFIRMATIONFLG() {
            return confirmationFlg;
        }

        public void setCONFIRMATIONFLG(String confirmationFlg) {
            this.confirmationFlg = confirmationFlg;
        }

        public String getEMPCOMMENTS() {
            return empComments;
        }

        public void setEMPCOMMENTS(String empComments) {
            this.empComments = empComments;
        }

        public String getEMPNAME() {
            return empName;
        }

        public void setEMPNAME(String empName) {
            this.empName = empName;
        }

        public String getEMPNO() {
            return empNo;
        }

        public void setEMPNO(String empNo) {
            this.empNo = empNo;
        }

        public String getFLTTCKSTATUS() {
            return fltTckStatus;
        }

        public void setFLTTCKSTATUS(String fltTckStatus) {
            this.fltTckStatus = fltTckStatus;
        }

        public String getLOWESTFAREFLG() {
            return lowestFareFlg;
        }

        public void setLOWESTFAREFLG(String lowestFareFlg) {
            this.lowestFareFlg = lowestFareFlg;
        }

        public String getMANAGERCOMMENTS() {
            return managerComments;
        }

        public void setMANAGERCOMMENTS(String managerComments) {
            this.managerComments = managerComments;
        }

        public String getMESSAGE() {
            return message;
        }

        public void setMESSAGE(String message) {
            this.message = message;
        }

        public String getMESSAGETYPE() {
            return messageType;
        }

        public void setMESSAGETYPE(String messageType) {
            this.messageType = messageType;
        }

        /**
         * Returns the live wrapper, so adding to or removing from its results list changes this D
         * directly. There is no separate accessor for the rows themselves.
         */
        public NAVCOSTASSIGNMENT getNAVCOSTASSIGNMENT() {
            return navCostAssignment;
        }

        /**
         * Replaces the whole wrapper. Rows held by the old wrapper remain reachable only through
         * references the caller still keeps.
         */
        public void setNAVCOSTASSIGNMENT(NAVCOSTASSIGNMENT navCostAssignment) {
            this.navCostAssignment = navCostAssignment;
        }

        /**
         * Null when NAV_GETSEARCH was absent. When the key was present, the wrapper's own results
         * list may still be null if the inner "results" key was missing.
         */
        public NAVGETSEARCH getNAVGETSEARCH() {
            return navGetSearch;
        }

        public void setNAVGETSEARCH(NAVGETSEARCH navGetSearch) {
            this.navGetSearch = navGetSearch;
        }

        /**
         * Returns the wrapper for the manager-option rows, or null when that key was absent from
         * the payload.
         */
        public NAVMANAGEROPTIONS getNAVMANAGEROPTIONS() {
            return navManagerOptions;
        }

        public void setNAVMANAGEROPTIONS(NAVMANAGEROPTIONS navManagerOptions) {
            this.navManagerOptions = navManagerOptions;
        }

        /**
         * Returns the wrapper for MtReqItnResult rows. The null rules are the same as for the
         * other NAV_* getters.
         */
        public NAVMTREQITN getNAVMTREQITN() {
            return navMtReqItn;
        }

        public void setNAVMTREQITN(NAVMTREQITN navMtReqItn) {
            this.navMtReqItn = navMtReqItn;
        }

        /**
         * Returns the wrapper for RepriceResult rows. It is not filled or cleared according to
         * REPRICE_FLAG, since nothing in this class reads that flag.
         */
        public NAVREPRICE getNAVREPRICE() {
            return navReprice;
        }

        public void setNAVREPRICE(NAVREPRICE navReprice) {
            this.navReprice = navReprice;
        }

        /**
         * Returns the wrapper for SelectEResult rows. Its type differs from that of getNAVSELECTM
         * even though the row keys are the same.
         */
        public NAVSELECTE getNAVSELECTE() {
            return navSelectE;
        }

        public void setNAVSELECTE(NAVSELECTE navSelectE) {
            this.navSelectE = navSelectE;
        }

        /**
         * Returns the wrapper for SelectMResult rows, which are separate objects from any
         * SelectEResult rows with matching values.
         */
        public NAVSELECTM getNAVSELECTM() {
            return navSelectM;
        }

        public void setNAVSELECTM(NAVSELECTM navSelectM) {
            this.navSelectM = navSelectM;
        }

        /**
         * Returns the wrapper for TripDataResult rows, or null when NAV_TRIP_DATA was absent from
         * the payload.
         */
        public NAVTRIPDATA getNAVTRIPDATA() {
            return navTripData;
        }

        /**
         * Stores the given wrapper by reference. Passing one whose results list is null serializes
         * as an empty object under NAV_TRIP_DATA with Gson's default null handling.
         */
        public void setNAVTRIPDATA(NAVTRIPDATA navTripData) {
            this.navTripData = navTripData;
        }

        public String getREASONTRVL() {
            return reasonTrvl;
        }

        public void setREASONTRVL(String reasonTrvl) {
            this.reasonTrvl = reasonTrvl;
        }

        /**
         * Returns the header REINR only. Row-level REINR values are reached through each row's own
         * getREINR.
         */
        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

        public String getREPRICEFLAG() {
            return repriceFlag;
        }

        public void setREPRICEFLAG(String repriceFlag) {
            this.repriceFlag = repriceFlag;
        }

        public String getSEARCHFORMDATA() {
            return searchFormData;
        }

        public void setSEARCHFORMDATA(String searchFormData) {
            this.searchFormData = searchFormData;
        }

        /**
         * Returns the text as received. A caller computing with it parses it first and decides how
         * to treat null.
         */
        public String getTCKCOST() {
            return tckCost;
        }

        public void setTCKCOST(String tckCost) {
            this.tckCost = tckCost;
        }

        public String getTOTALADVAMT() {
            return totalAdvAmt;
        }

        public void setTOTALADVAMT(String totalAdvAmt) {
            this.totalAdvAmt = totalAdvAmt;
        }

        public String getUNAME() {
            return uname;
        }

        /**
         * Setter for UNAME. Like the others, it stores the value unchanged and accepts null.
         */
        public void setUNAME(String uname) {
            this.uname = uname;
        }
    }

    /**
     * Wrapper whose only mapped key is "results". The explicit null initializer is the same as
     * Java's default, so a wrapper object without "results" leaves the list null, not empty.
     */
    public class NAVCOSTASSIGNMENT {
        @SerializedName("results")
        @Expose
        public java.util.List<CostAssignmentResult> results = null;

        /**
         * Returns the same list object Gson filled. Callers that sort or remove rows change what
         * this object later serializes.
         */
        public java.util.List<CostAssignmentResult> getResults() {
            return results;
        }

        /**
         * Keeps the caller's list by reference, so later edits to that list show through this
         * wrapper.
         */
        public void setResults(java.util.List<CostAssignmentResult> results) {
            this.results = results;
        }

    }

    /**
     * Same wrapper shape as NAVCOSTASSIGNMENT, holding SearchResult rows in payload order.
     */
    public class NAVGETSEARCH {
        @SerializedName("results")
        @Expose
        public java.util.List<SearchResult> results = null;

        /**
         * Null when the "results" key was absent. An empty JSON array gives an empty list instead,
         * so the two cases can be told apart.
         */
        public java.util.List<SearchResult> getResults() {
            return results;
        }

        /**
         * Stores the list reference as given, with no copy and no null check.
         */
        public void setResults(java.util.List<SearchResult> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for the manager-option rows. Its list element type is the class named Result,
     * declared near the end of this file.
     */
    public class NAVMANAGEROPTIONS {
        @SerializedName("results")
        @Expose
        public List<Result> results = null;

        /**
         * Returns the live list or null. A loop over it needs a null check, because the
         * initializer leaves null when "results" is absent.
         */
        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for MtReqItnResult rows. It uses the imported List name, but the shape is the same
     * as the other wrappers.
     */
    public class NAVMTREQITN {
        @SerializedName("results")
        @Expose
        public List<MtReqItnResult> results = null;

        /**
         * Rows come back in the JSON order, not sorted by SEQNR or INDEX. Nothing here reorders
         * them.
         */
        public List<MtReqItnResult> getResults() {
            return results;
        }

        public void setResults(List<MtReqItnResult> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for RepriceResult rows. Each row carries its own price parts and totals as separate
     * strings.
     */
    public class NAVREPRICE {
        @SerializedName("results")
        @Expose
        public List<RepriceResult> results = null;

        /**
         * Returns the live list. Edits to a row's price strings change that row only; no total
         * held elsewhere is recomputed.
         */
        public List<RepriceResult> getResults() {
            return results;
        }

        public void setResults(List<RepriceResult> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for SelectEResult rows, with the same shape as NAVSELECTM apart from the element
     * type.
     */
    public class NAVSELECTE {
        @SerializedName("results")
        @Expose
        public List<SelectEResult> results = null;

        /**
         * Returns the list or null. Gson matches the element type from the generic parameter, so
         * rows are SelectEResult objects.
         */
        public List<SelectEResult> getResults() {
            return results;
        }

        public void setResults(List<SelectEResult> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for SelectMResult rows. It mirrors NAVSELECTE, and a change to one wrapper has to be
     * made to the other to keep them alike.
     */
    public class NAVSELECTM {
        @SerializedName("results")
        @Expose
        public List<SelectMResult> results = null;

        /**
         * Returns the live list of SelectMResult rows, which are distinct objects from the rows of
         * NAV_SELECT_E.
         */
        public List<SelectMResult> getResults() {
            return results;
        }

        public void setResults(List<SelectMResult> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for TripDataResult rows under NAV_TRIP_DATA.
     */
    public class NAVTRIPDATA {
        @SerializedName("results")
        @Expose
        public List<TripDataResult> results = null;

        /**
         * Returns the rows in payload order, or null when "results" was missing.
         */
        public List<TripDataResult> getResults() {
            return results;
        }

        public void setResults(List<TripDataResult> results) {
            this.results = results;
        }

    }

    /**
     * One row of the NAV_COST_ASSIGNMENT array. Every member, PERCENT included, is text, so
     * combining rows needs a parse first: rows with PERCENT "60" and "40" join to "6040" with +,
     * while summing Integer.parseInt of each gives 100.
     */
    public class CostAssignmentResult {
        @SerializedName("AUFNR")
        @Expose
        public String aufnr;
        @SerializedName("EMPNO")
        @Expose
        public String empNo;
        @SerializedName("KOSTL")
        @Expose
        public String kostl;
        /**
         * Nothing here checks that the PERCENT values of all rows add up to any total or that each
         * one is numeric. A non-numeric value fails only when a caller parses it, with a
         * NumberFormatException.
         */
        @SerializedName("PERCENT")
        @Expose
        public String percent;
        @SerializedName("POSNR")
        @Expose
        public String posnr;
        /**
         * The row's own REINR, separate from d.reinr. Rows with different values in this field can
         * sit in the same list.
         */
        @SerializedName("REINR")
        @Expose
        public String reinr;

        public String getAUFNR() {
            return aufnr;
        }

        public void setAUFNR(String aufnr) {
            this.aufnr = aufnr;
        }

        public String getEMPNO() {
            return empNo;
        }

        public void setEMPNO(String empNo) {
            this.empNo = empNo;
        }

        public String getKOSTL() {
            return kostl;
        }

        public void setKOSTL(String kostl) {
            this.kostl = kostl;
        }

        /**
         * Returns PERCENT as received. Integer.parseInt would reject a decimal such as "33.33", so
         * new BigDecimal suits fractional shares.
         */
        public String getPERCENT() {
            return percent;
        }

        public void setPERCENT(String percent) {
            this.percent = percent;
        }

        public String getPOSNR() {
            return posnr;
        }

        public void setPOSNR(String posnr) {
            this.posnr = posnr;
        }

        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

    }

    /**
     * One row of NAV_GETSEARCH. The type is flat: every member is a string, and no nested type
     * groups a leg. Via details and stop counts therefore live only in strings such as VIA_FLIGHT
     * and STOPOVERCOUNT.
     */
    public class SearchResult {
        /**
         * AIR_FARE and AIR_FARE2 are independent keys. Nothing here relates them or chooses
         * between them, and both stay text.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String airFare;
        @SerializedName("AIR_FARE2")
        @Expose
        public String airFare2;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String airlineLogo;
        /**
         * Dates and times arrive as separate strings in whatever format the payload uses.
         * Combining ARR_DATE with ARR_TIME into one timestamp is left to callers, and it needs
         * that format to be known.
         */
        @SerializedName("ARR_DATE")
        @Expose
        public String arrDate;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String arrivalHead;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String arrivalTerminal;
        @SerializedName("ARR_TIME")
        @Expose
        public String arrTime;
        /**
         * A request value kept as text. The same key also appears on RepriceResult rows, where it
         * maps to that row's own field.
         */
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String baggageRequest;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bookingClass;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String corpFareHead;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String corpRefundNonrefund;
        @SerializedName("DEPART_HEAD")
        @Expose
        public String departHead;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String departureTerminal;
        @SerializedName("DEPT_DATE")
        @Expose
        public String deptDate;
        @SerializedName("DEP_TIME")
        @Expose
        public String depTime;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String destAirportName;
        @SerializedName("DEST_CODE")
        @Expose
        public String destCode;
        @SerializedName("DESTN_CITY")
        @Expose
        public String destnCity;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String displayGroup;
        @SerializedName("DURATION")
        @Expose
        public String duration;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String durationHead;
        @SerializedName("FAREBASIS")
        @Expose
        public String fareBasis;
        @SerializedName("FARE_TYPE")
        @Expose
        public String fareType;
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fareTypeCheck;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String flightCode;
        /**
         * FLIGHT_KEY and FLIGHT_KEY2 are separate keys with separate fields. Setting one leaves
         * the other as it was.
         */
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String flightKey;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String flightKey2;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String flightName;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String flightNumber;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String flightType;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String isFreeMeal;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String isPrivateFare;
        /**
         * The key here is spelled ISSUPPORTFRIQUENTFLIER, unlike ISSUPPORTFREQUENTFLIER in
         * RepriceResult, SelectEResult and SelectMResult. Gson matches keys exactly, so each class
         * binds only its own spelling.
         */
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String isSupportFriquentFlier;
        @SerializedName("ITENARY")
        @Expose
        public String itenary;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String normalFareHead;
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oneWayOrRoundTrip;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String optionHead;
        /**
         * OPTION_ID also appears on RepriceResult, SelectEResult, SelectMResult and Result rows.
         * Nothing here joins rows across lists by this value; callers compare the strings
         * themselves.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String optionId;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String originAirportName;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String originCode;
        @SerializedName("PERNR")
        @Expose
        public String pernr;
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String priarityFlight;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String refundNonrefund;
        /**
         * The row's own SEARCHFORMDATA, mapped apart from d.searchFormData. The two copies are
         * never merged.
         */
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String searchFormData;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String searchSegmentId;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sourceCity;
        /**
         * A count kept as text. Integer.parseInt("1") gives 1, but a null left by an absent key
         * throws NumberFormatException, so guard the parse.
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String stopoverCount;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String viaAirportName;
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String viaCityCode;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String viaCityName;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String viaFlight;

        /**
         * Returns the fare text unchanged, so a JSON number 4500 comes back as "4500". Any
         * currency formatting is left to callers.
         */
        public String getAIRFARE() {
            return airFare;
        }

        public void setAIRFARE(String airFare) {
            this.airFare = airFare;
        }

        public String getAIRFARE2() {
            return airFare2;
        }

        public void setAIRFARE2(String airFare2) {
            this.airFare2 = airFare2;
        }

        public String getAIRLINELOGO() {
            return airlineLogo;
        }

        public void setAIRLINELOGO(String airlineLogo) {
            this.airlineLogo = airlineLogo;
        }

        public String getARRDATE() {
            return arrDate;
        }

        public void setARRDATE(String arrDate) {
            this.arrDate = arrDate;
        }

        public String getARRIVALHEAD() {
            return arrivalHead;
        }

        public void setARRIVALHEAD(String arrivalHead) {
            this.arrivalHead = arrivalHead;
        }

        public String getARRIVALTERMINAL() {
            return arrivalTerminal;
        }

        public void setARRIVALTERMINAL(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
        }

        public String getARRTIME() {
            return arrTime;
        }

        public void setARRTIME(String arrTime) {
            this.arrTime = arrTime;
        }

        public String getBAGGAGEREQUEST() {
            return baggageRequest;
        }

        public void setBAGGAGEREQUEST(String baggageRequest) {
            this.baggageRequest = baggageRequest;
        }

        public String getBOOKINGCLASS() {
            return bookingClass;
        }

        public void setBOOKINGCLASS(String bookingClass) {
            this.bookingClass = bookingClass;
        }

        public String getCORPFAREHEAD() {
            return corpFareHead;
        }

        public void setCORPFAREHEAD(String corpFareHead) {
            this.corpFareHead = corpFareHead;
        }

        public String getCORPREFUNDNONREFUND() {
            return corpRefundNonrefund;
        }

        public void setCORPREFUNDNONREFUND(String corpRefundNonrefund) {
            this.corpRefundNonrefund = corpRefundNonrefund;
        }

        public String getDEPARTHEAD() {
            return departHead;
        }

        public void setDEPARTHEAD(String departHead) {
            this.departHead = departHead;
        }

        public String getDEPARTURETERMINAL() {
            return departureTerminal;
        }

        public void setDEPARTURETERMINAL(String departureTerminal) {
            this.departureTerminal = departureTerminal;
        }

        public String getDEPTDATE() {
            return deptDate;
        }

        public void setDEPTDATE(String deptDate) {
            this.deptDate = deptDate;
        }

        public String getDEPTIME() {
            return depTime;
        }

        public void setDEPTIME(String depTime) {
            this.depTime = depTime;
        }

        public String getDESTAIRPORTNAME() {
            return destAirportName;
        }

        public void setDESTAIRPORTNAME(String destAirportName) {
            this.destAirportName = destAirportName;
        }

        public String getDESTCODE() {
            return destCode;
        }

        public void setDESTCODE(String destCode) {
            this.destCode = destCode;
        }

        public String getDESTNCITY() {
            return destnCity;
        }

        public void setDESTNCITY(String destnCity) {
            this.destnCity = destnCity;
        }

        public String getDISPLAYGROUP() {
            return displayGroup;
        }

        public void setDISPLAYGROUP(String displayGroup) {
            this.displayGroup = displayGroup;
        }

        public String getDURATION() {
            return duration;
        }

        public void setDURATION(String duration) {
            this.duration = duration;
        }

        public String getDURATIONHEAD() {
            return durationHead;
        }

        public void setDURATIONHEAD(String durationHead) {
            this.durationHead = durationHead;
        }

        public String getFAREBASIS() {
            return fareBasis;
        }

        public void setFAREBASIS(String fareBasis) {
            this.fareBasis = fareBasis;
        }

        public String getFARETYPE() {
            return fareType;
        }

        public void setFARETYPE(String fareType) {
            this.fareType = fareType;
        }

        public String getFARETYPECHECK() {
            return fareTypeCheck;
        }

        public void setFARETYPECHECK(String fareTypeCheck) {
            this.fareTypeCheck = fareTypeCheck;
        }

        public String getFLIGHTCODE() {
            return flightCode;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.flightCode = flightCode;
        }

        public String getFLIGHTKEY() {
            return flightKey;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.flightKey = flightKey;
        }

        public String getFLIGHTKEY2() {
            return flightKey2;
        }

        public void setFLIGHTKEY2(String flightKey2) {
            this.flightKey2 = flightKey2;
        }

        public String getFLIGHTNAME() {
            return flightName;
        }

        public void setFLIGHTNAME(String flightName) {
            this.flightName = flightName;
        }

        public String getFLIGHTNUMBER() {
            return flightNumber;
        }

        public void setFLIGHTNUMBER(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public String getFLIGHTTYPE() {
            return flightType;
        }

        public void setFLIGHTTYPE(String flightType) {
            this.flightType = flightType;
        }

        public String getISFREEMEAL() {
            return isFreeMeal;
        }

        public void setISFREEMEAL(String isFreeMeal) {
            this.isFreeMeal = isFreeMeal;
        }

        public String getISPRIVATEFARE() {
            return isPrivateFare;
        }

        public void setISPRIVATEFARE(String isPrivateFare) {
            this.isPrivateFare = isPrivateFare;
        }

        /**
         * The getter name follows this row's key spelling, so it differs from
         * getISSUPPORTFREQUENTFLIER on the other row types. Code that handles rows of several
         * types can't call one shared method name.
         */
        public String getISSUPPORTFRIQUENTFLIER() {
            return isSupportFriquentFlier;
        }

        public void setISSUPPORTFRIQUENTFLIER(String isSupportFriquentFlier) {
            this.isSupportFriquentFlier = isSupportFriquentFlier;
        }

        public String getITENARY() {
            return itenary;
        }

        public void setITENARY(String itenary) {
            this.itenary = itenary;
        }

        public String getNORMALFAREHEAD() {
            return normalFareHead;
        }

        public void setNORMALFAREHEAD(String normalFareHead) {
            this.normalFareHead = normalFareHead;
        }

        public String getONEWAYORROUNDTRIP() {
            return oneWayOrRoundTrip;
        }

        public void setONEWAYORROUNDTRIP(String oneWayOrRoundTrip) {
            this.oneWayOrRoundTrip = oneWayOrRoundTrip;
        }

        public String getOPTIONHEAD() {
            return optionHead;
        }

        public void setOPTIONHEAD(String optionHead) {
            this.optionHead = optionHead;
        }

        public String getOPTIONID() {
            return optionId;
        }

        public void setOPTIONID(String optionId) {
            this.optionId = optionId;
        }

        public String getORIGINAIRPORTNAME() {
            return originAirportName;
        }

        public void setORIGINAIRPORTNAME(String originAirportName) {
            this.originAirportName = originAirportName;
        }

        public String getORIGINCODE() {
            return originCode;
        }

        public void setORIGINCODE(String originCode) {
            this.originCode = originCode;
        }

        public String getPERNR() {
            return pernr;
        }

        public void setPERNR(String pernr) {
            this.pernr = pernr;
        }

        /**
         * Returns the value bound to the PRIARITY_FLIGHT key. The method name follows that
         * spelling as well.
         */
        public String getPRIARITYFLIGHT() {
            return priarityFlight;
        }

        public void setPRIARITYFLIGHT(String priarityFlight) {
            this.priarityFlight = priarityFlight;
        }

        public String getREFUNDNONREFUND() {
            return refundNonrefund;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.refundNonrefund = refundNonrefund;
        }

        public String getSEARCHFORMDATA() {
            return searchFormData;
        }

        public void setSEARCHFORMDATA(String searchFormData) {
            this.searchFormData = searchFormData;
        }

        public String getSEARCHSEGMENTID() {
            return searchSegmentId;
        }

        public void setSEARCHSEGMENTID(String searchSegmentId) {
            this.searchSegmentId = searchSegmentId;
        }

        public String getSOURCECITY() {
            return sourceCity;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        /**
         * Returns the stop count as text. Comparing two such values as strings puts "10" before
         * "2", so parse before ordering.
         */
        public String getSTOPOVERCOUNT() {
            return stopoverCount;
        }

        public void setSTOPOVERCOUNT(String stopoverCount) {
            this.stopoverCount = stopoverCount;
        }

        public String getVIAAIRPORTNAME() {
            return viaAirportName;
        }

        public void setVIAAIRPORTNAME(String viaAirportName) {
            this.viaAirportName = viaAirportName;
        }

        public String getVIACITYCODE() {
            return viaCityCode;
        }

        public void setVIACITYCODE(String viaCityCode) {
            this.viaCityCode = viaCityCode;
        }

        public String getVIACITYNAME() {
            return viaCityName;
        }

        public void setVIACITYNAME(String viaCityName) {
            this.viaCityName = viaCityName;
        }

        public String getVIAFLIGHT() {
            return viaFlight;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.viaFlight = viaFlight;
        }

    }

    /**
     * One row of NAV_MTREQITN. It pairs begin and end values (DATE_BEG/DATE_END,
     * TIME_BEG/TIME_END, LOCATIN_BEG/LOCATION_END) with separate RETURN_* values, all as strings.
     * Nothing here orders rows, and because SEQNR and INDEX are text, sorting on them as strings
     * puts "10" before "9".
     */
    public class MtReqItnResult {
        @SerializedName("APPR_FLAG")
        @Expose
        public String apprFlag;
        @SerializedName("CLASS")
        @Expose
        public String travelClass;
        /**
         * DATE_BEG and DATE_END are not compared here, so a row whose end comes before its begin
         * passes through unchanged.
         */
        @SerializedName("DATE_BEG")
        @Expose
        public String dateBeg;
        @SerializedName("DATE_END")
        @Expose
        public String dateEnd;
        @SerializedName("FLIGHTNO")
        @Expose
        public String flightNo;
        @SerializedName("HIDE_SHOW_FLAG")
        @Expose
        public String hideShowFlag;
        /**
         * INDEX is held as text. Parse it with Integer.parseInt before ordering rows or using it
         * as a list position.
         */
        @SerializedName("INDEX")
        @Expose
        public String index;
        @SerializedName("ITENERARY")
        @Expose
        public String itenerary;
        @SerializedName("JRNY_TYPE")
        @Expose
        public String jrnyType;
        /**
         * The key is spelled LOCATIN_BEG while its counterpart is LOCATION_END. Gson needs the
         * exact text, so a text search for LOCATION_ finds only the end key.
         */
        @SerializedName("LOCATIN_BEG")
        @Expose
        public String locatinBeg;
        @SerializedName("LOCATION_END")
        @Expose
        public String locationEnd;
        @SerializedName("LOC_BEG_CODE")
        @Expose
        public String locBegCode;
        @SerializedName("LOC_END_CODE")
        @Expose
        public String locEndCode;
        /**
         * A value kept as text. The header LOWESTFARE_FLG on D is a different key, and nothing
         * here relates the two.
         */
        @SerializedName("LOWESTFLIGHT")
        @Expose
        public String lowestFlight;
        @SerializedName("METHOD")
        @Expose
        public String method;
        @SerializedName("PERNR")
        @Expose
        public String pernr;
        @SerializedName("REINR")
        @Expose
        public String reinr;
        /**
         * The RETURN_* members sit beside the outbound values on the same row. When the payload
         * omits them they stay null, as with any absent key.
         */
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String returnArrDate;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String returnArrTime;
        @SerializedName("RETURN_DATE")
        @Expose
        public String returnDate;
        @SerializedName("RETURN_TIME")
        @Expose
        public String returnTime;
        @SerializedName("SBT_FLAG")
        @Expose
        public String sbtFlag;
        @SerializedName("SEQNR")
        @Expose
        public String seqnr;
        /**
         * SYSTEM_DATE and SYSTEM_TIME come from the payload as text. Nothing here fills them from
         * the device clock or updates them on change.
         */
        @SerializedName("SYSTEM_DATE")
        @Expose
        public String systemDate;
        @SerializedName("SYSTEM_TIME")
        @Expose
        public String systemTime;
        @SerializedName("TIME_BEG")
        @Expose
        public String timeBeg;
        @SerializedName("TIME_END")
        @Expose
        public String timeEnd;
        /**
         * A trip-type value kept as text. The other row types use keys of their own with different
         * spellings, ONE_WAY_OR_ROUND_TRIP on SearchResult and ONE_ROUND_TRIP on the select and
         * option rows, mapped to separate fields.
         */
        @SerializedName("TRIP_RET_ONE_WAY")
        @Expose
        public String tripRetOneWay;
        @SerializedName("TRMODE")
        @Expose
        public String trMode;

        public String getAPPRFLAG() {
            return apprFlag;
        }

        public void setAPPRFLAG(String apprFlag) {
            this.apprFlag = apprFlag;
        }

        /**
         * Distinct from Object.getClass(). Java names are case-sensitive, so the two don't clash,
         * but calling getClass() by mistake returns the runtime type, not this field.
         */
        public String getCLASS() {
            return travelClass;
        }

        /**
         * Stores the value bound to the CLASS key. The method name can't drop to setClass without
         * breaking callers, because the method names are part of this class's public surface.
         */
        public void setCLASS(String travelClass) {
            this.travelClass = travelClass;
        }

        public String getDATEBEG() {
            return dateBeg;
        }

        public void setDATEBEG(String dateBeg) {
            this.dateBeg = dateBeg;
        }

        public String getDATEEND() {
            return dateEnd;
        }

        public void setDATEEND(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public String getFLIGHTNO() {
            return flightNo;
        }

        public void setFLIGHTNO(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getHIDESHOWFLAG() {
            return hideShowFlag;
        }

        public void setHIDESHOWFLAG(String hideShowFlag) {
            this.hideShowFlag = hideShowFlag;
        }

        public String getINDEX() {
            return index;
        }

        public void setINDEX(String index) {
            this.index = index;
        }

        public String getITENERARY() {
            return itenerary;
        }

        public void setITENERARY(String itenerary) {
            this.itenerary = itenerary;
        }

        public String getJRNYTYPE() {
            return jrnyType;
        }

        public void setJRNYTYPE(String jrnyType) {
            this.jrnyType = jrnyType;
        }

        public String getLOCATINBEG() {
            return locatinBeg;
        }

        public void setLOCATINBEG(String locatinBeg) {
            this.locatinBeg = locatinBeg;
        }

        public String getLOCATIONEND() {
            return locationEnd;
        }

        public void setLOCATIONEND(String locationEnd) {
            this.locationEnd = locationEnd;
        }

        public String getLOCBEGCODE() {
            return locBegCode;
        }

        public void setLOCBEGCODE(String locBegCode) {
            this.locBegCode = locBegCode;
        }

        public String getLOCENDCODE() {
            return locEndCode;
        }

        public void setLOCENDCODE(String locEndCode) {
            this.locEndCode = locEndCode;
        }

        public String getLOWESTFLIGHT() {
            return lowestFlight;
        }

        public void setLOWESTFLIGHT(String lowestFlight) {
            this.lowestFlight = lowestFlight;
        }

        public String getMETHOD() {
            return method;
        }

        public void setMETHOD(String method) {
            this.method = method;
        }

        public String getPERNR() {
            return pernr;
        }

        public void setPERNR(String pernr) {
            this.pernr = pernr;
        }

        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

        public String getRETURNARRDATE() {
            return returnArrDate;
        }

        public void setRETURNARRDATE(String returnArrDate) {
            this.returnArrDate = returnArrDate;
        }

        public String getRETURNARRTIME() {
            return returnArrTime;
        }

        public void setRETURNARRTIME(String returnArrTime) {
            this.returnArrTime = returnArrTime;
        }

        public String getRETURNDATE() {
            return returnDate;
        }

        public void setRETURNDATE(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getRETURNTIME() {
            return returnTime;
        }

        public void setRETURNTIME(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getSBTFLAG() {
            return sbtFlag;
        }

        public void setSBTFLAG(String sbtFlag) {
            this.sbtFlag = sbtFlag;
        }

        /**
         * Returns SEQNR as text. Parse it with Integer.parseInt before numeric ordering, since
         * "10" sorts before "9" as a string.
         */
        public String getSEQNR() {
            return seqnr;
        }

        public void setSEQNR(String seqnr) {
            this.seqnr = seqnr;
        }

        public String getSYSTEMDATE() {
            return systemDate;
        }

        public void setSYSTEMDATE(String systemDate) {
            this.systemDate = systemDate;
        }

        public String getSYSTEMTIME() {
            return systemTime;
        }

        public void setSYSTEMTIME(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getTIMEBEG() {
            return timeBeg;
        }

        public void setTIMEBEG(String timeBeg) {
            this.timeBeg = timeBeg;
        }

        public String getTIMEEND() {
            return timeEnd;
        }

        public void setTIMEEND(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getTRIPRETONEWAY() {
            return tripRetOneWay;
        }

        public void setTRIPRETONEWAY(String tripRetOneWay) {
            this.tripRetOneWay = tripRetOneWay;
        }

        public String getTRMODE() {
            return trMode;
        }

        public void setTRMODE(String trMode) {
            this.trMode = trMode;
        }

    }

    /**
     * One row of NAV_REPRICE. Price parts (BASEPRICE, SERVICETAX, ADDITIONALTAX, MANAGEMENTFEE,
     * DISCOUNT, TDS, TOTALCOMMISSION, TOTALCUSTOMTAX) and TOTALPRICE are separate strings. Nothing
     * here derives TOTALPRICE from the parts or checks them against it.
     */
    public class RepriceResult {
        /**
         * Same ACTION key as on D, but a separate field on each row. A row's value is not copied
         * to or from d.action.
         */
        @SerializedName("ACTION")
        @Expose
        public String action;
        @SerializedName("ADDITIONALTAX")
        @Expose
        public String additionalTax;
        /**
         * ARRAIRPORT and ARRIVALAIRPORT are different keys bound to different fields. Setting one
         * leaves the other unchanged, and either may be null on its own.
         */
        @SerializedName("ARRAIRPORT")
        @Expose
        public String arrAirport;
        @SerializedName("ARRIVALAIRPORT")
        @Expose
        public String arrivalAirport;
        @SerializedName("ARRIVALDATE")
        @Expose
        public String arrivalDate;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String arrivalTerminal;
        @SerializedName("ARRIVALTIME")
        @Expose
        public String arrivalTime;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String baggageRequest;
        /**
         * The base price as text. Adding parts such as SERVICETAX needs each one parsed, since
         * "100" + "18" gives "10018" while 100 + 18 gives 118.
         */
        @SerializedName("BASEPRICE")
        @Expose
        public String basePrice;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bookingClass;
        /**
         * CABINCLASS and CABINCLASSSTRING are independent keys. Neither is derived from the other.
         */
        @SerializedName("CABINCLASS")
        @Expose
        public String cabinClass;
        @SerializedName("CABINCLASSSTRING")
        @Expose
        public String cabinClassString;
        @SerializedName("CARRIERCODE")
        @Expose
        public String carrierCode;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String corpRefundNonrefund;
        /**
         * DEPARTUREAIRPORT and DEPTAIRPORT are distinct keys, just as the two arrival-airport keys
         * are. Each maps to its own field.
         */
        @SerializedName("DEPARTUREAIRPORT")
        @Expose
        public String departureAirport;
        @SerializedName("DEPARTUREDATE")
        @Expose
        public String departureDate;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String departureTerminal;
        @SerializedName("DEPARTURETIME")
        @Expose
        public String departureTime;
        @SerializedName("DEPTAIRPORT")
        @Expose
        public String deptAirport;
        @SerializedName("DISCOUNT")
        @Expose
        public String discount;
        @SerializedName("FARETYPE")
        @Expose
        public String fareType;
        @SerializedName("FLIGHTNUMBER")
        @Expose
        public String flightNumber;
        /**
         * This row type binds ISSUPPORTFREQUENTFLIER, not the ISSUPPORTFRIQUENTFLIER key used on
         * SearchResult. A payload using the other spelling leaves this field null.
         */
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String isSupportFrequentFlier;
        @SerializedName("ITENARY")
        @Expose
        public String itenary;
        @SerializedName("JOURNEYTIME")
        @Expose
        public String journeyTime;
        /**
         * Text, so parse it before using it as a position in the results list:
         * Integer.parseInt("1") gives 1. Nothing here checks that the number is in range for that
         * list.
         */
        @SerializedName("LEGINDEX")
        @Expose
        public String legIndex;
        @SerializedName("MANAGEMENTFEE")
        @Expose
        public String managementFee;
        @SerializedName("OPERATINGAIRLINE")
        @Expose
        public String operatingAirline;
        @SerializedName("OPTION_ID")
        @Expose
        public String optionId;
        @SerializedName("ORG_DESTINATION")
        @Expose
        public String orgDestination;
        @SerializedName("ORG_SOURCE")
        @Expose
        public String orgSource;
        @SerializedName("PERNR")
        @Expose
        public String pernr;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String refundNonrefund;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String searchSegmentId;
        /**
         * A seat count kept as text. Parse it with a null guard before comparing it with a
         * requested number.
         */
        @SerializedName("SEATAVAILABLECOUNT")
        @Expose
        public String seatAvailableCount;
        @SerializedName("SERVICETAX")
        @Expose
        public String serviceTax;
        @SerializedName("TDS")
        @Expose
        public String tds;
        @SerializedName("TICKETTYPE")
        @Expose
        public String ticketType;
        @SerializedName("TOTALCOMMISSION")
        @Expose
        public String totalCommission;
        @SerializedName("TOTALCUSTOMTAX")
        @Expose
        public String totalCustomTax;
        /**
         * TOTALPRICE is stored as received. A value with grouping separators would make new
         * BigDecimal throw, so the payload format decides how to parse it.
         */
        @SerializedName("TOTALPRICE")
        @Expose
        public String totalPrice;
        /**
         * TOTALPRICEINWORDS is a separate string. Nothing here produces it from TOTALPRICE or
         * keeps the two in step after setTOTALPRICE.
         */
        @SerializedName("TOTALPRICEINWORDS")
        @Expose
        public String totalPriceInWords;
        @SerializedName("TRIPID")
        @Expose
        public String tripId;

        /**
         * Returns this row's ACTION value, which may differ from the header's ACTION on D.
         */
        public String getACTION() {
            return action;
        }

        public void setACTION(String action) {
            this.action = action;
        }

        public String getADDITIONALTAX() {
            return additionalTax;
        }

        public void setADDITIONALTAX(String additionalTax) {
            this.additionalTax = additionalTax;
        }

        public String getARRAIRPORT() {
            return arrAirport;
        }

        public void setARRAIRPORT(String arrAirport) {
            this.arrAirport = arrAirport;
        }

        public String getARRIVALAIRPORT() {
            return arrivalAirport;
        }

        public void setARRIVALAIRPORT(String arrivalAirport) {
            this.arrivalAirport = arrivalAirport;
        }

        public String getARRIVALDATE() {
            return arrivalDate;
        }

        public void setARRIVALDATE(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public String getARRIVALTERMINAL() {
            return arrivalTerminal;
        }

        public void setARRIVALTERMINAL(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
        }

        public String getARRIVALTIME() {
            return arrivalTime;
        }

        public void setARRIVALTIME(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getBAGGAGEREQUEST() {
            return baggageRequest;
        }

        public void setBAGGAGEREQUEST(String baggageRequest) {
            this.baggageRequest = baggageRequest;
        }

        /**
         * Returns the base price text unchanged. Callers parse it before doing arithmetic.
         */
        public String getBASEPRICE() {
            return basePrice;
        }

        public void setBASEPRICE(String basePrice) {
            this.basePrice = basePrice;
        }

        public String getBOOKINGCLASS() {
            return bookingClass;
        }

        public void setBOOKINGCLASS(String bookingClass) {
            this.bookingClass = bookingClass;
        }

        public String getCABINCLASS() {
            return cabinClass;
        }

        public void setCABINCLASS(String cabinClass) {
            this.cabinClass = cabinClass;
        }

        public String getCABINCLASSSTRING() {
            return cabinClassString;
        }

        public void setCABINCLASSSTRING(String cabinClassString) {
            this.cabinClassString = cabinClassString;
        }

        public String getCARRIERCODE() {
            return carrierCode;
        }

        public void setCARRIERCODE(String carrierCode) {
            this.carrierCode = carrierCode;
        }

        public String getCORPREFUNDNONREFUND() {
            return corpRefundNonrefund;
        }

        public void setCORPREFUNDNONREFUND(String corpRefundNonrefund) {
            this.corpRefundNonrefund = corpRefundNonrefund;
        }

        public String getDEPARTUREAIRPORT() {
            return departureAirport;
        }

        public void setDEPARTUREAIRPORT(String departureAirport) {
            this.departureAirport = departureAirport;
        }

        public String getDEPARTUREDATE() {
            return departureDate;
        }

        public void setDEPARTUREDATE(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getDEPARTURETERMINAL() {
            return departureTerminal;
        }

        public void setDEPARTURETERMINAL(String departureTerminal) {
            this.departureTerminal = departureTerminal;
        }

        public String getDEPARTURETIME() {
            return departureTime;
        }

        public void setDEPARTURETIME(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getDEPTAIRPORT() {
            return deptAirport;
        }

        public void setDEPTAIRPORT(String deptAirport) {
            this.deptAirport = deptAirport;
        }

        public String getDISCOUNT() {
            return discount;
        }

        public void setDISCOUNT(String discount) {
            this.discount = discount;
        }

        public String getFARETYPE() {
            return fareType;
        }

        public void setFARETYPE(String fareType) {
            this.fareType = fareType;
        }

        public String getFLIGHTNUMBER() {
            return flightNumber;
        }

        public void setFLIGHTNUMBER(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public String getISSUPPORTFREQUENTFLIER() {
            return isSupportFrequentFlier;
        }

        public void setISSUPPORTFREQUENTFLIER(String isSupportFrequentFlier) {
            this.isSupportFrequentFlier = isSupportFrequentFlier;
        }

        public String getITENARY() {
            return itenary;
        }

        public void setITENARY(String itenary) {
            this.itenary = itenary;
        }

        public String getJOURNEYTIME() {
            return journeyTime;
        }

        public void setJOURNEYTIME(String journeyTime) {
            this.journeyTime = journeyTime;
        }

        public String getLEGINDEX() {
            return legIndex;
        }

        public void setLEGINDEX(String legIndex) {
            this.legIndex = legIndex;
        }

        public String getMANAGEMENTFEE() {
            return managementFee;
        }

        public void setMANAGEMENTFEE(String managementFee) {
            this.managementFee = managementFee;
        }

        public String getOPERATINGAIRLINE() {
            return operatingAirline;
        }

        public void setOPERATINGAIRLINE(String operatingAirline) {
            this.operatingAirline = operatingAirline;
        }

        public String getOPTIONID() {
            return optionId;
        }

        public void setOPTIONID(String optionId) {
            this.optionId = optionId;
        }

        public String getORGDESTINATION() {
            return orgDestination;
        }

        public void setORGDESTINATION(String orgDestination) {
            this.orgDestination = orgDestination;
        }

        public String getORGSOURCE() {
            return orgSource;
        }

        public void setORGSOURCE(String orgSource) {
            this.orgSource = orgSource;
        }

        public String getPERNR() {
            return pernr;
        }

        public void setPERNR(String pernr) {
            this.pernr = pernr;
        }

        public String getREFUNDNONREFUND() {
            return refundNonrefund;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.refundNonrefund = refundNonrefund;
        }

        public String getSEARCHSEGMENTID() {
            return searchSegmentId;
        }

        public void setSEARCHSEGMENTID(String searchSegmentId) {
            this.searchSegmentId = searchSegmentId;
        }

        public String getSEATAVAILABLECOUNT() {
            return seatAvailableCount;
        }

        public void setSEATAVAILABLECOUNT(String seatAvailableCount) {
            this.seatAvailableCount = seatAvailableCount;
        }

        public String getSERVICETAX() {
            return serviceTax;
        }

        public void setSERVICETAX(String serviceTax) {
            this.serviceTax = serviceTax;
        }

        public String getTDS() {
            return tds;
        }

        public void setTDS(String tds) {
            this.tds = tds;
        }

        public String getTICKETTYPE() {
            return ticketType;
        }

        public void setTICKETTYPE(String ticketType) {
            this.ticketType = ticketType;
        }

        public String getTOTALCOMMISSION() {
            return totalCommission;
        }

        public void setTOTALCOMMISSION(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getTOTALCUSTOMTAX() {
            return totalCustomTax;
        }

        public void setTOTALCUSTOMTAX(String totalCustomTax) {
            this.totalCustomTax = totalCustomTax;
        }

        public String getTOTALPRICE() {
            return totalPrice;
        }

        /**
         * Updates only this field. TOTALPRICEINWORDS and the price parts keep their old values.
         */
        public void setTOTALPRICE(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTOTALPRICEINWORDS() {
            return totalPriceInWords;
        }

        public void setTOTALPRICEINWORDS(String totalPriceInWords) {
            this.totalPriceInWords = totalPriceInWords;
        }

        public String getTRIPID() {
            return tripId;
        }

        public void setTRIPID(String tripId) {
            this.tripId = tripId;
        }
    }

    /**
     * One row of NAV_SELECT_E. Its keys match SelectMResult's one for one, yet the two are
     * separate types. A key change here must be repeated there for both to parse alike.
     */
    public class SelectEResult {

        /**
         * AIR_FARE and AIR_FARE_CORP are separate fare strings, and CORP_RETAIL is a third,
         * independent value. Nothing here chooses between them.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String airFare;
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String airFareCorp;
        @SerializedName("APPR_FLAG")
        @Expose
        public String apprFlag;
        @SerializedName("ARR_DATE")
        @Expose
        public String arrDate;
        @SerializedName("ARR_TIME")
        @Expose
        public String arrTime;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bookingClass;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String corpRetail;
        /**
         * CURRENCY_KEY is the only currency value on the row. Nothing applies it to AIR_FARE or
         * AIR_FARE_CORP, so callers pair them when displaying.
         */
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String currencyKey;
        @SerializedName("DEPART_DATE")
        @Expose
        public String departDate;
        @SerializedName("DEPART_TIME")
        @Expose
        public String departTime;
        @SerializedName("DESTN_CITY")
        @Expose
        public String destnCity;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String destnCityCode;
        /**
         * Minutes as text. Integer.parseInt("135") gives 135, which splits into 2 hours via 135 /
         * 60 and 15 minutes via 135 % 60.
         */
        @SerializedName("DURATION_MINS")
        @Expose
        public String durationMins;
        @SerializedName("ERDAT")
        @Expose
        public String erdat;
        @SerializedName("ERTIME")
        @Expose
        public String ertime;
        @SerializedName("FARETYPE")
        @Expose
        public String fareType;
        @SerializedName("FLAG_SBT")
        @Expose
        public String flagSbt;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String flightCode;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String flightKey;
        @SerializedName("FLT_NAME")
        @Expose
        public String fltName;
        @SerializedName("FLT_NO")
        @Expose
        public String fltNo;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String isFreeMeal;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String isPrivateFare;
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String isSupportFrequentFlier;
        @SerializedName("ITENARY_NO")
        @Expose
        public String itenaryNo;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oneRoundTrip;
        @SerializedName("OPTION_F")
        @Expose
        public String optionF;
        @SerializedName("OPTION_ID")
        @Expose
        public String optionId;
        @SerializedName("PERNR")
        @Expose
        public String pernr;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String refundNonrefund;
        @SerializedName("REINR")
        @Expose
        public String reinr;
        /**
         * Return-leg values sit on the same row as the outbound ones. When the payload omits them
         * they are null, so check before parsing.
         */
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String returnArrDate;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String returnArrTime;
        @SerializedName("RETURN_DATE")
        @Expose
        public String returnDate;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String returnFltNo;
        @SerializedName("RETURN_TIME")
        @Expose
        public String returnTime;
        @SerializedName("SEQNR")
        @Expose
        public String seqnr;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sourceCity;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sourceCityCode;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String viaFlight;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String viaFltReturn;

        /**
         * Returns the same text Gson read. A JSON number 4500 comes back as "4500".
         */
        public String getAIRFARE() {
            return airFare;
        }

        public void setAIRFARE(String airFare) {
            this.airFare = airFare;
        }

        public String getAIRFARECORP() {
            return airFareCorp;
        }

        public void setAIRFARECORP(String airFareCorp) {
            this.airFareCorp = airFareCorp;
        }

        public String getAPPRFLAG() {
            return apprFlag;
        }

        public void setAPPRFLAG(String apprFlag) {
            this.apprFlag = apprFlag;
        }

        public String getARRDATE() {
            return arrDate;
        }

        public void setARRDATE(String arrDate) {
            this.arrDate = arrDate;
        }

        public String getARRTIME() {
            return arrTime;
        }

        public void setARRTIME(String arrTime) {
            this.arrTime = arrTime;
        }

        public String getBOOKINGCLASS() {
            return bookingClass;
        }

        public void setBOOKINGCLASS(String bookingClass) {
            this.bookingClass = bookingClass;
        }

        public String getCORPRETAIL() {
            return corpRetail;
        }

        public void setCORPRETAIL(String corpRetail) {
            this.corpRetail = corpRetail;
        }

        public String getCURRENCYKEY() {
            return currencyKey;
        }

        public void setCURRENCYKEY(String currencyKey) {
            this.currencyKey = currencyKey;
        }

        public String getDEPARTDATE() {
            return departDate;
        }

        public void setDEPARTDATE(String departDate) {
            this.departDate = departDate;
        }

        public String getDEPARTTIME() {
            return departTime;
        }

        public void setDEPARTTIME(String departTime) {
            this.departTime = departTime;
        }

        public String getDESTNCITY() {
            return destnCity;
        }

        public void setDESTNCITY(String destnCity) {
            this.destnCity = destnCity;
        }

        public String getDESTNCITYCODE() {
            return destnCityCode;
        }

        public void setDESTNCITYCODE(String destnCityCode) {
            this.destnCityCode = destnCityCode;
        }

        public String getDURATIONMINS() {
            return durationMins;
        }

        public void setDURATIONMINS(String durationMins) {
            this.durationMins = durationMins;
        }

        public String getERDAT() {
            return erdat;
        }

        public void setERDAT(String erdat) {
            this.erdat = erdat;
        }

        public String getERTIME() {
            return ertime;
        }

        public void setERTIME(String ertime) {
            this.ertime = ertime;
        }

        public String getFARETYPE() {
            return fareType;
        }

        public void setFARETYPE(String fareType) {
            this.fareType = fareType;
        }

        public String getFLAGSBT() {
            return flagSbt;
        }

        public void setFLAGSBT(String flagSbt) {
            this.flagSbt = flagSbt;
        }

        public String getFLIGHTCODE() {
            return flightCode;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.flightCode = flightCode;
        }

        public String getFLIGHTKEY() {
            return flightKey;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.flightKey = flightKey;
        }

        public String getFLTNAME() {
            return fltName;
        }

        public void setFLTNAME(String fltName) {
            this.fltName = fltName;
        }

        public String getFLTNO() {
            return fltNo;
        }

        public void setFLTNO(String fltNo) {
            this.fltNo = fltNo;
        }

        public String getISFREEMEAL() {
            return isFreeMeal;
        }

        public void setISFREEMEAL(String isFreeMeal) {
            this.isFreeMeal = isFreeMeal;
        }

        public String getISPRIVATEFARE() {
            return isPrivateFare;
        }

        public void setISPRIVATEFARE(String isPrivateFare) {
            this.isPrivateFare = isPrivateFare;
        }

        public String getISSUPPORTFREQUENTFLIER() {
            return isSupportFrequentFlier;
        }

        public void setISSUPPORTFREQUENTFLIER(String isSupportFrequentFlier) {
            this.isSupportFrequentFlier = isSupportFrequentFlier;
        }

        public String getITENARYNO() {
            return itenaryNo;
        }

        public void setITENARYNO(String itenaryNo) {
            this.itenaryNo = itenaryNo;
        }

        public String getONEROUNDTRIP() {
            return oneRoundTrip;
        }

        public void setONEROUNDTRIP(String oneRoundTrip) {
            this.oneRoundTrip = oneRoundTrip;
        }

        public String getOPTIONF() {
            return optionF;
        }

        public void setOPTIONF(String optionF) {
            this.optionF = optionF;
        }

        public String getOPTIONID() {
            return optionId;
        }

        public void setOPTIONID(String optionId) {
            this.optionId = optionId;
        }

        public String getPERNR() {
            return pernr;
        }

        public void setPERNR(String pernr) {
            this.pernr = pernr;
        }

        public String getREFUNDNONREFUND() {
            return refundNonrefund;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.refundNonrefund = refundNonrefund;
        }

        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

        public String getRETURNARRDATE() {
            return returnArrDate;
        }

        public void setRETURNARRDATE(String returnArrDate) {
            this.returnArrDate = returnArrDate;
        }

        public String getRETURNARRTIME() {
            return returnArrTime;
        }

        public void setRETURNARRTIME(String returnArrTime) {
            this.returnArrTime = returnArrTime;
        }

        public String getRETURNDATE() {
            return returnDate;
        }

        public void setRETURNDATE(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getRETURNFLTNO() {
            return returnFltNo;
        }

        public void setRETURNFLTNO(String returnFltNo) {
            this.returnFltNo = returnFltNo;
        }

        public String getRETURNTIME() {
            return returnTime;
        }

        public void setRETURNTIME(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getSEQNR() {
            return seqnr;
        }

        public void setSEQNR(String seqnr) {
            this.seqnr = seqnr;
        }

        public String getSOURCECITY() {
            return sourceCity;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getSOURCECITYCODE() {
            return sourceCityCode;
        }

        public void setSOURCECITYCODE(String sourceCityCode) {
            this.sourceCityCode = sourceCityCode;
        }

        public String getVIAFLIGHT() {
            return viaFlight;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.viaFlight = viaFlight;
        }

        public String getVIAFLTRETURN() {
            return viaFltReturn;
        }

        public void setVIAFLTRETURN(String viaFltReturn) {
            this.viaFltReturn = viaFltReturn;
        }
    }

    /**
     * One row of NAV_SELECT_M, with the same keys as SelectEResult field for field. The two types
     * share no supertype but Object, so code that handles both is written twice or copies values
     * between them.
     */
    public class SelectMResult {

        @SerializedName("AIR_FARE")
        @Expose
        public String airFare;
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String airFareCorp;
        @SerializedName("APPR_FLAG")
        @Expose
        public String apprFlag;
        @SerializedName("ARR_DATE")
        @Expose
        public String arrDate;
        @SerializedName("ARR_TIME")
        @Expose
        public String arrTime;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bookingClass;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String corpRetail;
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String currencyKey;
        @SerializedName("DEPART_DATE")
        @Expose
        public String departDate;
        @SerializedName("DEPART_TIME")
        @Expose
        public String departTime;
        @SerializedName("DESTN_CITY")
        @Expose
        public String destnCity;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String destnCityCode;
        /**
         * Same minutes-as-text rule as on SelectEResult: parse before splitting the value into
         * hours and minutes.
         */
        @SerializedName("DURATION_MINS")
        @Expose
        public String durationMins;
        @SerializedName("ERDAT")
        @Expose
        public String erdat;
        @SerializedName("ERTIME")
        @Expose
        public String ertime;
        @SerializedName("FARETYPE")
        @Expose
        public String fareType;
        @SerializedName("FLAG_SBT")
        @Expose
        public String flagSbt;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String flightCode;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String flightKey;
        @SerializedName("FLT_NAME")
        @Expose
        public String fltName;
        @SerializedName("FLT_NO")
        @Expose
        public String fltNo;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String isFreeMeal;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String isPrivateFare;
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String isSupportFrequentFlier;
        @SerializedName("ITENARY_NO")
        @Expose
        public String itenaryNo;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oneRoundTrip;
        @SerializedName("OPTION_F")
        @Expose
        public String optionF;
        /**
         * OPTION_ID as text. Rows in this list and in NAV_SELECT_E are not linked by it in this
         * file.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String optionId;
        @SerializedName("PERNR")
        @Expose
        public String pernr;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String refundNonrefund;
        @SerializedName("REINR")
        @Expose
        public String reinr;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String returnArrDate;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String returnArrTime;
        @SerializedName("RETURN_DATE")
        @Expose
        public String returnDate;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String returnFltNo;
        @SerializedName("RETURN_TIME")
        @Expose
        public String returnTime;
        @SerializedName("SEQNR")
        @Expose
        public String seqnr;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sourceCity;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sourceCityCode;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String viaFlight;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String viaFltReturn;

        /**
         * Returns the fare text for this row. It is independent of any SelectEResult row with the
         * same OPTION_ID.
         */
        public String getAIRFARE() {
            return airFare;
        }

        public void setAIRFARE(String airFare) {
            this.airFare = airFare;
        }

        public String getAIRFARECORP() {
            return airFareCorp;
        }

        public void setAIRFARECORP(String airFareCorp) {
            this.airFareCorp = airFareCorp;
        }

        public String getAPPRFLAG() {
            return apprFlag;
        }

        public void setAPPRFLAG(String apprFlag) {
            this.apprFlag = apprFlag;
        }

        public String getARRDATE() {
            return arrDate;
        }

        public void setARRDATE(String arrDate) {
            this.arrDate = arrDate;
        }

        public String getARRTIME() {
            return arrTime;
        }

        public void setARRTIME(String arrTime) {
            this.arrTime = arrTime;
        }

        public String getBOOKINGCLASS() {
            return bookingClass;
        }

        public void setBOOKINGCLASS(String bookingClass) {
            this.bookingClass = bookingClass;
        }

        public String getCORPRETAIL() {
            return corpRetail;
        }

        public void setCORPRETAIL(String corpRetail) {
            this.corpRetail = corpRetail;
        }

        public String getCURRENCYKEY() {
            return currencyKey;
        }

        public void setCURRENCYKEY(String currencyKey) {
            this.currencyKey = currencyKey;
        }

        public String getDEPARTDATE() {
            return departDate;
        }

        public void setDEPARTDATE(String departDate) {
            this.departDate = departDate;
        }

        public String getDEPARTTIME() {
            return departTime;
        }

        public void setDEPARTTIME(String departTime) {
            this.departTime = departTime;
        }

        public String getDESTNCITY() {
            return destnCity;
        }

        public void setDESTNCITY(String destnCity) {
            this.destnCity = destnCity;
        }

        public String getDESTNCITYCODE() {
            return destnCityCode;
        }

        public void setDESTNCITYCODE(String destnCityCode) {
            this.destnCityCode = destnCityCode;
        }

        public String getDURATIONMINS() {
            return durationMins;
        }

        public void setDURATIONMINS(String durationMins) {
            this.durationMins = durationMins;
        }

        public String getERDAT() {
            return erdat;
        }

        public void setERDAT(String erdat) {
            this.erdat = erdat;
        }

        public String getERTIME() {
            return ertime;
        }

        public void setERTIME(String ertime) {
            this.ertime = ertime;
        }

        public String getFARETYPE() {
            return fareType;
        }

        public void setFARETYPE(String fareType) {
            this.fareType = fareType;
        }

        public String getFLAGSBT() {
            return flagSbt;
        }

        public void setFLAGSBT(String flagSbt) {
            this.flagSbt = flagSbt;
        }

        public String getFLIGHTCODE() {
            return flightCode;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.flightCode = flightCode;
        }

        public String getFLIGHTKEY() {
            return flightKey;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.flightKey = flightKey;
        }

        public String getFLTNAME() {
            return fltName;
        }

        public void setFLTNAME(String fltName) {
            this.fltName = fltName;
        }

        public String getFLTNO() {
            return fltNo;
        }

        public void setFLTNO(String fltNo) {
            this.fltNo = fltNo;
        }

        public String getISFREEMEAL() {
            return isFreeMeal;
        }

        public void setISFREEMEAL(String isFreeMeal) {
            this.isFreeMeal = isFreeMeal;
        }

        public String getISPRIVATEFARE() {
            return isPrivateFare;
        }

        public void setISPRIVATEFARE(String isPrivateFare) {
            this.isPrivateFare = isPrivateFare;
        }

        public String getISSUPPORTFREQUENTFLIER() {
            return isSupportFrequentFlier;
        }

        public void setISSUPPORTFREQUENTFLIER(String isSupportFrequentFlier) {
            this.isSupportFrequentFlier = isSupportFrequentFlier;
        }

        public String getITENARYNO() {
            return itenaryNo;
        }

        public void setITENARYNO(String itenaryNo) {
            this.itenaryNo = itenaryNo;
        }

        public String getONEROUNDTRIP() {
            return oneRoundTrip;
        }

        public void setONEROUNDTRIP(String oneRoundTrip) {
            this.oneRoundTrip = oneRoundTrip;
        }

        public String getOPTIONF() {
            return optionF;
        }

        public void setOPTIONF(String optionF) {
            this.optionF = optionF;
        }

        public String getOPTIONID() {
            return optionId;
        }

        public void setOPTIONID(String optionId) {
            this.optionId = optionId;
        }

        public String getPERNR() {
            return pernr;
        }

        public void setPERNR(String pernr) {
            this.pernr = pernr;
        }

        public String getREFUNDNONREFUND() {
            return refundNonrefund;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.refundNonrefund = refundNonrefund;
        }

        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

        public String getRETURNARRDATE() {
            return returnArrDate;
        }

        public void setRETURNARRDATE(String returnArrDate) {
            this.returnArrDate = returnArrDate;
        }

        public String getRETURNARRTIME() {
            return returnArrTime;
        }

        public void setRETURNARRTIME(String returnArrTime) {
            this.returnArrTime = returnArrTime;
        }

        public String getRETURNDATE() {
            return returnDate;
        }

        public void setRETURNDATE(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getRETURNFLTNO() {
            return returnFltNo;
        }

        public void setRETURNFLTNO(String returnFltNo) {
            this.returnFltNo = returnFltNo;
        }

        public String getRETURNTIME() {
            return returnTime;
        }

        public void setRETURNTIME(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getSEQNR() {
            return seqnr;
        }

        public void setSEQNR(String seqnr) {
            this.seqnr = seqnr;
        }

        public String getSOURCECITY() {
            return sourceCity;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getSOURCECITYCODE() {
            return sourceCityCode;
        }

        public void setSOURCECITYCODE(String sourceCityCode) {
            this.sourceCityCode = sourceCityCode;
        }

        public String getVIAFLIGHT() {
            return viaFlight;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.viaFlight = viaFlight;
        }

        public String getVIAFLTRETURN() {
            return viaFltReturn;
        }

        public void setVIAFLTRETURN(String viaFltReturn) {
            this.viaFltReturn = viaFltReturn;
        }
    }

    /**
     * One row of NAV_TRIP_DATA with eight string members. START_DATE and END_DATE are not compared
     * here, so an end before the start passes through unchanged.
     */
    public class TripDataResult {
        @SerializedName("DESTINATION")
        @Expose
        public String destination;
        /**
         * EMPNAME and EMPNO repeat D's keys of the same names but are separate fields on the row.
         */
        @SerializedName("EMPNAME")
        @Expose
        public String empName;
        @SerializedName("EMPNO")
        @Expose
        public String empNo;
        @SerializedName("END_DATE")
        @Expose
        public String endDate;
        @SerializedName("MOREI")
        @Expose
        public String morei;
        @SerializedName("REASON")
        @Expose
        public String reason;
        @SerializedName("REINR")
        @Expose
        public String reinr;
        /**
         * The start date as text. Turning it into a date object needs the payload's format, for
         * example with a java.time formatter built for it.
         */
        @SerializedName("START_DATE")
        @Expose
        public String startDate;

        public String getDESTINATION() {
            return destination;
        }

        public void setDESTINATION(String destination) {
            this.destination = destination;
        }

        public String getEMPNAME() {
            return empName;
        }

        public void setEMPNAME(String empName) {
            this.empName = empName;
        }

        public String getEMPNO() {
            return empNo;
        }

        public void setEMPNO(String empNo) {
            this.empNo = empNo;
        }

        public String getENDDATE() {
            return endDate;
        }

        public void setENDDATE(String endDate) {
            this.endDate = endDate;
        }

        public String getMOREI() {
            return morei;
        }

        public void setMOREI(String morei) {
            this.morei = morei;
        }

        public String getREASON() {
            return reason;
        }

        public void setREASON(String reason) {
            this.reason = reason;
        }

        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

        public String getSTARTDATE() {
            return startDate;
        }

        public void setSTARTDATE(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * One row of NAV_MANAGER_OPTIONS. It shares many keys with SelectEResult but adds
     * ADDITIONAL_DETAILS, CORP_FLIGHT_KEY, RADIO_OPTION, SELECTED, SENT_FARE and STOPOVERCOUNT. It
     * lacks BOOKINGCLASS, DURATION_MINS, ERDAT, ERTIME, FARETYPE, FLAG_SBT, ISPRIVATEFARE,
     * ISSUPPORTFREQUENTFLIER and SEQNR, so it can't stand in for those rows.
     */
    public class Result {
        @SerializedName("ADDITIONAL_DETAILS")
        @Expose
        public String additionalDetails;
        @SerializedName("AIR_FARE")
        @Expose
        public String airFare;
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String airFareCorp;
        @SerializedName("APPR_FLAG")
        @Expose
        public String apprFlag;
        @SerializedName("ARR_DATE")
        @Expose
        public String arrDate;
        @SerializedName("ARR_TIME")
        @Expose
        public String arrTime;
        /**
         * CORP_FLIGHT_KEY is separate from FLIGHT_KEY. Both are kept, and neither is derived from
         * the other.
         */
        @SerializedName("CORP_FLIGHT_KEY")
        @Expose
        public String corpFlightKey;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String corpRetail;
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String currencyKey;
        @SerializedName("DEPART_DATE")
        @Expose
        public String departDate;
        @SerializedName("DEPART_TIME")
        @Expose
        public String departTime;
        @SerializedName("DESTN_CITY")
        @Expose
        public String destnCity;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String destnCityCode;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String flightCode;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String flightKey;
        @SerializedName("FLT_NAME")
        @Expose
        public String fltName;
        @SerializedName("FLT_NO")
        @Expose
        public String fltNo;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String isFreeMeal;
        @SerializedName("ITENARY_NO")
        @Expose
        public String itenaryNo;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oneRoundTrip;
        @SerializedName("OPTION_F")
        @Expose
        public String optionF;
        @SerializedName("OPTION_ID")
        @Expose
        public String optionId;
        @SerializedName("PERNR")
        @Expose
        public String pernr;
        /**
         * RADIO_OPTION and SELECTED are strings. Nothing here ensures that at most one row in the
         * list is marked, so callers choosing a row must decide how to treat none or several.
         */
        @SerializedName("RADIO_OPTION")
        @Expose
        public String radioOption;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String refundNonrefund;
        @SerializedName("REINR")
        @Expose
        public String reinr;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String returnArrDate;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String returnArrTime;
        @SerializedName("RETURN_DATE")
        @Expose
        public String returnDate;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String returnFltNo;
        @SerializedName("RETURN_TIME")
        @Expose
        public String returnTime;
        @SerializedName("SELECTED")
        @Expose
        public String selected;
        /**
         * SENT_FARE is independent of AIR_FARE and AIR_FARE_CORP. A setter on one leaves the
         * others unchanged.
         */
        @SerializedName("SENT_FARE")
        @Expose
        public String sentFare;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sourceCity;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sourceCityCode;
        /**
         * A stop count as text, present on this type and on SearchResult but not on the select
         * rows.
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String stopoverCount;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String viaFlight;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String viaFltReturn;

        public String getADDITIONALDETAILS() {
            return additionalDetails;
        }

        public void setADDITIONALDETAILS(String additionalDetails) {
            this.additionalDetails = additionalDetails;
        }

        public String getAIRFARE() {
            return airFare;
        }

        public void setAIRFARE(String airFare) {
            this.airFare = airFare;
        }

        public String getAIRFARECORP() {
            return airFareCorp;
        }

        public void setAIRFARECORP(String airFareCorp) {
            this.airFareCorp = airFareCorp;
        }

        public String getAPPRFLAG() {
            return apprFlag;
        }

        public void setAPPRFLAG(String apprFlag) {
            this.apprFlag = apprFlag;
        }

        public String getARRDATE() {
            return arrDate;
        }

        public void setARRDATE(String arrDate) {
            this.arrDate = arrDate;
        }

        public String getARRTIME() {
            return arrTime;
        }

        public void setARRTIME(String arrTime) {
            this.arrTime = arrTime;
        }

        public String getCORPFLIGHTKEY() {
            return corpFlightKey;
        }

        public void setCORPFLIGHTKEY(String corpFlightKey) {
            this.corpFlightKey = corpFlightKey;
        }

        public String getCORPRETAIL() {
            return corpRetail;
        }

        public void setCORPRETAIL(String corpRetail) {
            this.corpRetail = corpRetail;
        }

        public String getCURRENCYKEY() {
            return currencyKey;
        }

        public void setCURRENCYKEY(String currencyKey) {
            this.currencyKey = currencyKey;
        }

        public String getDEPARTDATE() {
            return departDate;
        }

        public void setDEPARTDATE(String departDate) {
            this.departDate = departDate;
        }

        public String getDEPARTTIME() {
            return departTime;
        }

        public void setDEPARTTIME(String departTime) {
            this.departTime = departTime;
        }

        public String getDESTNCITY() {
            return destnCity;
        }

        public void setDESTNCITY(String destnCity) {
            this.destnCity = destnCity;
        }

        public String getDESTNCITYCODE() {
            return destnCityCode;
        }

        public void setDESTNCITYCODE(String destnCityCode) {
            this.destnCityCode = destnCityCode;
        }

        public String getFLIGHTCODE() {
            return flightCode;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.flightCode = flightCode;
        }

        public String getFLIGHTKEY() {
            return flightKey;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.flightKey = flightKey;
        }

        public String getFLTNAME() {
            return fltName;
        }

        public void setFLTNAME(String fltName) {
            this.fltName = fltName;
        }

        public String getFLTNO() {
            return fltNo;
        }

        public void setFLTNO(String fltNo) {
            this.fltNo = fltNo;
        }

        public String getISFREEMEAL() {
            return isFreeMeal;
        }

        public void setISFREEMEAL(String isFreeMeal) {
            this.isFreeMeal = isFreeMeal;
        }

        public String getITENARYNO() {
            return itenaryNo;
        }

        public void setITENARYNO(String itenaryNo) {
            this.itenaryNo = itenaryNo;
        }

        public String getONEROUNDTRIP() {
            return oneRoundTrip;
        }

        public void setONEROUNDTRIP(String oneRoundTrip) {
            this.oneRoundTrip = oneRoundTrip;
        }

        public String getOPTIONF() {
            return optionF;
        }

        public void setOPTIONF(String optionF) {
            this.optionF = optionF;
        }

        public String getOPTIONID() {
            return optionId;
        }

        public void setOPTIONID(String optionId) {
            this.optionId = optionId;
        }

        public String getPERNR() {
            return pernr;
        }

        public void setPERNR(String pernr) {
            this.pernr = pernr;
        }

        public String getRADIOOPTION() {
            return radioOption;
        }

        public void setRADIOOPTION(String radioOption) {
            this.radioOption = radioOption;
        }

        public String getREFUNDNONREFUND() {
            return refundNonrefund;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.refundNonrefund = refundNonrefund;
        }

        public String getREINR() {
            return reinr;
        }

        public void setREINR(String reinr) {
            this.reinr = reinr;
        }

        public String getRETURNARRDATE() {
            return returnArrDate;
        }

        public void setRETURNARRDATE(String returnArrDate) {
            this.returnArrDate = returnArrDate;
        }

        public String getRETURNARRTIME() {
            return returnArrTime;
        }

        public void setRETURNARRTIME(String returnArrTime) {
            this.returnArrTime = returnArrTime;
        }

        public String getRETURNDATE() {
            return returnDate;
        }

        public void setRETURNDATE(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getRETURNFLTNO() {
            return returnFltNo;
        }

        public void setRETURNFLTNO(String returnFltNo) {
            this.returnFltNo = returnFltNo;
        }

        public String getRETURNTIME() {
            return returnTime;
        }

        public void setRETURNTIME(String returnTime) {
            this.returnTime = returnTime;
        }

        /**
         * Returns the raw text. No boolean view is offered, so compare with equals against the
         * exact value the payload uses.
         */
        public String getSELECTED() {
            return selected;
        }

        /**
         * Changes only this row. Other rows in the same results list keep their own SELECTED
         * values.
         */
        public void setSELECTED(String selected) {
            this.selected = selected;
        }

        /**
         * Returns SENT_FARE as text. Parse it before comparing it with AIR_FARE, since string
         * comparison puts "900" after "1200".
         */
        public String getSENTFARE() {
            return sentFare;
        }

        public void setSENTFARE(String sentFare) {
            this.sentFare = sentFare;
        }

        public String getSOURCECITY() {
            return sourceCity;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getSOURCECITYCODE() {
            return sourceCityCode;
        }

        public void setSOURCECITYCODE(String sourceCityCode) {
            this.sourceCityCode = sourceCityCode;
        }

        /**
         * Returns the count as text, or null when the payload omitted STOPOVERCOUNT.
         */
        public String getSTOPOVERCOUNT() {
            return stopoverCount;
        }

        public void setSTOPOVERCOUNT(String stopoverCount) {
            this.stopoverCount = stopoverCount;
        }

        public String getVIAFLIGHT() {
            return viaFlight;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.viaFlight = viaFlight;
        }

        /**
         * Returns VIA_FLT_RETURN as text. Like the other return-leg values, it is null when the
         * key was absent.
         */
        public String getVIAFLTRETURN() {
            return viaFltReturn;
        }

        public void setVIAFLTRETURN(String viaFltReturn) {
            this.viaFltReturn = viaFltReturn;
        }
    }

}
