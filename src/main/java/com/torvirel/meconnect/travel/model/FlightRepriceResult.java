/*
 * Holds the parsed JSON reply of a flight repricing call, shaped as an envelope whose single "d"
 * key wraps a D object. Gson fills the tree by reflection, and each field's @SerializedName gives
 * the exact, case-sensitive JSON key it binds. D carries cart and trip scalars plus two
 * containers, NAV_REP_FLT and NAV_REPRICE, and each container holds a "results" array whose
 * elements become Result or Result_ rows respectively. Every leaf value is a String, so fares,
 * counts, flags and dates reach callers as text they must parse themselves. The accessors compute
 * nothing: they read and write the same public fields Gson uses, and any key absent from the
 * payload leaves its field null.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parse, read with gson.fromJson(json, FlightRepriceResult.class). Only the "d" key is
 * bound at this level, and Gson skips keys it has no field for, so a reply without that envelope
 * yields an instance whose d is null rather than an error. On the way out, a default Gson omits
 * null fields from toJson output; one built with serializeNulls writes them as explicit nulls
 * instead.
 */
public class FlightRepriceResult {
    @Expose
    @SerializedName("d")
    public D d;

    /**
     * @return The d
     */
    public D getD() {
        // Returns the envelope as parsed, with no default supplied. Callers should check it for
        // null before reaching into D, since a reply that lacks "d" leaves it unset.
        return d;
    }

    /**
     * @param d The d
     */
    public void setD(D d) {
        // Stores the reference it is given without copying, so later changes made to that D object
        // are seen through this result as well.
        this.d = d;
    }

    /**
     * Container for the array found under NAV_REP_FLT; each element of its "results" array becomes
     * one Result. As a non-static inner class, creating one in code needs an enclosing instance,
     * written as root.new NAVREPFLT().
     */
    public class NAVREPFLT {
        /**
         * Starts as null, not as an empty list, so a container whose "results" key is missing
         * leaves nothing to iterate; check for null before looping. When the key is present, the
         * list keeps the order of the JSON array, so index 0 is the first element sent.
         */
        @Expose
        @SerializedName("results")
        public List<Result> results = null;

        public List<Result> getResults() {
            // Hands back the live list, so adding to or removing from it changes this container's
            // contents directly.
            return results;
        }

        public void setResults(List<Result> results) {
            // Keeps the caller's list as is, so the caller and this container share one list
            // afterwards; passing null restores the same unset state a missing key produces.
            this.results = results;
        }
    }

    /**
     * Same shape as NAVREPFLT but each element becomes a Result_. Both containers use the key
     * "results", so which row type a JSON element turns into depends only on whether its array
     * sits under NAV_REP_FLT or NAV_REPRICE in D.
     */
    public class NAVREPRICE {
        /**
         * Null until Gson finds a "results" key here, so an empty JSON array yields an empty list
         * while a missing key yields null; callers need to tell these two cases apart.
         */
        @Expose
        @SerializedName("results")
        public List<Result_> results = null;

        public List<Result_> getResults() {
            // Returns the live list without copying; changes made through it stay inside this
            // container.
            return results;
        }

        public void setResults(List<Result_> results) {
            // Replaces the list reference outright; nothing merges the new rows with any list held
            // before.
            this.results = results;
        }
    }

    /**
     * One row of the NAV_REP_FLT list. Every field is a String, so numeric values must be parsed
     * by the caller: Integer.parseInt("2") gives 2, while an empty string or null throws
     * NumberFormatException. If the payload sends a JSON object or array under one of these keys,
     * Gson's String adapter cannot read it and fromJson fails with a JsonSyntaxException. An inner
     * class like its siblings, it needs an enclosing FlightRepriceResult to be created in code.
     */
    public class Result {
        /**
         * AIR_FARE and AIR_FARE2 bind two distinct keys and are stored side by side; no code here
         * derives one from the other or checks them against each other.
         */
        @Expose
        @SerializedName("AIR_FARE")
        public String aIRFARE;
        @Expose
        @SerializedName("AIR_FARE2")
        public String aIRFARE2;
        @Expose
        @SerializedName("AIRLINE_LOGO")
        public String aIRLINELOGO;
        /**
         * Date and time for arrival arrive as two separate strings, ARR_DATE and ARR_TIME.
         * Combining them into one instant means parsing both with a format that matches the text
         * the payload actually sends.
         */
        @Expose
        @SerializedName("ARR_DATE")
        public String aRRDATE;
        /**
         * The fields whose keys end in _HEAD are plain strings read from their own keys; they are
         * filled independently of the value fields they sit beside, so either may be present while
         * the other is null.
         */
        @Expose
        @SerializedName("ARRIVAL_HEAD")
        public String aRRIVALHEAD;
        /**
         * Result_ binds the same ARRIVALTERMINAL key, but the two fields live in different rows
         * and nothing copies a value between them.
         */
        @Expose
        @SerializedName("ARRIVALTERMINAL")
        public String aRRIVALTERMINAL;
        @Expose
        @SerializedName("ARR_TIME")
        public String aRRTIME;
        @Expose
        @SerializedName("BAGGAGEREQUEST")
        public String bAGGAGEREQUEST;
        @Expose
        @SerializedName("BOOKINGCLASS")
        public String bOOKINGCLASS;
        /**
         * CORP_FARE_HEAD and CORP_REFUND_NONREFUND are separate keys from NORMAL_FARE_HEAD and
         * REFUND_NONREFUND; each pair is stored independently, so a row may carry one set while
         * the other is null.
         */
        @Expose
        @SerializedName("CORP_FARE_HEAD")
        public String cORPFAREHEAD;
        @Expose
        @SerializedName("CORP_REFUND_NONREFUND")
        public String cORPREFUNDNONREFUND;
        @Expose
        @SerializedName("DEPART_HEAD")
        public String dEPARTHEAD;
        @Expose
        @SerializedName("DEPARTURETERMINAL")
        public String dEPARTURETERMINAL;
        @Expose
        @SerializedName("DEPT_DATE")
        public String dEPTDATE;
        /**
         * Bound to DEP_TIME, while Result_ reads its departure time from DEPARTURETIME. Gson
         * matches keys exactly, so each class fills only from its own spelling.
         */
        @Expose
        @SerializedName("DEP_TIME")
        public String dEPTIME;
        @Expose
        @SerializedName("DEST_CODE")
        public String dESTCODE;
        @Expose
        @SerializedName("DESTN_CITY")
        public String dESTNCITY;
        @Expose
        @SerializedName("DISPLAYGROUP")
        public String dISPLAYGROUP;
        @Expose
        @SerializedName("DURATION")
        public String dURATION;
        @Expose
        @SerializedName("DURATION_HEAD")
        public String dURATIONHEAD;
        /**
         * FAREBASIS and FARE_TYPE are kept as raw text; no enum or check limits which values are
         * accepted.
         */
        @Expose
        @SerializedName("FAREBASIS")
        public String fAREBASIS;
        @Expose
        @SerializedName("FARE_TYPE")
        public String fARETYPE;
        @Expose
        @SerializedName("FARETYPE_CHECK")
        public String fARETYPECHECK;
        /**
         * FLIGHT_KEY and FLIGHT_KEY2 bind two distinct keys; like the two fare fields above they
         * are stored apart, and neither one is filled from the other.
         */
        @Expose
        @SerializedName("FLIGHT_CODE")
        public String fLIGHTCODE;
        @Expose
        @SerializedName("FLIGHT_KEY")
        public String fLIGHTKEY;
        @Expose
        @SerializedName("FLIGHT_KEY2")
        public String fLIGHTKEY2;
        @Expose
        @SerializedName("FLIGHT_NAME")
        public String fLIGHTNAME;
        /**
         * Bound to FLIGHT_NUMBER with an underscore, while Result_ reads FLIGHTNUMBER, so the same
         * flight's number is found under a different key in each list.
         */
        @Expose
        @SerializedName("FLIGHT_NUMBER")
        public String fLIGHTNUMBER;
        @Expose
        @SerializedName("FLIGHT_TYPE")
        public String fLIGHTTYPE;
        /**
         * Flags such as ISFREEMEAL are Strings, not Booleans, so tests must compare text. Nothing
         * here defines which strings count as true; a missing key leaves null, which a plain
         * equals call on the field would turn into a NullPointerException.
         */
        @Expose
        @SerializedName("ISFREEMEAL")
        public String iSFREEMEAL;
        @Expose
        @SerializedName("ISPRIVATEFARE")
        public String iSPRIVATEFARE;
        /**
         * This key is spelled differently from the one Result_ binds. Gson matches keys exactly
         * and case-sensitively, so a payload using the other spelling leaves this field null
         * without any error.
         */
        @Expose
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        public String iSSUPPORTFRIQUENTFLIER;
        @Expose
        @SerializedName("ITENARY")
        public String iTENARY;
        @Expose
        @SerializedName("NORMAL_FARE_HEAD")
        public String nORMALFAREHEAD;
        @Expose
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        public String oNEWAYORROUNDTRIP;
        @Expose
        @SerializedName("OPTION_HEAD")
        public String oPTIONHEAD;
        /**
         * Bound to OPTION_ID with an underscore, while D reads OPTIONID without one. Each matches
         * only its own key, so an option id present at one level does not fill the other.
         */
        @Expose
        @SerializedName("OPTION_ID")
        public String oPTIONID;
        @Expose
        @SerializedName("ORIGIN_CODE")
        public String oRIGINCODE;
        /**
         * PERNR appears in D, in Result and in Result_ as three separate fields; each is filled
         * only from its own object in the JSON, and nothing keeps them in step.
         */
        @Expose
        @SerializedName("PERNR")
        public String pERNR;
        /**
         * Another text flag; like ISFREEMEAL it needs a string comparison rather than a boolean
         * test.
         */
        @Expose
        @SerializedName("PRIARITY_FLIGHT")
        public String pRIARITYFLIGHT;
        @Expose
        @SerializedName("REFUND_NONREFUND")
        public String rEFUNDNONREFUND;
        /**
         * SEARCHFORMDATA is held as a single String. D binds the same key at the top level, but
         * the two are read from different JSON objects and may differ.
         */
        @Expose
        @SerializedName("SEARCHFORMDATA")
        public String sEARCHFORMDATA;
        @Expose
        @SerializedName("SEARCHSEGMENTID")
        public String sEARCHSEGMENTID;
        @Expose
        @SerializedName("SOURCE_CITY")
        public String sOURCECITY;
        /**
         * Stop count as text; parse before comparing, e.g. Integer.parseInt("1") > 0 is true,
         * while comparing the raw strings "10" and "9" lexically puts "10" first.
         */
        @Expose
        @SerializedName("STOPOVERCOUNT")
        public String sTOPOVERCOUNT;
        /**
         * Held as raw text; no code here relates it to STOPOVERCOUNT or checks the two for
         * agreement.
         */
        @Expose
        @SerializedName("VIA_FLIGHT")
        public String vIAFLIGHT;

        /**
         * @return The aIRFARE
         */
        public String getAIRFARE() {
            // Returns the raw fare text. For money arithmetic, new BigDecimal("4500.50") keeps the
            // value exactly, whereas parsing to double may round it; either parse throws
            // NumberFormatException on empty or malformed text.
            return aIRFARE;
        }

        /**
         * @param airFare The AIR_FARE
         */
        public void setAIRFARE(String airFare) {
            // Setter and public field write the same slot, so a value set here is what Gson writes
            // on serialization and what any direct field read sees.
            this.aIRFARE = airFare;
        }

        /**
         * @return The aIRFARE2
         */
        public String getAIRFARE2() {
            // Returns the second fare's text as read, independent of getAIRFARE.
            return aIRFARE2;
        }

        /**
         * @param airFare2 The AIR_FARE2
         */
        public void setAIRFARE2(String airFare2) {
            this.aIRFARE2 = airFare2;
        }

        /**
         * @return The aIRLINELOGO
         */
        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        /**
         * @param airlineLogo The AIRLINE_LOGO
         */
        public void setAIRLINELOGO(String airlineLogo) {
            this.aIRLINELOGO = airlineLogo;
        }

        /**
         * @return The aRRDATE
         */
        public String getARRDATE() {
            // Returns the arrival date exactly as the payload gave it; no format is applied or
            // checked.
            return aRRDATE;
        }

        /**
         * @param arrDate The ARR_DATE
         */
        public void setARRDATE(String arrDate) {
            this.aRRDATE = arrDate;
        }

        /**
         * @return The aRRIVALHEAD
         */
        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        /**
         * @param arrivalHead The ARRIVAL_HEAD
         */
        public void setARRIVALHEAD(String arrivalHead) {
            this.aRRIVALHEAD = arrivalHead;
        }

        /**
         * @return The aRRIVALTERMINAL
         */
        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        /**
         * @param arrivalTerminal The ARRIVALTERMINAL
         */
        public void setARRIVALTERMINAL(String arrivalTerminal) {
            this.aRRIVALTERMINAL = arrivalTerminal;
        }

        /**
         * @return The aRRTIME
         */
        public String getARRTIME() {
            // Returns the arrival time text separately from the date; see getARRDATE for the
            // paired value.
            return aRRTIME;
        }

        /**
         * @param arrTime The ARR_TIME
         */
        public void setARRTIME(String arrTime) {
            this.aRRTIME = arrTime;
        }

        /**
         * @return The bAGGAGEREQUEST
         */
        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        /**
         * @param baggageRequest The BAGGAGEREQUEST
         */
        public void setBAGGAGEREQUEST(String baggageRequest) {
            this.bAGGAGEREQUEST = baggageRequest;
        }

        /**
         * @return The bOOKINGCLASS
         */
        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        /**
         * @param bookingClass The BOOKINGCLASS
         */
        public void setBOOKINGCLASS(String bookingClass) {
            this.bOOKINGCLASS = bookingClass;
        }

        /**
         * @return The cORPFAREHEAD
         */
        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        /**
         * @param corpFareHead The CORP_FARE_HEAD
         */
        public void setCORPFAREHEAD(String corpFareHead) {
            this.cORPFAREHEAD = corpFareHead;
        }

        /**
         * @return The cORPREFUNDNONREFUND
         */
        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        /**
         * @param corpRefundNonRefund The CORP_REFUND_NONREFUND
         */
        public void setCORPREFUNDNONREFUND(String corpRefundNonRefund) {
            this.cORPREFUNDNONREFUND = corpRefundNonRefund;
        }

        /**
         * @return The dEPARTHEAD
         */
        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        /**
         * @param departHead The DEPART_HEAD
         */
        public void setDEPARTHEAD(String departHead) {
            this.dEPARTHEAD = departHead;
        }

        /**
         * @return The dEPARTURETERMINAL
         */
        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        /**
         * @param departureTerminal The DEPARTURETERMINAL
         */
        public void setDEPARTURETERMINAL(String departureTerminal) {
            this.dEPARTURETERMINAL = departureTerminal;
        }

        /**
         * @return The dEPTDATE
         */
        public String getDEPTDATE() {
            return dEPTDATE;
        }

        /**
         * @param deptDate The DEPT_DATE
         */
        public void setDEPTDATE(String deptDate) {
            this.dEPTDATE = deptDate;
        }

        /**
         * @return The dEPTIME
         */
        public String getDEPTIME() {
            // Getter name follows the field, not the JSON key DEP_TIME.
            return dEPTIME;
        }

        /**
         * @param deptTime The DEP_TIME
         */
        public void setDEPTIME(String deptTime) {
            this.dEPTIME = deptTime;
        }

        /**
         * @return The dESTCODE
         */
        public String getDESTCODE() {
            return dESTCODE;
        }

        /**
         * @param destCode The DEST_CODE
         */
        public void setDESTCODE(String destCode) {
            this.dESTCODE = destCode;
        }

        /**
         * @return The dESTNCITY
         */
        public String getDESTNCITY() {
            return dESTNCITY;
        }

        /**
         * @param destnCity The DESTN_CITY
         */
        public void setDESTNCITY(String destnCity) {
            this.dESTNCITY = destnCity;
        }

        /**
         * @return The dISPLAYGROUP
         */
        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        /**
         * @param displayGroup The DISPLAYGROUP
         */
        public void setDISPLAYGROUP(String displayGroup) {
            this.dISPLAYGROUP = displayGroup;
        }

        /**
         * @return The dURATION
         */
        public String getDURATION() {
            return dURATION;
        }

        /**
         * @param duration The DURATION
         */
        public void setDURATION(String duration) {
            this.dURATION = duration;
        }

        /**
         * @return The dURATIONHEAD
         */
        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        /**
         * @param durationHead The DURATION_HEAD
         */
        public void setDURATIONHEAD(String durationHead) {
            this.dURATIONHEAD = durationHead;
        }

        /**
         * @return The fAREBASIS
         */
        public String getFAREBASIS() {
            return fAREBASIS;
        }

        /**
         * @param fareBasis The FAREBASIS
         */
        public void setFAREBASIS(String fareBasis) {
            this.fAREBASIS = fareBasis;
        }

        /**
         * @return The fARETYPE
         */
        public String getFARETYPE() {
            return fARETYPE;
        }

        /**
         * @param fareType The FARE_TYPE
         */
        public void setFARETYPE(String fareType) {
            this.fARETYPE = fareType;
        }

        /**
         * @return The fARETYPECHECK
         */
        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        /**
         * @param fareTypeCheck The FARETYPE_CHECK
         */
        public void setFARETYPECHECK(String fareTypeCheck) {
            this.fARETYPECHECK = fareTypeCheck;
        }

        /**
         * @return The fLIGHTCODE
         */
        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        /**
         * @param flightCode The FLIGHT_CODE
         */
        public void setFLIGHTCODE(String flightCode) {
            this.fLIGHTCODE = flightCode;
        }

        /**
         * @return The fLIGHTKEY
         */
        public String getFLIGHTKEY() {
            // Returns the first key as sent; callers choosing between the two keys must pick one
            // themselves.
            return fLIGHTKEY;
        }

        /**
         * @param flightKey The FLIGHT_KEY
         */
        public void setFLIGHTKEY(String flightKey) {
            this.fLIGHTKEY = flightKey;
        }

        /**
         * @return The fLIGHTKEY2
         */
        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        /**
         * @param flightKey2 The FLIGHT_KEY2
         */
        public void setFLIGHTKEY2(String flightKey2) {
            this.fLIGHTKEY2 = flightKey2;
        }

        /**
         * @return The fLIGHTNAME
         */
        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        /**
         * @param flightName The FLIGHT_NAME
         */
        public void setFLIGHTNAME(String flightName) {
            this.fLIGHTNAME = flightName;
        }

        /**
         * @return The fLIGHTNUMBER
         */
        public String getFLIGHTNUMBER() {
            // Flight number as text; any leading zeros in the payload are kept, since nothing
            // converts it to a number.
            return fLIGHTNUMBER;
        }

        /**
         * @param flightNumber The FLIGHT_NUMBER
         */
        public void setFLIGHTNUMBER(String flightNumber) {
            this.fLIGHTNUMBER = flightNumber;
        }

        /**
         * @return The fLIGHTTYPE
         */
        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        /**
         * @param flightType The FLIGHT_TYPE
         */
        public void setFLIGHTTYPE(String flightType) {
            this.fLIGHTTYPE = flightType;
        }

        /**
         * @return The iSFREEMEAL
         */
        public String getISFREEMEAL() {
            // Raw flag text, possibly null when the key was absent.
            return iSFREEMEAL;
        }

        /**
         * @param isFreeMeal The ISFREEMEAL
         */
        public void setISFREEMEAL(String isFreeMeal) {
            this.iSFREEMEAL = isFreeMeal;
        }

        /**
         * @return The iSPRIVATEFARE
         */
        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        /**
         * @param isPrivateFare The ISPRIVATEFARE
         */
        public void setISPRIVATEFARE(String isPrivateFare) {
            this.iSPRIVATEFARE = isPrivateFare;
        }

        /**
         * @return The iSSUPPORTFRIQUENTFLIER
         */
        public String getISSUPPORTFRIQUENTFLIER() {
            // Getter and field keep the key's spelling, so code searching for the Result_ spelling
            // will not find this accessor.
            return iSSUPPORTFRIQUENTFLIER;
        }

        /**
         * @param isSupportFrequentFlier The ISSUPPORTFRIQUENTFLIER
         */
        public void setISSUPPORTFRIQUENTFLIER(String isSupportFrequentFlier) {
            // The parameter name differs from the field and key spelling but has no effect on
            // mapping; only the @SerializedName value decides which key is read.
            this.iSSUPPORTFRIQUENTFLIER = isSupportFrequentFlier;
        }

        /**
         * @return The iTENARY
         */
        public String getITENARY() {
            return iTENARY;
        }

        /**
         * @param itenary The ITENARY
         */
        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        /**
         * @return The nORMALFAREHEAD
         */
        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        /**
         * @param normalFareHead The NORMAL_FARE_HEAD
         */
        public void setNORMALFAREHEAD(String normalFareHead) {
            this.nORMALFAREHEAD = normalFareHead;
        }

        /**
         * @return The oNEWAYORROUNDTRIP
         */
        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        /**
         * @param oneWayOrRoundTrip The ONE_WAY_OR_ROUND_TRIP
         */
        public void setONEWAYORROUNDTRIP(String oneWayOrRoundTrip) {
            this.oNEWAYORROUNDTRIP = oneWayOrRoundTrip;
        }

        /**
         * @return The oPTIONHEAD
         */
        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        /**
         * @param optionHead The OPTION_HEAD
         */
        public void setOPTIONHEAD(String optionHead) {
            this.oPTIONHEAD = optionHead;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            // Returns this row's option id, read from OPTION_ID, not the OPTIONID value held in D.
            return oPTIONID;
        }

        /**
         * @param optionId The OPTION_ID
         */
        public void setOPTIONID(String optionId) {
            this.oPTIONID = optionId;
        }

        /**
         * @return The oRIGINCODE
         */
        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        /**
         * @param originCode The ORIGIN_CODE
         */
        public void setORIGINCODE(String originCode) {
            this.oRIGINCODE = originCode;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            // Returns this row's own PERNR, not D's or a Result_'s.
            return pERNR;
        }

        /**
         * @param pernr The PERNR
         */
        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        /**
         * @return The pRIARITYFLIGHT
         */
        public String getPRIARITYFLIGHT() {
            // Raw text; compare as a string.
            return pRIARITYFLIGHT;
        }

        /**
         * @param priarityFlight The PRIARITY_FLIGHT
         */
        public void setPRIARITYFLIGHT(String priarityFlight) {
            this.pRIARITYFLIGHT = priarityFlight;
        }

        /**
         * @return The rEFUNDNONREFUND
         */
        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        /**
         * @param refundNonRefund The REFUND_NONREFUND
         */
        public void setREFUNDNONREFUND(String refundNonRefund) {
            this.rEFUNDNONREFUND = refundNonRefund;
        }

        /**
         * @return The sEARCHFORMDATA
         */
        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        /**
         * @param searchFormData The SEARCHFORMDATA
         */
        public void setSEARCHFORMDATA(String searchFormData) {
            this.sEARCHFORMDATA = searchFormData;
        }

        /**
         * @return The sEARCHSEGMENTID
         */
        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        /**
         * @param searchSegmentId The SEARCHSEGMENTID
         */
        public void setSEARCHSEGMENTID(String searchSegmentId) {
            this.sEARCHSEGMENTID = searchSegmentId;
        }

        /**
         * @return The sOURCECITY
         */
        public String getSOURCECITY() {
            return sOURCECITY;
        }

        /**
         * @param sourceCity The SOURCE_CITY
         */
        public void setSOURCECITY(String sourceCity) {
            this.sOURCECITY = sourceCity;
        }

        /**
         * @return The sTOPOVERCOUNT
         */
        public String getSTOPOVERCOUNT() {
            // Parse before use; see the stop count field for the comparison pitfall with raw
            // strings.
            return sTOPOVERCOUNT;
        }

        /**
         * @param stopoverCount The STOPOVERCOUNT
         */
        public void setSTOPOVERCOUNT(String stopoverCount) {
            this.sTOPOVERCOUNT = stopoverCount;
        }

        /**
         * @return The vIAFLIGHT
         */
        public String getVIAFLIGHT() {
            // Returns the text as sent, or null if the key was missing.
            return vIAFLIGHT;
        }

        /**
         * @param viaFlight The VIA_FLIGHT
         */
        public void setVIAFLIGHT(String viaFlight) {
            this.vIAFLIGHT = viaFlight;
        }
    }

    /**
     * One row of the NAV_REPRICE list, carrying price, tax and segment fields. Its keys mostly run
     * words together, such as ARRIVALTIME, DEPARTUREDATE and FLIGHTNUMBER, where Result uses
     * underscores, so JSON for one type will not fill the other. Like Result, every field is a
     * String and any missing key leaves null.
     */
    public class Result_ {
        /**
         * Tax, fee and price fields are money amounts held as text; parse each with new BigDecimal
         * before adding, e.g. "100.00" plus "18.00" gives 118.00, whereas concatenating the
         * strings gives "100.0018.00".
         */
        @Expose
        @SerializedName("ADDITIONALTAX")
        public String aDDITIONALTAX;
        /**
         * ARRAIRPORT and ARRIVALAIRPORT are distinct keys, each filled independently; a payload
         * may set either, both or neither, and neither getter falls back to the other when its own
         * value is null.
         */
        @Expose
        @SerializedName("ARRAIRPORT")
        public String aRRAIRPORT;
        @Expose
        @SerializedName("ARRIVALAIRPORT")
        public String aRRIVALAIRPORT;
        @Expose
        @SerializedName("ARRIVALDATE")
        public String aRRIVALDATE;
        @Expose
        @SerializedName("ARRIVALTERMINAL")
        public String aRRIVALTERMINAL;
        @Expose
        @SerializedName("ARRIVALTIME")
        public String aRRIVALTIME;
        @Expose
        @SerializedName("BAGGAGEREQUEST")
        public String bAGGAGEREQUEST;
        /**
         * BASEPRICE and TOTALPRICE are stored as given; nothing here checks that the total equals
         * the base plus the tax and fee fields, so any such check must parse the strings first.
         */
        @Expose
        @SerializedName("BASEPRICE")
        public String bASEPRICE;
        @Expose
        @SerializedName("BOOKINGCLASS")
        public String bOOKINGCLASS;
        /**
         * CABINCLASS and CABINCLASSSTRING bind separate keys and are kept separately; nothing maps
         * one to the other.
         */
        @Expose
        @SerializedName("CABINCLASS")
        public String cABINCLASS;
        @Expose
        @SerializedName("CABINCLASSSTRING")
        public String cABINCLASSSTRING;
        @Expose
        @SerializedName("CARRIERCODE")
        public String cARRIERCODE;
        @Expose
        @SerializedName("CORP_REFUND_NONREFUND")
        public String CORP_REFUND_NONREFUND;
        @Expose
        @SerializedName("DEPARTUREAIRPORT")
        public String dEPARTUREAIRPORT;
        @Expose
        @SerializedName("DEPARTUREDATE")
        public String dEPARTUREDATE;
        @Expose
        @SerializedName("DEPARTURETERMINAL")
        public String dEPARTURETERMINAL;
        @Expose
        @SerializedName("DEPARTURETIME")
        public String dEPARTURETIME;
        /**
         * DEPTAIRPORT and DEPARTUREAIRPORT form the same kind of independent pair as ARRAIRPORT
         * and ARRIVALAIRPORT above.
         */
        @Expose
        @SerializedName("DEPTAIRPORT")
        public String dEPTAIRPORT;
        @Expose
        @SerializedName("DISCOUNT")
        public String dISCOUNT;
        @Expose
        @SerializedName("FARETYPE")
        public String fARETYPE;
        @Expose
        @SerializedName("FLIGHTNUMBER")
        public String fLIGHTNUMBER;
        /**
         * Spelled differently from the key Result binds; each class fills this value only from its
         * own exact spelling.
         */
        @Expose
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        public String iSSUPPORTFREQUENTFLIER;
        @Expose
        @SerializedName("ITENARY")
        public String iTENARY;
        @Expose
        @SerializedName("JOURNEYTIME")
        public String jOURNEYTIME;
        /**
         * LEGINDEX is text; to sort rows by it, parse it first, since sorting the raw strings puts
         * "10" before "2".
         */
        @Expose
        @SerializedName("LEGINDEX")
        public String lEGINDEX;
        @Expose
        @SerializedName("MANAGEMENTFEE")
        public String mANAGEMENTFEE;
        @Expose
        @SerializedName("OPERATINGAIRLINE")
        public String oPERATINGAIRLINE;
        /**
         * Uses the underscored OPTION_ID key like Result, unlike D's OPTIONID.
         */
        @Expose
        @SerializedName("OPTION_ID")
        public String oPTIONID;
        @Expose
        @SerializedName("ORG_DESTINATION")
        public String oRGDESTINATION;
        @Expose
        @SerializedName("ORG_SOURCE")
        public String oRGSOURCE;
        @Expose
        @SerializedName("PERNR")
        public String pERNR;
        /**
         * REFUND_NONREFUND and CORP_REFUND_NONREFUND are separate keys here too, each read and
         * held on its own.
         */
        @Expose
        @SerializedName("REFUND_NONREFUND")
        public String REFUND_NONREFUND;
        @Expose
        @SerializedName("SEARCHSEGMENTID")
        public String sEARCHSEGMENTID;
        /**
         * Seat count as text; Integer.parseInt("9") gives 9, and an empty or missing value throws
         * NumberFormatException, so guard for null or blank first.
         */
        @Expose
        @SerializedName("SEATAVAILABLECOUNT")
        public String sEATAVAILABLECOUNT;
        @Expose
        @SerializedName("SERVICETAX")
        public String sERVICETAX;
        /**
         * STATUS_TEXT and STATUS_TYPE are plain strings; nothing here defines their allowed values
         * or ties one to the other.
         */
        @Expose
        @SerializedName("STATUS_TEXT")
        public String STATUS_TEXT;
        @Expose
        @SerializedName("STATUS_TYPE")
        public String STATUS_TYPE;
        @Expose
        @SerializedName("TDS")
        public String tDS;
        @Expose
        @SerializedName("TICKETTYPE")
        public String tICKETTYPE;
        @Expose
        @SerializedName("TOTALCOMMISSION")
        public String tOTALCOMMISSION;
        @Expose
        @SerializedName("TOTALCUSTOMTAX")
        public String tOTALCUSTOMTAX;
        /**
         * Total price as text; see BASEPRICE about the missing consistency check.
         */
        @Expose
        @SerializedName("TOTALPRICE")
        public String tOTALPRICE;
        /**
         * A separate key from TOTALPRICE; no code here derives the words from the amount, so the
         * two can disagree.
         */
        @Expose
        @SerializedName("TOTALPRICEINWORDS")
        public String tOTALPRICEINWORDS;
        /**
         * TRIPID is also bound in D; the two are read from different objects and are not kept in
         * step.
         */
        @Expose
        @SerializedName("TRIPID")
        public String tRIPID;

        /**
         * @return The aDDITIONALTAX
         */
        public String getADDITIONALTAX() {
            // Returns the raw tax text; parse before summing with the other charges.
            return aDDITIONALTAX;
        }

        /**
         * @param additionalTax The ADDITIONALTAX
         */
        public void setADDITIONALTAX(String additionalTax) {
            this.aDDITIONALTAX = additionalTax;
        }

        /**
         * @return The aRRAIRPORT
         */
        public String getARRAIRPORT() {
            return aRRAIRPORT;
        }

        /**
         * @param arrAirport The ARRAIRPORT
         */
        public void setARRAIRPORT(String arrAirport) {
            // Writes only ARRAIRPORT; ARRIVALAIRPORT keeps whatever value it had.
            this.aRRAIRPORT = arrAirport;
        }

        /**
         * @return The aRRIVALAIRPORT
         */
        public String getARRIVALAIRPORT() {
            return aRRIVALAIRPORT;
        }

        /**
         * @param arrivalAirport The ARRIVALAIRPORT
         */
        public void setARRIVALAIRPORT(String arrivalAirport) {
            // Writes only ARRIVALAIRPORT, leaving the ARRAIRPORT field untouched.
            this.aRRIVALAIRPORT = arrivalAirport;
        }

        /**
         * @return The aRRIVALDATE
         */
        public String getARRIVALDATE() {
            return aRRIVALDATE;
        }

        /**
         * @param arrivalDate The ARRIVALDATE
         */
        public void setARRIVALDATE(String arrivalDate) {
            this.aRRIVALDATE = arrivalDate;
        }

        /**
         * @return The aRRIVALTERMINAL
         */
        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        /**
         * @param arrivalTerminal The ARRIVALTERMINAL
         */
        public void setARRIVALTERMINAL(String arrivalTerminal) {
            this.aRRIVALTERMINAL = arrivalTerminal;
        }

        /**
         * @return The aRRIVALTIME
         */
        public String getARRIVALTIME() {
            return aRRIVALTIME;
        }

        /**
         * @param arrivalTime The ARRIVALTIME
         */
        public void setARRIVALTIME(String arrivalTime) {
            this.aRRIVALTIME = arrivalTime;
        }

        /**
         * @return The bAGGAGEREQUEST
         */
        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        /**
         * @param baggageRequest The BAGGAGEREQUEST
         */
        public void setBAGGAGEREQUEST(String baggageRequest) {
            this.bAGGAGEREQUEST = baggageRequest;
        }

        /**
         * @return The bASEPRICE
         */
        public String getBASEPRICE() {
            // Raw base price text; see the price field note for BigDecimal parsing.
            return bASEPRICE;
        }

        /**
         * @param basePrice The BASEPRICE
         */
        public void setBASEPRICE(String basePrice) {
            this.bASEPRICE = basePrice;
        }

        /**
         * @return The bOOKINGCLASS
         */
        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        /**
         * @param bookingClass The BOOKINGCLASS
         */
        public void setBOOKINGCLASS(String bookingClass) {
            this.bOOKINGCLASS = bookingClass;
        }

        /**
         * @return The cABINCLASS
         */
        public String getCABINCLASS() {
            return cABINCLASS;
        }

        /**
         * @param cabinClass The CABINCLASS
         */
        public void setCABINCLASS(String cabinClass) {
            this.cABINCLASS = cabinClass;
        }

        /**
         * @return The cABINCLASSSTRING
         */
        public String getCABINCLASSSTRING() {
            return cABINCLASSSTRING;
        }

        /**
         * @param cabinClassString The CABINCLASSSTRING
         */
        public void setCABINCLASSSTRING(String cabinClassString) {
            this.cABINCLASSSTRING = cabinClassString;
        }

        /**
         * @return The cARRIERCODE
         */
        public String getCARRIERCODE() {
            return cARRIERCODE;
        }

        /**
         * @param carrierCode The CARRIERCODE
         */
        public void setCARRIERCODE(String carrierCode) {
            this.cARRIERCODE = carrierCode;
        }

        /**
         * @return The CORP_REFUND_NONREFUND
         */
        public String getCORP_REFUND_NONREFUND() {
            // Named after the underscored field, so bean tools see a property called
            // CORP_REFUND_NONREFUND rather than a camel-case name; the JSON mapping itself goes by
            // the field annotation.
            return CORP_REFUND_NONREFUND;
        }

        /**
         * @param CORP_REFUND_NONREFUND The CORP_REFUND_NONREFUND
         */
        public void setCORP_REFUND_NONREFUND(String CORP_REFUND_NONREFUND) {
            // The parameter shares the field's name, so this. is required. Without it the
            // assignment would copy the parameter onto itself and leave the field unchanged.
            this.CORP_REFUND_NONREFUND = CORP_REFUND_NONREFUND;
        }

        /**
         * @return The dEPARTUREAIRPORT
         */
        public String getDEPARTUREAIRPORT() {
            return dEPARTUREAIRPORT;
        }

        /**
         * @param departureAirport The DEPARTUREAIRPORT
         */
        public void setDEPARTUREAIRPORT(String departureAirport) {
            this.dEPARTUREAIRPORT = departureAirport;
        }

        /**
         * @return The dEPARTUREDATE
         */
        public String getDEPARTUREDATE() {
            return dEPARTUREDATE;
        }

        /**
         * @param departureDate The DEPARTUREDATE
         */
        public void setDEPARTUREDATE(String departureDate) {
            this.dEPARTUREDATE = departureDate;
        }

        /**
         * @return The dEPARTURETERMINAL
         */
        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        /**
         * @param departureTerminal The DEPARTURETERMINAL
         */
        public void setDEPARTURETERMINAL(String departureTerminal) {
            this.dEPARTURETERMINAL = departureTerminal;
        }

        /**
         * @return The dEPARTURETIME
         */
        public String getDEPARTURETIME() {
            return dEPARTURETIME;
        }

        /**
         * @param departureTime The DEPARTURETIME
         */
        public void setDEPARTURETIME(String departureTime) {
            this.dEPARTURETIME = departureTime;
        }

        /**
         * @return The dEPTAIRPORT
         */
        public String getDEPTAIRPORT() {
            // Returns DEPTAIRPORT only; it never falls back to DEPARTUREAIRPORT when null.
            return dEPTAIRPORT;
        }

        /**
         * @param deptAirport The DEPTAIRPORT
         */
        public void setDEPTAIRPORT(String deptAirport) {
            this.dEPTAIRPORT = deptAirport;
        }

        /**
         * @return The dISCOUNT
         */
        public String getDISCOUNT() {
            return dISCOUNT;
        }

        /**
         * @param discount The DISCOUNT
         */
        public void setDISCOUNT(String discount) {
            this.dISCOUNT = discount;
        }

        /**
         * @return The fARETYPE
         */
        public String getFARETYPE() {
            return fARETYPE;
        }

        /**
         * @param fareType The FARETYPE
         */
        public void setFARETYPE(String fareType) {
            this.fARETYPE = fareType;
        }

        /**
         * @return The fLIGHTNUMBER
         */
        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        /**
         * @param flightNumber The FLIGHTNUMBER
         */
        public void setFLIGHTNUMBER(String flightNumber) {
            this.fLIGHTNUMBER = flightNumber;
        }

        /**
         * @return The iSSUPPORTFREQUENTFLIER
         */
        public String getISSUPPORTFREQUENTFLIER() {
            return iSSUPPORTFREQUENTFLIER;
        }

        /**
         * @param isSupportFrequentFlier The ISSUPPORTFREQUENTFLIER
         */
        public void setISSUPPORTFREQUENTFLIER(String isSupportFrequentFlier) {
            this.iSSUPPORTFREQUENTFLIER = isSupportFrequentFlier;
        }

        /**
         * @return The iTENARY
         */
        public String getITENARY() {
            return iTENARY;
        }

        /**
         * @param itenary The ITENARY
         */
        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        /**
         * @return The jOURNEYTIME
         */
        public String getJOURNEYTIME() {
            return jOURNEYTIME;
        }

        /**
         * @param journeyTime The JOURNEYTIME
         */
        public void setJOURNEYTIME(String journeyTime) {
            this.jOURNEYTIME = journeyTime;
        }

        /**
         * @return The lEGINDEX
         */
        public String getLEGINDEX() {
            // Leg position as text; parse to an int before using it as an index or sort key.
            return lEGINDEX;
        }

        /**
         * @param legIndex The LEGINDEX
         */
        public void setLEGINDEX(String legIndex) {
            this.lEGINDEX = legIndex;
        }

        /**
         * @return The mANAGEMENTFEE
         */
        public String getMANAGEMENTFEE() {
            return mANAGEMENTFEE;
        }

        /**
         * @param managementFee The MANAGEMENTFEE
         */
        public void setMANAGEMENTFEE(String managementFee) {
            this.mANAGEMENTFEE = managementFee;
        }

        /**
         * @return The oPERATINGAIRLINE
         */
        public String getOPERATINGAIRLINE() {
            return oPERATINGAIRLINE;
        }

        /**
         * @param operatingAirline The OPERATINGAIRLINE
         */
        public void setOPERATINGAIRLINE(String operatingAirline) {
            this.oPERATINGAIRLINE = operatingAirline;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            return oPTIONID;
        }

        /**
         * @param optionId The OPTION_ID
         */
        public void setOPTIONID(String optionId) {
            this.oPTIONID = optionId;
        }

        /**
         * @return The oRGDESTINATION
         */
        public String getORGDESTINATION() {
            return oRGDESTINATION;
        }

        /**
         * @param orgDestination The ORG_DESTINATION
         */
        public void setORGDESTINATION(String orgDestination) {
            this.oRGDESTINATION = orgDestination;
        }

        /**
         * @return The oRGSOURCE
         */
        public String getORGSOURCE() {
            return oRGSOURCE;
        }

        /**
         * @param orgSource The ORG_SOURCE
         */
        public void setORGSOURCE(String orgSource) {
            this.oRGSOURCE = orgSource;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pernr The PERNR
         */
        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        /**
         * @return The REFUND_NONREFUND
         */
        public String getREFUND_NONREFUND() {
            // Returns the value read from REFUND_NONREFUND, separate from the corporate variant.
            return REFUND_NONREFUND;
        }

        /**
         * @param REFUND_NONREFUND The REFUND_NONREFUND
         */
        public void setREFUND_NONREFUND(String REFUND_NONREFUND) {
            // Same shadowing as the other underscored setters: this. is what makes the field
            // receive the value.
            this.REFUND_NONREFUND = REFUND_NONREFUND;
        }

        /**
         * @return The sEARCHSEGMENTID
         */
        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        /**
         * @param searchSegmentId The SEARCHSEGMENTID
         */
        public void setSEARCHSEGMENTID(String searchSegmentId) {
            this.sEARCHSEGMENTID = searchSegmentId;
        }

        /**
         * @return The sEATAVAILABLECOUNT
         */
        public String getSEATAVAILABLECOUNT() {
            // Raw count text; see the field note for parsing and the null guard.
            return sEATAVAILABLECOUNT;
        }

        /**
         * @param seatAvailableCount The SEATAVAILABLECOUNT
         */
        public void setSEATAVAILABLECOUNT(String seatAvailableCount) {
            this.sEATAVAILABLECOUNT = seatAvailableCount;
        }

        /**
         * @return The sERVICETAX
         */
        public String getSERVICETAX() {
            return sERVICETAX;
        }

        /**
         * @param serviceTax The SERVICETAX
         */
        public void setSERVICETAX(String serviceTax) {
            this.sERVICETAX = serviceTax;
        }

        /**
         * @return The STATUS_TEXT
         */
        public String getSTATUS_TEXT() {
            return STATUS_TEXT;
        }

        /**
         * @param STATUS_TEXT The STATUS_TEXT
         */
        public void setSTATUS_TEXT(String STATUS_TEXT) {
            // The parameter shadows the field, so this. is needed for the assignment to reach it.
            this.STATUS_TEXT = STATUS_TEXT;
        }

        /**
         * @return The STATUS_TYPE
         */
        public String getSTATUS_TYPE() {
            return STATUS_TYPE;
        }

        /**
         * @param STATUS_TYPE The STATUS_TYPE
         */
        public void setSTATUS_TYPE(String STATUS_TYPE) {
            // Same pattern as setSTATUS_TEXT; dropping this. would leave STATUS_TYPE unchanged.
            this.STATUS_TYPE = STATUS_TYPE;
        }

        /**
         * @return The tDS
         */
        public String getTDS() {
            return tDS;
        }

        /**
         * @param tds The TDS
         */
        public void setTDS(String tds) {
            this.tDS = tds;
        }

        /**
         * @return The tICKETTYPE
         */
        public String getTICKETTYPE() {
            return tICKETTYPE;
        }

        /**
         * @param ticketType The TICKETTYPE
         */
        public void setTICKETTYPE(String ticketType) {
            this.tICKETTYPE = ticketType;
        }

        /**
         * @return The tOTALCOMMISSION
         */
        public String getTOTALCOMMISSION() {
            return tOTALCOMMISSION;
        }

        /**
         * @param totalCommission The TOTALCOMMISSION
         */
        public void setTOTALCOMMISSION(String totalCommission) {
            this.tOTALCOMMISSION = totalCommission;
        }

        /**
         * @return The tOTALCUSTOMTAX
         */
        public String getTOTALCUSTOMTAX() {
            return tOTALCUSTOMTAX;
        }

        /**
         * @param totalCustomTax The TOTALCUSTOMTAX
         */
        public void setTOTALCUSTOMTAX(String totalCustomTax) {
            this.tOTALCUSTOMTAX = totalCustomTax;
        }

        /**
         * @return The tOTALPRICE
         */
        public String getTOTALPRICE() {
            // Raw total as text; parse before comparing amounts, since "999" sorts after "1000" as
            // a string.
            return tOTALPRICE;
        }

        /**
         * @param totalPrice The TOTALPRICE
         */
        public void setTOTALPRICE(String totalPrice) {
            this.tOTALPRICE = totalPrice;
        }

        /**
         * @return The tOTALPRICEINWORDS
         */
        public String getTOTALPRICEINWORDS() {
            return tOTALPRICEINWORDS;
        }

        /**
         * @param totalPriceInWords The TOTALPRICEINWORDS
         */
        public void setTOTALPRICEINWORDS(String totalPriceInWords) {
            this.tOTALPRICEINWORDS = totalPriceInWords;
        }

        /**
         * @return The tRIPID
         */
        public String getTRIPID() {
            return tRIPID;
        }

        /**
         * @param tripId The TRIPID
         */
        public void setTRIPID(String tripId) {
            this.tRIPID = tripId;
        }
    }


    /**
     * Content of the "d" envelope: cart and trip scalars plus the two row containers. Either
     * container may be absent and then stays null, so a chain like
     * getD().getNAVREPRICE().getResults() needs a null check at each step before iterating.
     */
    public class D {
        /**
         * CARTBOOKINGID and the cart fields that follow are raw strings; CARTDATA and CARTDATA2
         * bind two distinct keys and are stored independently.
         */
        @Expose
        @SerializedName("CARTBOOKINGID")
        public String cARTBOOKINGID;
        @Expose
        @SerializedName("CARTDATA")
        public String cARTDATA;
        @Expose
        @SerializedName("CARTDATA2")
        public String cARTDATA2;
        @Expose
        @SerializedName("CARTSUMMARY")
        public String cARTSUMMARY;
        @Expose
        @SerializedName("ENABLEDPAYMENTMEDIUM")
        public String eNABLEDPAYMENTMEDIUM;
        /**
         * FAREJUMPAMOUNT is money held as text; parse it with BigDecimal before comparing it
         * against zero or adding it to other amounts.
         */
        @Expose
        @SerializedName("FAREJUMPAMOUNT")
        public String fAREJUMPAMOUNT;
        /**
         * A flag held as text at cart level, separate from the refund fields carried on each row.
         */
        @Expose
        @SerializedName("ISNONREFUNDABLEFARE")
        public String iSNONREFUNDABLEFARE;
        /**
         * Typed as the inner container class, so Gson reads the NAV_REP_FLT object into a
         * NAVREPFLT and its array into Result rows.
         */
        @Expose
        @SerializedName("NAV_REP_FLT")
        public NAVREPFLT nAVREPFLT;
        /**
         * The NAV_REPRICE object becomes a NAVREPRICE whose array holds Result_ rows.
         */
        @Expose
        @SerializedName("NAV_REPRICE")
        public NAVREPRICE nAVREPRICE;
        /**
         * Bound to OPTIONID without an underscore, unlike the row classes' OPTION_ID; each level
         * fills only from its own key.
         */
        @Expose
        @SerializedName("OPTIONID")
        public String oPTIONID;
        @Expose
        @SerializedName("PERNR")
        public String pERNR;
        @Expose
        @SerializedName("SEARCHFORMDATA")
        public String sEARCHFORMDATA;
        /**
         * Held as plain text; nothing here checks that it forms a valid URL before it is used.
         */
        @Expose
        @SerializedName("TERMSURL")
        public String tERMSURL;
        @Expose
        @SerializedName("TRIPID")
        public String tRIPID;

        /**
         * TOTAL_AMOUNT and the advance fields below are amounts held as text and keep their
         * underscored upper-case Java names. Like every other field they map by annotation, and
         * parsing them is left to the caller.
         */
        @Expose
        @SerializedName("TOTAL_AMOUNT")
        public String TOTAL_AMOUNT;

        @Expose
        @SerializedName("TRVL_ADVANCE")
        public String TRVL_ADVANCE;

        @Expose
        @SerializedName("ADDN_ADVANCE")
        public String ADDN_ADVANCE;

        /**
         * Free text stored as given, possibly null when the key is absent.
         */
        @Expose
        @SerializedName("EMP_COMMENTS")
        public String EMP_COMMENTS;

        @Expose
        @SerializedName("INFO_TEXT")
        public String INFO_TEXT;

        /**
         * A flag held as text; compare it as a string, since nothing here converts it to a
         * boolean.
         */
        @Expose
        @SerializedName("AUTO_APPR_FLAG")
        public String AUTO_APPR_FLAG;

        /**
         * @return The cARTBOOKINGID
         */
        public String getCARTBOOKINGID() {
            // Returns the booking id text exactly as parsed.
            return cARTBOOKINGID;
        }

        /**
         * @param cartBookingId The CARTBOOKINGID
         */
        public void setCARTBOOKINGID(String cartBookingId) {
            this.cARTBOOKINGID = cartBookingId;
        }

        /**
         * @return The cARTDATA
         */
        public String getCARTDATA() {
            return cARTDATA;
        }

        /**
         * @param cartData The CARTDATA
         */
        public void setCARTDATA(String cartData) {
            this.cARTDATA = cartData;
        }

        /**
         * @return The cARTDATA2
         */
        public String getCARTDATA2() {
            return cARTDATA2;
        }

        /**
         * @param cartData2 The CARTDATA2
         */
        public void setCARTDATA2(String cartData2) {
            this.cARTDATA2 = cartData2;
        }

        /**
         * @return The cARTSUMMARY
         */
        public String getCARTSUMMARY() {
            return cARTSUMMARY;
        }

        /**
         * @param cartSummary The CARTSUMMARY
         */
        public void setCARTSUMMARY(String cartSummary) {
            this.cARTSUMMARY = cartSummary;
        }

        /**
         * @return The eNABLEDPAYMENTMEDIUM
         */
        public String getENABLEDPAYMENTMEDIUM() {
            return eNABLEDPAYMENTMEDIUM;
        }

        /**
         * @param enabledPaymentMedium The ENABLEDPAYMENTMEDIUM
         */
        public void setENABLEDPAYMENTMEDIUM(String enabledPaymentMedium) {
            this.eNABLEDPAYMENTMEDIUM = enabledPaymentMedium;
        }

        /**
         * @return The fAREJUMPAMOUNT
         */
        public String getFAREJUMPAMOUNT() {
            return fAREJUMPAMOUNT;
        }

        /**
         * @param fareJumpAmount The FAREJUMPAMOUNT
         */
        public void setFAREJUMPAMOUNT(String fareJumpAmount) {
            this.fAREJUMPAMOUNT = fareJumpAmount;
        }

        /**
         * @return The iSNONREFUNDABLEFARE
         */
        public String getISNONREFUNDABLEFARE() {
            return iSNONREFUNDABLEFARE;
        }

        /**
         * @param isNonRefundableFare The ISNONREFUNDABLEFARE
         */
        public void setISNONREFUNDABLEFARE(String isNonRefundableFare) {
            this.iSNONREFUNDABLEFARE = isNonRefundableFare;
        }

        /**
         * @return The nAVREPFLT
         */
        public NAVREPFLT getNAVREPFLT() {
            // Returns the container reference directly, so changes made to its list alter this D's
            // data.
            return nAVREPFLT;
        }

        /**
         * @param navRepFlt The NAV_REP_FLT
         */
        public void setNAVREPFLT(NAVREPFLT navRepFlt) {
            // Replaces the container wholesale; the old container's rows are not carried over.
            this.nAVREPFLT = navRepFlt;
        }

        /**
         * @return The nAVREPRICE
         */
        public NAVREPRICE getNAVREPRICE() {
            // May return null when the payload had no NAV_REPRICE object.
            return nAVREPRICE;
        }

        /**
         * @param navReprice The NAV_REPRICE
         */
        public void setNAVREPRICE(NAVREPRICE navReprice) {
            this.nAVREPRICE = navReprice;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            // Returns D's own OPTIONID, not the OPTION_ID held on any row.
            return oPTIONID;
        }

        /**
         * @param optionId The OPTIONID
         */
        public void setOPTIONID(String optionId) {
            this.oPTIONID = optionId;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pernr The PERNR
         */
        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        /**
         * @return The sEARCHFORMDATA
         */
        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        /**
         * @param searchFormData The SEARCHFORMDATA
         */
        public void setSEARCHFORMDATA(String searchFormData) {
            this.sEARCHFORMDATA = searchFormData;
        }

        /**
         * @return The tERMSURL
         */
        public String getTERMSURL() {
            // Returns the text unchanged; callers must parse it themselves if they need a URI.
            return tERMSURL;
        }

        /**
         * @param termsUrl The TERMSURL
         */
        public void setTERMSURL(String termsUrl) {
            this.tERMSURL = termsUrl;
        }

        /**
         * @return The tRIPID
         */
        public String getTRIPID() {
            return tRIPID;
        }

        /**
         * @param tripId The TRIPID
         */
        public void setTRIPID(String tripId) {
            this.tRIPID = tripId;
        }

        public String getTOTAL_AMOUNT() {
            // Returns the amount text as read; parse it before any arithmetic.
            return TOTAL_AMOUNT;
        }

        public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
            // The parameter shadows the field, so this. is what stores the value.
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }

        public String getTRVL_ADVANCE() {
            return TRVL_ADVANCE;
        }

        public void setTRVL_ADVANCE(String TRVL_ADVANCE) {
            // Same shadowing rule: without this. the field keeps its old value.
            this.TRVL_ADVANCE = TRVL_ADVANCE;
        }

        public String getADDN_ADVANCE() {
            return ADDN_ADVANCE;
        }

        public void setADDN_ADVANCE(String ADDN_ADVANCE) {
            // this. sends the value to the field rather than back to the parameter.
            this.ADDN_ADVANCE = ADDN_ADVANCE;
        }

        public String getEMP_COMMENTS() {
            return EMP_COMMENTS;
        }

        public void setEMP_COMMENTS(String EMP_COMMENTS) {
            // Stores the comment text by reference; Strings are immutable, so sharing it carries
            // no risk of later change.
            this.EMP_COMMENTS = EMP_COMMENTS;
        }

        public String getINFO_TEXT() {
            return INFO_TEXT;
        }

        public void setINFO_TEXT(String INFO_TEXT) {
            // this. is needed here for the same shadowing reason as the setters above.
            this.INFO_TEXT = INFO_TEXT;
        }

        public String getAUTO_APPR_FLAG() {
            return AUTO_APPR_FLAG;
        }

        public void setAUTO_APPR_FLAG(String AUTO_APPR_FLAG) {
            // The last setter follows the same pattern; removing this. would silently leave
            // AUTO_APPR_FLAG unchanged.
            this.AUTO_APPR_FLAG = AUTO_APPR_FLAG;
        }
    }
}
