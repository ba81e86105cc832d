/*
 * Maps one JSON reply for Gson. The root object's "d" key becomes a D; its plain keys become
 * String fields, and seven nested keys each become a wrapper that holds a typed "results" list of
 * row objects. Data flows one way during parsing: root, then D, then wrapper, then rows. Callers
 * walk the same path back with the getters, checking for null at each step because any level may
 * be missing. Every named leaf is a String, and only NAV_REPRICE holds untyped elements. No getter
 * or setter does more than read or write one field, so no call order is required.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parse, passed as the class argument to Gson.fromJson. It holds only the d reference.
 * Every type below is a non-static inner class, so code that builds one by hand first needs an
 * instance of this class, as in root.new D() or root.new NAVTRIPDATA().
 */
public class TripDetailPojo {

    @SerializedName("d")
    @Expose
    public D d;

    /**
     * @return The d
     */
    public D getD() {
        // Null when the reply has no "d" key or carries null there. Callers that chain into
        // getNAVTRIPDATA() or the other wrapper getters must check this first, or the chain ends
        // in a NullPointerException.
        return d;
    }

    /**
     * @param d The d
     */
    public void setD(D d) {
        // Stores the given reference without copying, so later edits to that D are visible through
        // this root. Passing null clears it, and Gson's default serializer then leaves the "d" key
        // out of the output.
        this.d = d;
    }


    /**
     * Wrapper for the NAV_COST_ASSIGNMENT key. The reply nests its rows one level down under
     * "results", and this class exists to absorb that level. Its rows use the Result__ shape, the
     * smallest row type here, with the keys AUFNR, EMPNO, KOSTL, PERCENT, POSNR and REINR.
     */
    public class NAVCOSTASSIGNMENT {

        /**
         * Starts as null, so a wrapper built by hand has no list until setResults runs. Gson sets
         * it only when the "results" key is present, and an empty JSON array gives an empty list,
         * not null. So null means the key was missing, and size() 0 means it was sent empty.
         */
        @SerializedName("results")
        @Expose
        public List<Result__> results = null;

        public List<Result__> getResults() {
            // Returns the stored list itself, not a copy. Adding or removing rows through it
            // changes this wrapper's contents, and any later serialization of the tree writes
            // those changes out.
            return results;
        }

        public void setResults(List<Result__> results) {
            // Keeps the caller's list object, so after the call the caller and this wrapper share
            // one list. Null is accepted and puts the wrapper back in its unfilled state.
            this.results = results;
        }

    }

    /**
     * Wrapper for the NAV_GETSEARCH key, whose rows use Result______, the row type with the most
     * keys in this file. The six trailing underscores are the only thing tying this wrapper to
     * that shape. Renaming row classes therefore means updating the generic type in the field and
     * in both accessors together.
     */
    public class NAVGETSEARCH {

        @SerializedName("results")
        @Expose
        public List<Result______> results = null;

        public List<Result______> getResults() {
            // Null before parsing or when the reply has no "results" key, so check it before
            // iterating. The order follows the JSON array, because Gson fills a List field with an
            // ArrayList in array order.
            return results;
        }

        public void setResults(List<Result______> results) {
            // Replaces the whole list in one step. Rows in the old list are not touched, and code
            // that cached the old reference keeps seeing it.
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_MANAGER_OPTIONS, holding rows of the plain Result type. Result lacks
     * BOOKINGCLASS, DURATION_MINS, ERDAT, ERTIME, FARETYPE, FLAG_SBT and SEQNR, which Result_ and
     * Result____ have. It adds SELECTED, RADIO_OPTION, SENT_FARE, CORP_FLIGHT_KEY,
     * ADDITIONAL_DETAILS and STOPOVERCOUNT. Code typed for the select lists can't take these rows.
     */
    public class NAVMANAGEROPTIONS {

        /**
         * Same rule as the other wrappers: null until filled. A reply with "results": [] gives a
         * list with size() 0, which callers may need to tell apart from null, meaning the key was
         * absent.
         */
        @SerializedName("results")
        @Expose
        public List<Result> results = null;

        public List<Result> getResults() {
            // Returns the shared list; sorting it in place, for example on getOPTIONID(), reorders
            // the rows every other holder of this wrapper sees.
            return results;
        }

        public void setResults(List<Result> results) {
            // Stores the reference as given; nothing checks that the rows came from this reply.
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_MTREQITN, whose rows are Result___. That row type stores legs under
     * DATE_BEG, TIME_BEG, LOCATIN_BEG and their END counterparts, not the DEPART_ and ARR_ keys of
     * the fare row types. Code that walks these legs therefore uses different getters from code
     * that walks fare options.
     */
    public class NAVMTREQITN {

        /**
         * Null until Gson finds a "results" array under NAV_MTREQITN or setResults is called. JSON
         * null under "results" leaves it null as well.
         */
        @SerializedName("results")
        @Expose
        public List<Result___> results = null;

        public List<Result___> getResults() {
            // Rows come back in array order; nothing here sorts them by SEQNR or INDEX, so any
            // ordering by those keys is the caller's job.
            return results;
        }

        public void setResults(List<Result___> results) {
            // Shares the passed list with the caller instead of copying it.
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_SELECT_E, holding Result____ rows. Result____ has exactly the same JSON keys
     * as Result_, the row type of NAV_SELECT_M, yet the two are separate classes. A row can't move
     * between the two lists without being rebuilt field by field, and a helper written for one
     * type won't accept the other.
     */
    public class NAVSELECTE {

        /**
         * Typed to Result____, so Gson builds Result____ objects here even though Result_ would
         * match every key just as well.
         */
        @SerializedName("results")
        @Expose
        public List<Result____> results = null;

        public List<Result____> getResults() {
            // Live list, null when the key was missing; callers that merge it with the
            // NAV_SELECT_M rows need both null checks.
            return results;
        }

        public void setResults(List<Result____> results) {
            // Stores the list reference; the caller keeps write access to the same rows.
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_SELECT_M with Result_ rows; NAVSELECTE holds the twin shape. Code that
     * treats both lists alike has to take them as separate parameter types, because neither row
     * class declares a shared interface or superclass beyond Object.
     */
    public class NAVSELECTM {

        /**
         * Null until filled. An element that is JSON null inside the array becomes a null entry in
         * the list, so a loop over rows may meet a null element.
         */
        @SerializedName("results")
        @Expose
        public List<Result_> results = null;

        public List<Result_> getResults() {
            // Returns the stored list; changes through it are seen by every holder of this
            // wrapper.
            return results;
        }

        public void setResults(List<Result_> results) {
            // Keeps the reference rather than a copy.
            this.results = results;
        }

    }

    /**
     * The object under "d": String fields for the record plus one reference per nested key. Gson
     * matches by key name, so the order of members in this class does not matter for parsing. Only
     * NAV_REPRICE breaks the pattern, being a raw list rather than a wrapper with a "results"
     * array.
     */
    public class D {

        /**
         * Any JSON string is accepted here; nothing limits it to a fixed set of values, so
         * comparing it against constants is left to the caller.
         */
        @SerializedName("ACTION")
        @Expose
        public String aCTION;
        /**
         * Numeric text stays text. A JSON number 1500.00 arrives as the string "1500.00" with its
         * trailing zeros. Adding it to TOTAL_ADV_AMT or TCK_COST needs an explicit parse such as
         * new BigDecimal(getADVANCEAMT()), which throws NumberFormatException on an empty string.
         */
        @SerializedName("ADVANCE_AMT")
        @Expose
        public String aDVANCEAMT;
        /**
         * Named exactly like its key, unlike the fields around it. Gson goes by the annotation
         * either way, so renaming the field would change only the Java side, and its accessor
         * names would have to be changed by hand to match.
         */
        @SerializedName("CONFIRMATION_FLG")
        @Expose
        public String CONFIRMATION_FLG;
        /**
         * The same key appears in Result_____, the NAV_TRIP_DATA row type, so the value here and a
         * row's getDESTINATION() can be compared directly as strings.
         */
        @SerializedName("DESTINATION")
        @Expose
        public String dESTINATION;
        /**
         * Also present as EMPNAME in Result_____.
         */
        @SerializedName("EMPNAME")
        @Expose
        public String eMPNAME;
        /**
         * Kept as text, so leading zeros survive: a value sent as "00012345" stays eight
         * characters. Parsing it to int and back would give "12345" and break string matches
         * against EMPNO in Result__ or Result_____.
         */
        @SerializedName("EMPNO")
        @Expose
        public String eMPNO;
        /**
         * Plain string that is null when the key is missing. Calling equals on this value then
         * throws NullPointerException; calling equals on a constant with this value as the
         * argument does not.
         */
        @SerializedName("FLT_TCK_STATUS")
        @Expose
        public String fLTTCKSTATUS;
        /**
         * Flag kept as text. Gson reads a JSON boolean under this key as "true" or "false", so the
         * field holds either those words or whatever marker string the reply sends.
         */
        @SerializedName("LOWESTFARE_FLG")
        @Expose
        public String lOWESTFAREFLG;
        /**
         * Free text. Gson decodes JSON escapes, so a \n in the reply becomes a real newline here,
         * which matters if the text is shown on one line.
         */
        @SerializedName("MANAGER_COMMENTS")
        @Expose
        public String mANAGERCOMMENTS;
        /**
         * Null when the key is missing. When present, the wrapper's own results may still be null,
         * so reading rows takes two checks: getNAVCOSTASSIGNMENT() != null and then getResults()
         * != null.
         */
        @SerializedName("NAV_COST_ASSIGNMENT")
        @Expose
        public NAVCOSTASSIGNMENT nAVCOSTASSIGNMENT;
        /**
         * Points to the search wrapper. Its rows use different keys from the select lists, for
         * example DEPT_DATE and DEP_TIME instead of DEPART_DATE and DEPART_TIME.
         */
        @SerializedName("NAV_GETSEARCH")
        @Expose
        public NAVGETSEARCH nAVGETSEARCH;
        /**
         * The wrapper for Result rows; its presence does not imply either select list is present
         * too.
         */
        @SerializedName("NAV_MANAGER_OPTIONS")
        @Expose
        public NAVMANAGEROPTIONS nAVMANAGEROPTIONS;
        /**
         * Holds the leg rows; absent key leaves it null.
         */
        @SerializedName("NAV_MTREQITN")
        @Expose
        public NAVMTREQITN nAVMTREQITN;
        /**
         * Result____ rows; see NAV_SELECT_M for the twin list with the same keys.
         */
        @SerializedName("NAV_SELECT_E")
        @Expose
        public NAVSELECTE nAVSELECTE;
        /**
         * Result_ rows; the same two-level null check applies as for every wrapper reference in D.
         */
        @SerializedName("NAV_SELECT_M")
        @Expose
        public NAVSELECTM nAVSELECTM;
        /**
         * Wrapper for the Result_____ rows, which repeat DESTINATION, EMPNAME, EMPNO and REINR
         * from this object.
         */
        @SerializedName("NAV_TRIP_DATA")
        @Expose
        public NAVTRIPDATA nAVTRIPDATA;
        /**
         * A separate key from REASON in Result_____; this code does not link the two, and they can
         * differ.
         */
        @SerializedName("REASON_TRVL")
        @Expose
        public String rEASONTRVL;
        /**
         * REINR is the only key shared by D and six of the seven row types, all except
         * Result______. That makes it the common value for matching rows from the different lists
         * to this record.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * Numeric text like ADVANCE_AMT; a blank or null value has to be handled before any parse.
         */
        @SerializedName("TCK_COST")
        @Expose
        public String tCKCOST;
        /**
         * Text as sent. Nothing here checks it against the sum of any other value, so the caller
         * must compute any total it relies on.
         */
        @SerializedName("TOTAL_ADV_AMT")
        @Expose
        public String tOTALADVAMT;
        /**
         * Plain string; no relation to EMPNAME or EMPNO is enforced here.
         */
        @SerializedName("UNAME")
        @Expose
        public String uNAME;
        /**
         * Its accessors sit between DESTINATION's and EMPNAME's, away from this declaration, which
         * has no effect because Gson matches by key name.
         */
        @SerializedName("EMP_COMMENTS")
        @Expose
        public String eMPCOMMENTS;
        /**
         * Typed List<Object>, so Gson's default handling gives JSON objects as LinkedTreeMap,
         * arrays as ArrayList, numbers as Double, and text and booleans as String and Boolean. It
         * has no getter or setter, so callers use the public field. Gson expects an array here:
         * unlike the other NAV_ keys it is not read through a results wrapper, so an object value
         * under this key fails the parse.
         */
        @SerializedName("NAV_REPRICE")
        @Expose
        public List<Object> NAV_REPRICE = new ArrayList<Object>();

        /**
         * @return The aCTION
         */
        public String getACTION() {
            // Null when ACTION was missing from the reply.
            return aCTION;
        }

        /**
         * @param aCTION The ACTION
         */
        public void setACTION(String aCTION) {
            this.aCTION = aCTION;
        }

        /**
         * @return The aDVANCEAMT
         */
        public String getADVANCEAMT() {
            return aDVANCEAMT;
        }

        /**
         * @param aDVANCEAMT The ADVANCE_AMT
         */
        public void setADVANCEAMT(String aDVANCEAMT) {
            this.aDVANCEAMT = aDVANCEAMT;
        }

        /**
         * @return The CONFIRMATION_FLG
         */
        public String getCONFIRMATION_FLG() {
            // This pair keeps the underscore the other accessors drop, following the field name.
            return CONFIRMATION_FLG;
        }

        /**
         * @param CONFIRMATION_FLG The CONFIRMATION_FLG
         */
        public void setCONFIRMATION_FLG(String CONFIRMATION_FLG) {
            this.CONFIRMATION_FLG = CONFIRMATION_FLG;
        }

        /**
         * @return The dESTINATION
         */
        public String getDESTINATION() {
            return dESTINATION;
        }

        /**
         * @param dESTINATION The DESTINATION
         */
        public void setDESTINATION(String dESTINATION) {
            this.dESTINATION = dESTINATION;
        }

        /**
         * @return The eMPCOMMENTS
         */
        public String getEMPCOMMENTS() {
            // Reads the EMP_COMMENTS key, declared last among the String fields.
            return eMPCOMMENTS;
        }

        /**
         * @param eMPCOMMENTS The EMP_COMMENTS
         */
        public void setEMPCOMMENTS(String eMPCOMMENTS) {
            this.eMPCOMMENTS = eMPCOMMENTS;
        }

        /**
         * @return The eMPNAME
         */
        public String getEMPNAME() {
            return eMPNAME;
        }

        /**
         * @param eMPNAME The EMPNAME
         */
        public void setEMPNAME(String eMPNAME) {
            this.eMPNAME = eMPNAME;
        }

        /**
         * @return The eMPNO
         */
        public String getEMPNO() {
            // Returns the text exactly as received, leading zeros included.
            return eMPNO;
        }

        /**
         * @param eMPNO The EMPNO
         */
        public void setEMPNO(String eMPNO) {
            this.eMPNO = eMPNO;
        }

        /**
         * @return The fLTTCKSTATUS
         */
        public String getFLTTCKSTATUS() {
            return fLTTCKSTATUS;
        }

        /**
         * @param fLTTCKSTATUS The FLT_TCK_STATUS
         */
        public void setFLTTCKSTATUS(String fLTTCKSTATUS) {
            this.fLTTCKSTATUS = fLTTCKSTATUS;
        }

        /**
         * @return The lOWESTFAREFLG
         */
        public String getLOWESTFAREFLG() {
            return lOWESTFAREFLG;
        }

        /**
         * @param lOWESTFAREFLG The LOWESTFARE_FLG
         */
        public void setLOWESTFAREFLG(String lOWESTFAREFLG) {
            this.lOWESTFAREFLG = lOWESTFAREFLG;
        }

        /**
         * @return The mANAGERCOMMENTS
         */
        public String getMANAGERCOMMENTS() {
            return mANAGERCOMMENTS;
        }

        /**
         * @param mANAGERCOMMENTS The MANAGER_COMMENTS
         */
        public void setMANAGERCOMMENTS(String mANAGERCOMMENTS) {
            this.mANAGERCOMMENTS = mANAGERCOMMENTS;
        }

        /**
         * @return The nAVCOSTASSIGNMENT
         */
        public NAVCOSTASSIGNMENT getNAVCOSTASSIGNMENT() {
            // May be null; see the field for the two-step check before reading rows.
            return nAVCOSTASSIGNMENT;
        }

        /**
         * @param nAVCOSTASSIGNMENT The NAV_COST_ASSIGNMENT
         */
        public void setNAVCOSTASSIGNMENT(NAVCOSTASSIGNMENT nAVCOSTASSIGNMENT) {
            this.nAVCOSTASSIGNMENT = nAVCOSTASSIGNMENT;
        }

        /**
         * @return The nAVGETSEARCH
         */
        public NAVGETSEARCH getNAVGETSEARCH() {
            // Null when the reply has no NAV_GETSEARCH; otherwise the wrapper, whose results list
            // may itself still be null.
            return nAVGETSEARCH;
        }

        /**
         * @param nAVGETSEARCH The NAV_GETSEARCH
         */
        public void setNAVGETSEARCH(NAVGETSEARCH nAVGETSEARCH) {
            this.nAVGETSEARCH = nAVGETSEARCH;
        }

        /**
         * @return The nAVMANAGEROPTIONS
         */
        public NAVMANAGEROPTIONS getNAVMANAGEROPTIONS() {
            // Returns the wrapper for Result rows, or null when NAV_MANAGER_OPTIONS was absent.
            return nAVMANAGEROPTIONS;
        }

        /**
         * @param nAVMANAGEROPTIONS The NAV_MANAGER_OPTIONS
         */
        public void setNAVMANAGEROPTIONS(NAVMANAGEROPTIONS nAVMANAGEROPTIONS) {
            this.nAVMANAGEROPTIONS = nAVMANAGEROPTIONS;
        }

        /**
         * @return The nAVMTREQITN
         */
        public NAVMTREQITN getNAVMTREQITN() {
            // Callers reach Result___ legs through this; getNAVMTREQITN().getResults() can fail at
            // either step.
            return nAVMTREQITN;
        }

        /**
         * @param nAVMTREQITN The NAV_MTREQITN
         */
        public void setNAVMTREQITN(NAVMTREQITN nAVMTREQITN) {
            this.nAVMTREQITN = nAVMTREQITN;
        }

        /**
         * @return The nAVSELECTE
         */
        public NAVSELECTE getNAVSELECTE() {
            // The NAV_SELECT_E wrapper, or null.
            return nAVSELECTE;
        }

        /**
         * @param nAVSELECTE The NAV_SELECT_E
         */
        public void setNAVSELECTE(NAVSELECTE nAVSELECTE) {
            this.nAVSELECTE = nAVSELECTE;
        }

        /**
         * @return The nAVSELECTM
         */
        public NAVSELECTM getNAVSELECTM() {
            // The NAV_SELECT_M wrapper, or null; its rows have the same keys as the NAV_SELECT_E
            // rows but are typed Result_.
            return nAVSELECTM;
        }

        /**
         * @param nAVSELECTM The NAV_SELECT_M
         */
        public void setNAVSELECTM(NAVSELECTM nAVSELECTM) {
            this.nAVSELECTM = nAVSELECTM;
        }

        /**
         * @return The nAVTRIPDATA
         */
        public NAVTRIPDATA getNAVTRIPDATA() {
            // The NAV_TRIP_DATA wrapper, or null if the key was missing.
            return nAVTRIPDATA;
        }

        /**
         * @param nAVTRIPDATA The NAV_TRIP_DATA
         */
        public void setNAVTRIPDATA(NAVTRIPDATA nAVTRIPDATA) {
            this.nAVTRIPDATA = nAVTRIPDATA;
        }

        /**
         * @return The rEASONTRVL
         */
        public String getREASONTRVL() {
            return rEASONTRVL;
        }

        /**
         * @param rEASONTRVL The REASON_TRVL
         */
        public void setREASONTRVL(String rEASONTRVL) {
            this.rEASONTRVL = rEASONTRVL;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            // The value to match against getREINR() on any row type except Result______.
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        /**
         * @return The tCKCOST
         */
        public String getTCKCOST() {
            // Raw text; parse before any arithmetic.
            return tCKCOST;
        }

        /**
         * @param tCKCOST The TCK_COST
         */
        public void setTCKCOST(String tCKCOST) {
            this.tCKCOST = tCKCOST;
        }

        /**
         * @return The tOTALADVAMT
         */
        public String getTOTALADVAMT() {
            return tOTALADVAMT;
        }

        /**
         * @param tOTALADVAMT The TOTAL_ADV_AMT
         */
        public void setTOTALADVAMT(String tOTALADVAMT) {
            this.tOTALADVAMT = tOTALADVAMT;
        }

        /**
         * @return The uNAME
         */
        public String getUNAME() {
            return uNAME;
        }

        /**
         * @param uNAME The UNAME
         */
        public void setUNAME(String uNAME) {
            this.uNAME = uNAME;
        }

    }

    public class NAVTRIPDATA {

        @SerializedName("results")
        @Expose
        public List<Result_____> results = null;

        public List<Result_____> getResults() {
            return results;
        }

        public void setResults(List<Result_____> results) {
            this.results = results;
        }

    }

    /**
     * Row type for NAV_MANAGER_OPTIONS. It shares most fare and route keys with Result_ and
     * Result____ but not all of them. It is the only row type with SELECTED, RADIO_OPTION,
     * SENT_FARE, CORP_FLIGHT_KEY and ADDITIONAL_DETAILS. Every field is a String set only by Gson
     * or by its setter; nothing here derives one value from another.
     */
    public class Result {

        /**
         * Free text, absent from every other row type.
         */
        @SerializedName("ADDITIONAL_DETAILS")
        @Expose
        public String aDDITIONALDETAILS;
        /**
         * The AIR_FARE key also appears in Result_, Result____ and Result______. The value stays
         * text, so "4500" and "4500.00" are different strings even if numerically equal; compare
         * after parsing.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        /**
         * AIR_FARE_CORP is shared with Result_ and Result____ but not with Result______, which
         * carries AIR_FARE2 instead.
         */
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String aIRFARECORP;
        /**
         * APPR_FLAG is shared with Result_, Result___ and Result____. As text it may hold any
         * marker the reply sends, and null when absent.
         */
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        /**
         * CORP_FLIGHT_KEY exists only in this row type; FLIGHT_KEY below is the key shared with
         * the other fare rows.
         */
        @SerializedName("CORP_FLIGHT_KEY")
        @Expose
        public String cORPFLIGHTKEY;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String cORPRETAIL;
        /**
         * CURRENCY_KEY is text beside AIR_FARE. Nothing here joins the two, so formatting a fare
         * with its currency is the caller's job.
         */
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String cURRENCYKEY;
        /**
         * DEPART_DATE and DEPART_TIME are separate strings. Building a date-time needs both and a
         * parse format that matches what the reply sends.
         */
        @SerializedName("DEPART_DATE")
        @Expose
        public String dEPARTDATE;
        @SerializedName("DEPART_TIME")
        @Expose
        public String dEPARTTIME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String dESTNCITYCODE;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        /**
         * FLIGHT_KEY is shared with Result_, Result____ and Result______, so a manager option can
         * be matched to a search row through this value.
         */
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("FLT_NAME")
        @Expose
        public String fLTNAME;
        @SerializedName("FLT_NO")
        @Expose
        public String fLTNO;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        /**
         * ITENARY_NO is spelled as in Result_ and Result____. Result______ uses ITENARY and
         * Result___ uses ITENERARY, so each row type reads this value under its own key.
         */
        @SerializedName("ITENARY_NO")
        @Expose
        public String iTENARYNO;
        /**
         * ONE_ROUND_TRIP is shared with Result_ and Result____. The search rows carry
         * ONE_WAY_OR_ROUND_TRIP and the leg rows TRIP_RET_ONE_WAY instead.
         */
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oNEROUNDTRIP;
        @SerializedName("OPTION_F")
        @Expose
        public String oPTIONF;
        /**
         * OPTION_ID is shared with Result_, Result____ and Result______, which makes it the value
         * that ties an option across those lists.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        /**
         * PERNR is present on every fare row type and on Result___, but not on Result__ or
         * Result_____, which carry EMPNO.
         */
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        /**
         * RADIO_OPTION exists only in this row type.
         */
        @SerializedName("RADIO_OPTION")
        @Expose
        public String rADIOOPTION;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * The RETURN_ group (arrival date and time, date, time) is shared with Result_, Result___
         * and Result____. Each part is a separate string that may be null on a row without a
         * return leg in the reply.
         */
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String rETURNFLTNO;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        /**
         * SELECTED is present only in this row type, so the select lists can't be checked for it
         * directly.
         */
        @SerializedName("SELECTED")
        @Expose
        public String sELECTED;
        /**
         * SENT_FARE is separate from AIR_FARE and AIR_FARE_CORP; this code keeps all three as
         * independent strings.
         */
        @SerializedName("SENT_FARE")
        @Expose
        public String sENTFARE;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sOURCECITYCODE;
        /**
         * STOPOVERCOUNT appears only here and in Result______. As text, "10" sorts before "2"
         * under String.compareTo, so parse to int before ordering rows by it.
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String vIAFLTRETURN;

        /**
         * @return The aDDITIONALDETAILS
         */
        public String getADDITIONALDETAILS() {
            // Null unless the reply sent ADDITIONAL_DETAILS.
            return aDDITIONALDETAILS;
        }

        /**
         * @param aDDITIONALDETAILS The ADDITIONAL_DETAILS
         */
        public void setADDITIONALDETAILS(String aDDITIONALDETAILS) {
            this.aDDITIONALDETAILS = aDDITIONALDETAILS;
        }

        /**
         * @return The aIRFARE
         */
        public String getAIRFARE() {
            // Text as received; see the field for comparing fares across row types.
            return aIRFARE;
        }

        /**
         * @param aIRFARE The AIR_FARE
         */
        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        /**
         * @return The aIRFARECORP
         */
        public String getAIRFARECORP() {
            return aIRFARECORP;
        }

        /**
         * @param aIRFARECORP The AIR_FARE_CORP
         */
        public void setAIRFARECORP(String aIRFARECORP) {
            this.aIRFARECORP = aIRFARECORP;
        }

        /**
         * @return The aPPRFLAG
         */
        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        /**
         * @param aPPRFLAG The APPR_FLAG
         */
        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        /**
         * @return The aRRDATE
         */
        public String getARRDATE() {
            return aRRDATE;
        }

        /**
         * @param aRRDATE The ARR_DATE
         */
        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        /**
         * @return The aRRTIME
         */
        public String getARRTIME() {
            return aRRTIME;
        }

        /**
         * @param aRRTIME The ARR_TIME
         */
        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        /**
         * @return The cORPFLIGHTKEY
         */
        public String getCORPFLIGHTKEY() {
            // The key only this row type carries.
            return cORPFLIGHTKEY;
        }

        /**
         * @param cORPFLIGHTKEY The CORP_FLIGHT_KEY
         */
        public void setCORPFLIGHTKEY(String cORPFLIGHTKEY) {
            this.cORPFLIGHTKEY = cORPFLIGHTKEY;
        }

        /**
         * @return The cORPRETAIL
         */
        public String getCORPRETAIL() {
            return cORPRETAIL;
        }

        /**
         * @param cORPRETAIL The CORP_RETAIL
         */
        public void setCORPRETAIL(String cORPRETAIL) {
            this.cORPRETAIL = cORPRETAIL;
        }

        /**
         * @return The cURRENCYKEY
         */
        public String getCURRENCYKEY() {
            return cURRENCYKEY;
        }

        /**
         * @param cURRENCYKEY The CURRENCY_KEY
         */
        public void setCURRENCYKEY(String cURRENCYKEY) {
            this.cURRENCYKEY = cURRENCYKEY;
        }

        /**
         * @return The dEPARTDATE
         */
        public String getDEPARTDATE() {
            return dEPARTDATE;
        }

        /**
         * @param dEPARTDATE The DEPART_DATE
         */
        public void setDEPARTDATE(String dEPARTDATE) {
            this.dEPARTDATE = dEPARTDATE;
        }

        /**
         * @return The dEPARTTIME
         */
        public String getDEPARTTIME() {
            return dEPARTTIME;
        }

        /**
         * @param dEPARTTIME The DEPART_TIME
         */
        public void setDEPARTTIME(String dEPARTTIME) {
            this.dEPARTTIME = dEPARTTIME;
        }

        /**
         * @return The dESTNCITY
         */
        public String getDESTNCITY() {
            return dESTNCITY;
        }

        /**
         * @param dESTNCITY The DESTN_CITY
         */
        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        /**
         * @return The dESTNCITYCODE
         */
        public String getDESTNCITYCODE() {
            return dESTNCITYCODE;
        }

        /**
         * @param dESTNCITYCODE The DESTN_CITY_CODE
         */
        public void setDESTNCITYCODE(String dESTNCITYCODE) {
            this.dESTNCITYCODE = dESTNCITYCODE;
        }

        /**
         * @return The fLIGHTCODE
         */
        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        /**
         * @param fLIGHTCODE The FLIGHT_CODE
         */
        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        /**
         * @return The fLIGHTKEY
         */
        public String getFLIGHTKEY() {
            // The value to look up in the search rows' getFLIGHTKEY().
            return fLIGHTKEY;
        }

        /**
         * @param fLIGHTKEY The FLIGHT_KEY
         */
        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        /**
         * @return The fLTNAME
         */
        public String getFLTNAME() {
            return fLTNAME;
        }

        /**
         * @param fLTNAME The FLT_NAME
         */
        public void setFLTNAME(String fLTNAME) {
            this.fLTNAME = fLTNAME;
        }

        /**
         * @return The fLTNO
         */
        public String getFLTNO() {
            return fLTNO;
        }

        /**
         * @param fLTNO The FLT_NO
         */
        public void setFLTNO(String fLTNO) {
            this.fLTNO = fLTNO;
        }

        /**
         * @return The iSFREEMEAL
         */
        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        /**
         * @param iSFREEMEAL The ISFREEMEAL
         */
        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        /**
         * @return The iTENARYNO
         */
        public String getITENARYNO() {
            return iTENARYNO;
        }

        /**
         * @param iTENARYNO The ITENARY_NO
         */
        public void setITENARYNO(String iTENARYNO) {
            this.iTENARYNO = iTENARYNO;
        }

        /**
         * @return The oNEROUNDTRIP
         */
        public String getONEROUNDTRIP() {
            return oNEROUNDTRIP;
        }

        /**
         * @param oNEROUNDTRIP The ONE_ROUND_TRIP
         */
        public void setONEROUNDTRIP(String oNEROUNDTRIP) {
            this.oNEROUNDTRIP = oNEROUNDTRIP;
        }

        /**
         * @return The oPTIONF
         */
        public String getOPTIONF() {
            return oPTIONF;
        }

        /**
         * @param oPTIONF The OPTION_F
         */
        public void setOPTIONF(String oPTIONF) {
            this.oPTIONF = oPTIONF;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            // Shared option identifier; see the field.
            return oPTIONID;
        }

        /**
         * @param oPTIONID The OPTION_ID
         */
        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pERNR The PERNR
         */
        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        /**
         * @return The rADIOOPTION
         */
        public String getRADIOOPTION() {
            return rADIOOPTION;
        }

        /**
         * @param rADIOOPTION The RADIO_OPTION
         */
        public void setRADIOOPTION(String rADIOOPTION) {
            // Stores any string; nothing ties it to SELECTED.
            this.rADIOOPTION = rADIOOPTION;
        }

        /**
         * @return The rEFUNDNONREFUND
         */
        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        /**
         * @param rEFUNDNONREFUND The REFUND_NONREFUND
         */
        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        /**
         * @return The rETURNARRDATE
         */
        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        /**
         * @param rETURNARRDATE The RETURN_ARR_DATE
         */
        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        /**
         * @return The rETURNARRTIME
         */
        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        /**
         * @param rETURNARRTIME The RETURN_ARR_TIME
         */
        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        /**
         * @return The rETURNDATE
         */
        public String getRETURNDATE() {
            return rETURNDATE;
        }

        /**
         * @param rETURNDATE The RETURN_DATE
         */
        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        /**
         * @return The rETURNFLTNO
         */
        public String getRETURNFLTNO() {
            return rETURNFLTNO;
        }

        /**
         * @param rETURNFLTNO The RETURN_FLT_NO
         */
        public void setRETURNFLTNO(String rETURNFLTNO) {
            this.rETURNFLTNO = rETURNFLTNO;
        }

        /**
         * @return The rETURNTIME
         */
        public String getRETURNTIME() {
            return rETURNTIME;
        }

        /**
         * @param rETURNTIME The RETURN_TIME
         */
        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        /**
         * @return The sELECTED
         */
        public String getSELECTED() {
            // Null when the reply omitted SELECTED, so check before equals.
            return sELECTED;
        }

        /**
         * @param sELECTED The SELECTED
         */
        public void setSELECTED(String sELECTED) {
            // Changing this does not alter any other row; no field here is kept in step with
            // another.
            this.sELECTED = sELECTED;
        }

        /**
         * @return The sENTFARE
         */
        public String getSENTFARE() {
            return sENTFARE;
        }

        /**
         * @param sENTFARE The SENT_FARE
         */
        public void setSENTFARE(String sENTFARE) {
            this.sENTFARE = sENTFARE;
        }

        /**
         * @return The sOURCECITY
         */
        public String getSOURCECITY() {
            return sOURCECITY;
        }

        /**
         * @param sOURCECITY The SOURCE_CITY
         */
        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        /**
         * @return The sOURCECITYCODE
         */
        public String getSOURCECITYCODE() {
            return sOURCECITYCODE;
        }

        /**
         * @param sOURCECITYCODE The SOURCE_CITY_CODE
         */
        public void setSOURCECITYCODE(String sOURCECITYCODE) {
            this.sOURCECITYCODE = sOURCECITYCODE;
        }

        /**
         * @return The sTOPOVERCOUNT
         */
        public String getSTOPOVERCOUNT() {
            // Raw text; see the field for numeric ordering.
            return sTOPOVERCOUNT;
        }

        /**
         * @param sTOPOVERCOUNT The STOPOVERCOUNT
         */
        public void setSTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }

        /**
         * @return The vIAFLIGHT
         */
        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        /**
         * @param vIAFLIGHT The VIA_FLIGHT
         */
        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        /**
         * @return The vIAFLTRETURN
         */
        public String getVIAFLTRETURN() {
            return vIAFLTRETURN;
        }

        /**
         * @param vIAFLTRETURN The VIA_FLT_RETURN
         */
        public void setVIAFLTRETURN(String vIAFLTRETURN) {
            this.vIAFLTRETURN = vIAFLTRETURN;
        }

    }

    /**
     * Row type for NAV_SELECT_M. Its JSON keys match Result____ exactly, key for key, but the two
     * classes are distinct types. Compared with Result, it adds BOOKINGCLASS, DURATION_MINS,
     * ERDAT, ERTIME, FARETYPE, FLAG_SBT, ISPRIVATEFARE, ISSUPPORTFREQUENTFLIER and SEQNR, and it
     * lacks the manager-option keys such as SELECTED and RADIO_OPTION.
     */
    public class Result_ {

        /**
         * Shared fare key; kept as text like every fare field in this file.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String aIRFARECORP;
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        /**
         * BOOKINGCLASS is shared with Result____ and Result______; Result___ carries CLASS
         * instead.
         */
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String cORPRETAIL;
        /**
         * Sits beside AIR_FARE and AIR_FARE_CORP without being tied to them by any code here.
         */
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String cURRENCYKEY;
        @SerializedName("DEPART_DATE")
        @Expose
        public String dEPARTDATE;
        @SerializedName("DEPART_TIME")
        @Expose
        public String dEPARTTIME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String dESTNCITYCODE;
        /**
         * DURATION_MINS is text, so "95" and "120" compare wrongly as strings ("120" sorts first).
         * Parse to int to order rows, and divide by 60 for hours, for example 95 gives 1 h 35 min.
         * Result______ carries DURATION instead.
         */
        @SerializedName("DURATION_MINS")
        @Expose
        public String dURATIONMINS;
        /**
         * ERDAT and ERTIME are two separate strings; combining them into one instant needs both
         * and a format matching the reply.
         */
        @SerializedName("ERDAT")
        @Expose
        public String eRDAT;
        @SerializedName("ERTIME")
        @Expose
        public String eRTIME;
        /**
         * FARETYPE is shared with Result____. Result______ uses FARE_TYPE, a different key, so the
         * same value is read under different names per row type.
         */
        @SerializedName("FARETYPE")
        @Expose
        public String fARETYPE;
        /**
         * FLAG_SBT is shared with Result____; Result___ carries SBT_FLAG, a different key.
         */
        @SerializedName("FLAG_SBT")
        @Expose
        public String fLAGSBT;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("FLT_NAME")
        @Expose
        public String fLTNAME;
        @SerializedName("FLT_NO")
        @Expose
        public String fLTNO;
        /**
         * ISFREEMEAL is shared with Result, Result____ and Result______. Like every flag here it
         * is text, and a JSON boolean becomes "true" or "false".
         */
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        /**
         * ISSUPPORTFREQUENTFLIER is spelled this way here and in Result____. Result______ reads
         * ISSUPPORTFRIQUENTFLIER, so any change to either annotation string must keep matching
         * what the reply sends.
         */
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String iSSUPPORTFREQUENTFLIER;
        @SerializedName("ITENARY_NO")
        @Expose
        public String iTENARYNO;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oNEROUNDTRIP;
        @SerializedName("OPTION_F")
        @Expose
        public String oPTIONF;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String rETURNFLTNO;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        /**
         * SEQNR is shared with Result___ and Result____. As text, "10" sorts before "9", so parse
         * it before using it to order rows.
         */
        @SerializedName("SEQNR")
        @Expose
        public String sEQNR;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sOURCECITYCODE;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String vIAFLTRETURN;

        /**
         * @return The aIRFARE
         */
        public String getAIRFARE() {
            // Fare text; parse before arithmetic.
            return aIRFARE;
        }

        /**
         * @param aIRFARE The AIR_FARE
         */
        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        /**
         * @return The aIRFARECORP
         */
        public String getAIRFARECORP() {
            return aIRFARECORP;
        }

        /**
         * @param aIRFARECORP The AIR_FARE_CORP
         */
        public void setAIRFARECORP(String aIRFARECORP) {
            this.aIRFARECORP = aIRFARECORP;
        }

        /**
         * @return The aPPRFLAG
         */
        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        /**
         * @param aPPRFLAG The APPR_FLAG
         */
        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        /**
         * @return The aRRDATE
         */
        public String getARRDATE() {
            return aRRDATE;
        }

        /**
         * @param aRRDATE The ARR_DATE
         */
        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        /**
         * @return The aRRTIME
         */
        public String getARRTIME() {
            return aRRTIME;
        }

        /**
         * @param aRRTIME The ARR_TIME
         */
        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        /**
         * @return The bOOKINGCLASS
         */
        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        /**
         * @param bOOKINGCLASS The BOOKINGCLASS
         */
        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        /**
         * @return The cORPRETAIL
         */
        public String getCORPRETAIL() {
            return cORPRETAIL;
        }

        /**
         * @param cORPRETAIL The CORP_RETAIL
         */
        public void setCORPRETAIL(String cORPRETAIL) {
            this.cORPRETAIL = cORPRETAIL;
        }

        /**
         * @return The cURRENCYKEY
         */
        public String getCURRENCYKEY() {
            return cURRENCYKEY;
        }

        /**
         * @param cURRENCYKEY The CURRENCY_KEY
         */
        public void setCURRENCYKEY(String cURRENCYKEY) {
            this.cURRENCYKEY = cURRENCYKEY;
        }

        /**
         * @return The dEPARTDATE
         */
        public String getDEPARTDATE() {
            return dEPARTDATE;
        }

        /**
         * @param dEPARTDATE The DEPART_DATE
         */
        public void setDEPARTDATE(String dEPARTDATE) {
            this.dEPARTDATE = dEPARTDATE;
        }

        /**
         * @return The dEPARTTIME
         */
        public String getDEPARTTIME() {
            return dEPARTTIME;
        }

        /**
         * @param dEPARTTIME The DEPART_TIME
         */
        public void setDEPARTTIME(String dEPARTTIME) {
            this.dEPARTTIME = dEPARTTIME;
        }

        /**
         * @return The dESTNCITY
         */
        public String getDESTNCITY() {
            return dESTNCITY;
        }

        /**
         * @param dESTNCITY The DESTN_CITY
         */
        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        /**
         * @return The dESTNCITYCODE
         */
        public String getDESTNCITYCODE() {
            return dESTNCITYCODE;
        }

        /**
         * @param dESTNCITYCODE The DESTN_CITY_CODE
         */
        public void setDESTNCITYCODE(String dESTNCITYCODE) {
            this.dESTNCITYCODE = dESTNCITYCODE;
        }

        /**
         * @return The dURATIONMINS
         */
        public String getDURATIONMINS() {
            // Minutes as text; see the field for a worked conversion.
            return dURATIONMINS;
        }

        /**
         * @param dURATIONMINS The DURATION_MINS
         */
        public void setDURATIONMINS(String dURATIONMINS) {
            this.dURATIONMINS = dURATIONMINS;
        }

        /**
         * @return The eRDAT
         */
        public String getERDAT() {
            // Returns ERDAT text unchanged.
            return eRDAT;
        }

        /**
         * @param eRDAT The ERDAT
         */
        public void setERDAT(String eRDAT) {
            this.eRDAT = eRDAT;
        }

        /**
         * @return The eRTIME
         */
        public String getERTIME() {
            return eRTIME;
        }

        /**
         * @param eRTIME The ERTIME
         */
        public void setERTIME(String eRTIME) {
            this.eRTIME = eRTIME;
        }

        /**
         * @return The fARETYPE
         */
        public String getFARETYPE() {
            // Read from FARETYPE, not FARE_TYPE.
            return fARETYPE;
        }

        /**
         * @param fARETYPE The FARETYPE
         */
        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        /**
         * @return The fLAGSBT
         */
        public String getFLAGSBT() {
            return fLAGSBT;
        }

        /**
         * @param fLAGSBT The FLAG_SBT
         */
        public void setFLAGSBT(String fLAGSBT) {
            this.fLAGSBT = fLAGSBT;
        }

        /**
         * @return The fLIGHTCODE
         */
        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        /**
         * @param fLIGHTCODE The FLIGHT_CODE
         */
        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        /**
         * @return The fLIGHTKEY
         */
        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        /**
         * @param fLIGHTKEY The FLIGHT_KEY
         */
        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        /**
         * @return The fLTNAME
         */
        public String getFLTNAME() {
            return fLTNAME;
        }

        /**
         * @param fLTNAME The FLT_NAME
         */
        public void setFLTNAME(String fLTNAME) {
            this.fLTNAME = fLTNAME;
        }

        /**
         * @return The fLTNO
         */
        public String getFLTNO() {
            return fLTNO;
        }

        /**
         * @param fLTNO The FLT_NO
         */
        public void setFLTNO(String fLTNO) {
            this.fLTNO = fLTNO;
        }

        /**
         * @return The iSFREEMEAL
         */
        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        /**
         * @param iSFREEMEAL The ISFREEMEAL
         */
        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        /**
         * @return The iSPRIVATEFARE
         */
        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        /**
         * @param iSPRIVATEFARE The ISPRIVATEFARE
         */
        public void setISPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        /**
         * @return The iSSUPPORTFREQUENTFLIER
         */
        public String getISSUPPORTFREQUENTFLIER() {
            // Reads the key spelled ISSUPPORTFREQUENTFLIER.
            return iSSUPPORTFREQUENTFLIER;
        }

        /**
         * @param iSSUPPORTFREQUENTFLIER The ISSUPPORTFREQUENTFLIER
         */
        public void setISSUPPORTFREQUENTFLIER(String iSSUPPORTFREQUENTFLIER) {
            this.iSSUPPORTFREQUENTFLIER = iSSUPPORTFREQUENTFLIER;
        }

        /**
         * @return The iTENARYNO
         */
        public String getITENARYNO() {
            return iTENARYNO;
        }

        /**
         * @param iTENARYNO The ITENARY_NO
         */
        public void setITENARYNO(String iTENARYNO) {
            this.iTENARYNO = iTENARYNO;
        }

        /**
         * @return The oNEROUNDTRIP
         */
        public String getONEROUNDTRIP() {
            return oNEROUNDTRIP;
        }

        /**
         * @param oNEROUNDTRIP The ONE_ROUND_TRIP
         */
        public void setONEROUNDTRIP(String oNEROUNDTRIP) {
            this.oNEROUNDTRIP = oNEROUNDTRIP;
        }

        /**
         * @return The oPTIONF
         */
        public String getOPTIONF() {
            return oPTIONF;
        }

        /**
         * @param oPTIONF The OPTION_F
         */
        public void setOPTIONF(String oPTIONF) {
            this.oPTIONF = oPTIONF;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            return oPTIONID;
        }

        /**
         * @param oPTIONID The OPTION_ID
         */
        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pERNR The PERNR
         */
        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        /**
         * @return The rEFUNDNONREFUND
         */
        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        /**
         * @param rEFUNDNONREFUND The REFUND_NONREFUND
         */
        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        /**
         * @return The rETURNARRDATE
         */
        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        /**
         * @param rETURNARRDATE The RETURN_ARR_DATE
         */
        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        /**
         * @return The rETURNARRTIME
         */
        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        /**
         * @param rETURNARRTIME The RETURN_ARR_TIME
         */
        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        /**
         * @return The rETURNDATE
         */
        public String getRETURNDATE() {
            return rETURNDATE;
        }

        /**
         * @param rETURNDATE The RETURN_DATE
         */
        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        /**
         * @return The rETURNFLTNO
         */
        public String getRETURNFLTNO() {
            return rETURNFLTNO;
        }

        /**
         * @param rETURNFLTNO The RETURN_FLT_NO
         */
        public void setRETURNFLTNO(String rETURNFLTNO) {
            this.rETURNFLTNO = rETURNFLTNO;
        }

        /**
         * @return The rETURNTIME
         */
        public String getRETURNTIME() {
            return rETURNTIME;
        }

        /**
         * @param rETURNTIME The RETURN_TIME
         */
        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        /**
         * @return The sEQNR
         */
        public String getSEQNR() {
            // Text; numeric order needs a parse.
            return sEQNR;
        }

        /**
         * @param sEQNR The SEQNR
         */
        public void setSEQNR(String sEQNR) {
            // Nothing re-sorts the list when this changes.
            this.sEQNR = sEQNR;
        }

        /**
         * @return The sOURCECITY
         */
        public String getSOURCECITY() {
            return sOURCECITY;
        }

        /**
         * @param sOURCECITY The SOURCE_CITY
         */
        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        /**
         * @return The sOURCECITYCODE
         */
        public String getSOURCECITYCODE() {
            return sOURCECITYCODE;
        }

        /**
         * @param sOURCECITYCODE The SOURCE_CITY_CODE
         */
        public void setSOURCECITYCODE(String sOURCECITYCODE) {
            this.sOURCECITYCODE = sOURCECITYCODE;
        }

        /**
         * @return The vIAFLIGHT
         */
        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        /**
         * @param vIAFLIGHT The VIA_FLIGHT
         */
        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        /**
         * @return The vIAFLTRETURN
         */
        public String getVIAFLTRETURN() {
            // VIA_FLT_RETURN is shared with Result and Result____; the search rows carry only
            // VIA_FLIGHT.
            return vIAFLTRETURN;
        }

        /**
         * @param vIAFLTRETURN The VIA_FLT_RETURN
         */
        public void setVIAFLTRETURN(String vIAFLTRETURN) {
            this.vIAFLTRETURN = vIAFLTRETURN;
        }

    }

    /**
     * Row type for NAV_COST_ASSIGNMENT and the smallest row shape in this file. It carries EMPNO
     * rather than PERNR, and REINR to tie rows back to D. Several rows under one REINR can each
     * hold a PERCENT. Nothing here checks that they add up to any total.
     */
    public class Result__ {

        /**
         * AUFNR and KOSTL are independent strings; a row may carry either, both or neither, since
         * absent keys simply stay null.
         */
        @SerializedName("AUFNR")
        @Expose
        public String aUFNR;
        /**
         * Same key as D's EMPNO, so rows can be matched to the record on it as text.
         */
        @SerializedName("EMPNO")
        @Expose
        public String eMPNO;
        /**
         * Kept as text, so leading zeros in the value survive unchanged.
         */
        @SerializedName("KOSTL")
        @Expose
        public String kOSTL;
        /**
         * Text, so summing across rows needs a parse. For example, rows "60" and "40" give 100
         * after Integer.parseInt, but "60" + "40" as strings gives "6040".
         */
        @SerializedName("PERCENT")
        @Expose
        public String pERCENT;
        /**
         * POSNR is text; ordering rows by it numerically needs a parse, since "10" sorts before
         * "2" as a string.
         */
        @SerializedName("POSNR")
        @Expose
        public String pOSNR;
        /**
         * The link back to D's REINR.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;

        /**
         * @return The aUFNR
         */
        public String getAUFNR() {
            // Null when AUFNR was not sent.
            return aUFNR;
        }

        /**
         * @param aUFNR The AUFNR
         */
        public void setAUFNR(String aUFNR) {
            this.aUFNR = aUFNR;
        }

        /**
         * @return The eMPNO
         */
        public String getEMPNO() {
            return eMPNO;
        }

        /**
         * @param eMPNO The EMPNO
         */
        public void setEMPNO(String eMPNO) {
            this.eMPNO = eMPNO;
        }

        /**
         * @return The kOSTL
         */
        public String getKOSTL() {
            return kOSTL;
        }

        /**
         * @param kOSTL The KOSTL
         */
        public void setKOSTL(String kOSTL) {
            this.kOSTL = kOSTL;
        }

        /**
         * @return The pERCENT
         */
        public String getPERCENT() {
            // Raw text; see the field for summing rows.
            return pERCENT;
        }

        /**
         * @param pERCENT The PERCENT
         */
        public void setPERCENT(String pERCENT) {
            // Nothing here rebalances other rows' PERCENT after this changes.
            this.pERCENT = pERCENT;
        }

        /**
         * @return The pOSNR
         */
        public String getPOSNR() {
            return pOSNR;
        }

        /**
         * @param pOSNR The POSNR
         */
        public void setPOSNR(String pOSNR) {
            this.pOSNR = pOSNR;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            // Compare with D.getREINR() to confirm a row belongs to the record.
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

    }

    /**
     * Row type for NAV_MTREQITN, describing legs through begin and end dates, times, locations and
     * location codes. Its key names differ from the fare row types throughout: CLASS instead of
     * BOOKINGCLASS, FLIGHTNO instead of FLT_NO, SBT_FLAG instead of FLAG_SBT. It still shares
     * APPR_FLAG, PERNR, REINR, SEQNR and the RETURN_ date and time keys with the fare rows.
     */
    public class Result___ {

        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
        /**
         * The field is named cLASS, so its getter is getCLASS. That differs from Object.getClass()
         * in case, so the two never clash. Renaming the field to plain "class" is impossible
         * because that word is reserved in Java.
         */
        @SerializedName("CLASS")
        @Expose
        public String cLASS;
        /**
         * DATE_BEG and DATE_END are separate strings; comparing them as text gives the right order
         * only when both use the same fixed-width digit layout.
         */
        @SerializedName("DATE_BEG")
        @Expose
        public String dATEBEG;
        @SerializedName("DATE_END")
        @Expose
        public String dATEEND;
        /**
         * FLIGHTNO here matches neither FLT_NO in the fare rows nor FLIGHT_NUMBER in the search
         * rows, so leg and fare rows can't be joined on one shared key name.
         */
        @SerializedName("FLIGHTNO")
        @Expose
        public String fLIGHTNO;
        /**
         * Text flag. Nothing in this class reads it, so any hide or show behaviour lives in the
         * code that consumes these rows.
         */
        @SerializedName("HIDE_SHOW_FLAG")
        @Expose
        public String hIDESHOWFLAG;
        /**
         * INDEX is text, so ordering legs by it needs a parse: "10" sorts before "2" as strings.
         */
        @SerializedName("INDEX")
        @Expose
        public String iNDEX;
        /**
         * ITENERARY is spelled differently from ITENARY_NO and ITENARY in the other row types;
         * this annotation must match the reply's exact spelling.
         */
        @SerializedName("ITENERARY")
        @Expose
        public String iTENERARY;
        @SerializedName("JRNY_TYPE")
        @Expose
        public String jRNYTYPE;
        /**
         * The key is LOCATIN_BEG, which does not mirror LOCATION_END below. Gson matches the
         * string exactly, so correcting it here alone would leave this field null on every parse.
         */
        @SerializedName("LOCATIN_BEG")
        @Expose
        public String lOCATINBEG;
        @SerializedName("LOCATION_END")
        @Expose
        public String lOCATIONEND;
        /**
         * LOC_BEG_CODE and LOC_END_CODE are separate from the location name fields, and either
         * pair may be null on its own.
         */
        @SerializedName("LOC_BEG_CODE")
        @Expose
        public String lOCBEGCODE;
        @SerializedName("LOC_END_CODE")
        @Expose
        public String lOCENDCODE;
        /**
         * Text; not linked by any code here to D's LOWESTFARE_FLG.
         */
        @SerializedName("LOWESTFLIGHT")
        @Expose
        public String lOWESTFLIGHT;
        /**
         * Plain string, accepted whatever its value.
         */
        @SerializedName("METHOD")
        @Expose
        public String mETHOD;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * The return group here lacks RETURN_FLT_NO, which the fare row types carry.
         */
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        /**
         * SBT_FLAG, not FLAG_SBT; a helper reading both row kinds must use each type's own getter.
         */
        @SerializedName("SBT_FLAG")
        @Expose
        public String sBTFLAG;
        @SerializedName("SEQNR")
        @Expose
        public String sEQNR;
        /**
         * SYSTEM_DATE and SYSTEM_TIME are two strings; a single timestamp needs both.
         */
        @SerializedName("SYSTEM_DATE")
        @Expose
        public String sYSTEMDATE;
        @SerializedName("SYSTEM_TIME")
        @Expose
        public String sYSTEMTIME;
        @SerializedName("TIME_BEG")
        @Expose
        public String tIMEBEG;
        @SerializedName("TIME_END")
        @Expose
        public String tIMEEND;
        /**
         * TRIP_RET_ONE_WAY is a different key from ONE_ROUND_TRIP and ONE_WAY_OR_ROUND_TRIP,
         * though all three are strings.
         */
        @SerializedName("TRIP_RET_ONE_WAY")
        @Expose
        public String tRIPRETONEWAY;
        /**
         * Text as sent; no fixed set of values is enforced.
         */
        @SerializedName("TRMODE")
        @Expose
        public String tRMODE;

        /**
         * @return The aPPRFLAG
         */
        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        /**
         * @param aPPRFLAG The APPR_FLAG
         */
        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        /**
         * @return The cLASS
         */
        public String getCLASS() {
            // Distinct from getClass(); see the field.
            return cLASS;
        }

        /**
         * @param cLASS The CLASS
         */
        public void setCLASS(String cLASS) {
            this.cLASS = cLASS;
        }

        /**
         * @return The dATEBEG
         */
        public String getDATEBEG() {
            // Raw date text, so parse it before doing date arithmetic.
            return dATEBEG;
        }

        /**
         * @param dATEBEG The DATE_BEG
         */
        public void setDATEBEG(String dATEBEG) {
            this.dATEBEG = dATEBEG;
        }

        /**
         * @return The dATEEND
         */
        public String getDATEEND() {
            return dATEEND;
        }

        /**
         * @param dATEEND The DATE_END
         */
        public void setDATEEND(String dATEEND) {
            this.dATEEND = dATEEND;
        }

        /**
         * @return The fLIGHTNO
         */
        public String getFLIGHTNO() {
            return fLIGHTNO;
        }

        /**
         * @param fLIGHTNO The FLIGHTNO
         */
        public void setFLIGHTNO(String fLIGHTNO) {
            this.fLIGHTNO = fLIGHTNO;
        }

        /**
         * @return The hIDESHOWFLAG
         */
        public String getHIDESHOWFLAG() {
            return hIDESHOWFLAG;
        }

        /**
         * @param hIDESHOWFLAG The HIDE_SHOW_FLAG
         */
        public void setHIDESHOWFLAG(String hIDESHOWFLAG) {
            this.hIDESHOWFLAG = hIDESHOWFLAG;
        }

        /**
         * @return The iNDEX
         */
        public String getINDEX() {
            // Text; parse before using it as a list position, and guard against null.
            return iNDEX;
        }

        /**
         * @param iNDEX The INDEX
         */
        public void setINDEX(String iNDEX) {
            this.iNDEX = iNDEX;
        }

        /**
         * @return The iTENERARY
         */
        public String getITENERARY() {
            return iTENERARY;
        }

        /**
         * @param iTENERARY The ITENERARY
         */
        public void setITENERARY(String iTENERARY) {
            this.iTENERARY = iTENERARY;
        }

        /**
         * @return The jRNYTYPE
         */
        public String getJRNYTYPE() {
            return jRNYTYPE;
        }

        /**
         * @param jRNYTYPE The JRNY_TYPE
         */
        public void setJRNYTYPE(String jRNYTYPE) {
            this.jRNYTYPE = jRNYTYPE;
        }

        /**
         * @return The lOCATINBEG
         */
        public String getLOCATINBEG() {
            // Reads the LOCATIN_BEG key.
            return lOCATINBEG;
        }

        /**
         * @param lOCATINBEG The LOCATIN_BEG
         */
        public void setLOCATINBEG(String lOCATINBEG) {
            // Stores the value sent under LOCATIN_BEG; Gson writes it back under that same key.
            this.lOCATINBEG = lOCATINBEG;
        }

        /**
         * @return The lOCATIONEND
         */
        public String getLOCATIONEND() {
            return lOCATIONEND;
        }

        /**
         * @param lOCATIONEND The LOCATION_END
         */
        public void setLOCATIONEND(String lOCATIONEND) {
            this.lOCATIONEND = lOCATIONEND;
        }

        /**
         * @return The lOCBEGCODE
         */
        public String getLOCBEGCODE() {
            return lOCBEGCODE;
        }

        /**
         * @param lOCBEGCODE The LOC_BEG_CODE
         */
        public void setLOCBEGCODE(String lOCBEGCODE) {
            this.lOCBEGCODE = lOCBEGCODE;
        }

        /**
         * @return The lOCENDCODE
         */
        public String getLOCENDCODE() {
            return lOCENDCODE;
        }

        /**
         * @param lOCENDCODE The LOC_END_CODE
         */
        public void setLOCENDCODE(String lOCENDCODE) {
            this.lOCENDCODE = lOCENDCODE;
        }

        /**
         * @return The lOWESTFLIGHT
         */
        public String getLOWESTFLIGHT() {
            return lOWESTFLIGHT;
        }

        /**
         * @param lOWESTFLIGHT The LOWESTFLIGHT
         */
        public void setLOWESTFLIGHT(String lOWESTFLIGHT) {
            this.lOWESTFLIGHT = lOWESTFLIGHT;
        }

        /**
         * @return The mETHOD
         */
        public String getMETHOD() {
            return mETHOD;
        }

        /**
         * @param mETHOD The METHOD
         */
        public void setMETHOD(String mETHOD) {
            this.mETHOD = mETHOD;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pERNR The PERNR
         */
        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        /**
         * @return The rETURNARRDATE
         */
        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        /**
         * @param rETURNARRDATE The RETURN_ARR_DATE
         */
        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        /**
         * @return The rETURNARRTIME
         */
        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        /**
         * @param rETURNARRTIME The RETURN_ARR_TIME
         */
        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        /**
         * @return The rETURNDATE
         */
        public String getRETURNDATE() {
            return rETURNDATE;
        }

        /**
         * @param rETURNDATE The RETURN_DATE
         */
        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        /**
         * @return The rETURNTIME
         */
        public String getRETURNTIME() {
            return rETURNTIME;
        }

        /**
         * @param rETURNTIME The RETURN_TIME
         */
        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        /**
         * @return The sBTFLAG
         */
        public String getSBTFLAG() {
            return sBTFLAG;
        }

        /**
         * @param sBTFLAG The SBT_FLAG
         */
        public void setSBTFLAG(String sBTFLAG) {
            this.sBTFLAG = sBTFLAG;
        }

        /**
         * @return The sEQNR
         */
        public String getSEQNR() {
            // Sequence text; see the field for ordering.
            return sEQNR;
        }

        /**
         * @param sEQNR The SEQNR
         */
        public void setSEQNR(String sEQNR) {
            this.sEQNR = sEQNR;
        }

        /**
         * @return The sYSTEMDATE
         */
        public String getSYSTEMDATE() {
            return sYSTEMDATE;
        }

        /**
         * @param sYSTEMDATE The SYSTEM_DATE
         */
        public void setSYSTEMDATE(String sYSTEMDATE) {
            this.sYSTEMDATE = sYSTEMDATE;
        }

        /**
         * @return The sYSTEMTIME
         */
        public String getSYSTEMTIME() {
            return sYSTEMTIME;
        }

        /**
         * @param sYSTEMTIME The SYSTEM_TIME
         */
        public void setSYSTEMTIME(String sYSTEMTIME) {
            this.sYSTEMTIME = sYSTEMTIME;
        }

        /**
         * @return The tIMEBEG
         */
        public String getTIMEBEG() {
            return tIMEBEG;
        }

        /**
         * @param tIMEBEG The TIME_BEG
         */
        public void setTIMEBEG(String tIMEBEG) {
            this.tIMEBEG = tIMEBEG;
        }

        /**
         * @return The tIMEEND
         */
        public String getTIMEEND() {
            return tIMEEND;
        }

        /**
         * @param tIMEEND The TIME_END
         */
        public void setTIMEEND(String tIMEEND) {
            this.tIMEEND = tIMEEND;
        }

        /**
         * @return The tRIPRETONEWAY
         */
        public String getTRIPRETONEWAY() {
            return tRIPRETONEWAY;
        }

        /**
         * @param tRIPRETONEWAY The TRIP_RET_ONE_WAY
         */
        public void setTRIPRETONEWAY(String tRIPRETONEWAY) {
            this.tRIPRETONEWAY = tRIPRETONEWAY;
        }

        /**
         * @return The tRMODE
         */
        public String getTRMODE() {
            // Null when the reply omitted TRMODE.
            return tRMODE;
        }

        /**
         * @param tRMODE The TRMODE
         */
        public void setTRMODE(String tRMODE) {
            this.tRMODE = tRMODE;
        }

    }

    /**
     * Row type for NAV_SELECT_E, with exactly the JSON keys of Result_, the NAV_SELECT_M row type.
     * Because they are separate classes, code that handles both lists repeats its field reads or
     * converts one shape into the other. A change to the key set of one class is not reflected in
     * the other.
     */
    public class Result____ {

        /**
         * Same key and text handling as AIR_FARE in Result_.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String aIRFARECORP;
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        /**
         * Shared with Result_ and Result______; absent key leaves null.
         */
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String cORPRETAIL;
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String cURRENCYKEY;
        @SerializedName("DEPART_DATE")
        @Expose
        public String dEPARTDATE;
        @SerializedName("DEPART_TIME")
        @Expose
        public String dEPARTTIME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String dESTNCITYCODE;
        /**
         * Minutes as text, as in Result_; parse before ordering or arithmetic.
         */
        @SerializedName("DURATION_MINS")
        @Expose
        public String dURATIONMINS;
        /**
         * ERDAT and ERTIME pair as in Result_.
         */
        @SerializedName("ERDAT")
        @Expose
        public String eRDAT;
        @SerializedName("ERTIME")
        @Expose
        public String eRTIME;
        @SerializedName("FARETYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("FLAG_SBT")
        @Expose
        public String fLAGSBT;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("FLT_NAME")
        @Expose
        public String fLTNAME;
        @SerializedName("FLT_NO")
        @Expose
        public String fLTNO;
        /**
         * JSON booleans become "true" or "false" here.
         */
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        /**
         * Same spelling as in Result_; Result______ reads this value under a different key.
         */
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String iSSUPPORTFREQUENTFLIER;
        @SerializedName("ITENARY_NO")
        @Expose
        public String iTENARYNO;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oNEROUNDTRIP;
        @SerializedName("OPTION_F")
        @Expose
        public String oPTIONF;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        /**
         * Shared key with the other fare rows and the leg rows.
         */
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String rETURNFLTNO;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        /**
         * SEQNR as text; "10" precedes "9" under String.compareTo.
         */
        @SerializedName("SEQNR")
        @Expose
        public String sEQNR;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sOURCECITYCODE;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String vIAFLTRETURN;

        /**
         * @return The aIRFARE
         */
        public String getAIRFARE() {
            // Fare text, not a number.
            return aIRFARE;
        }

        /**
         * @param aIRFARE The AIR_FARE
         */
        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        /**
         * @return The aIRFARECORP
         */
        public String getAIRFARECORP() {
            return aIRFARECORP;
        }

        /**
         * @param aIRFARECORP The AIR_FARE_CORP
         */
        public void setAIRFARECORP(String aIRFARECORP) {
            this.aIRFARECORP = aIRFARECORP;
        }

        /**
         * @return The aPPRFLAG
         */
        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        /**
         * @param aPPRFLAG The APPR_FLAG
         */
        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        /**
         * @return The aRRDATE
         */
        public String getARRDATE() {
            return aRRDATE;
        }

        /**
         * @param aRRDATE The ARR_DATE
         */
        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        /**
         * @return The aRRTIME
         */
        public String getARRTIME() {
            return aRRTIME;
        }

        /**
         * @param aRRTIME The ARR_TIME
         */
        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        /**
         * @return The bOOKINGCLASS
         */
        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        /**
         * @param bOOKINGCLASS The BOOKINGCLASS
         */
        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        /**
         * @return The cORPRETAIL
         */
        public String getCORPRETAIL() {
            return cORPRETAIL;
        }

        /**
         * @param cORPRETAIL The CORP_RETAIL
         */
        public void setCORPRETAIL(String cORPRETAIL) {
            this.cORPRETAIL = cORPRETAIL;
        }

        /**
         * @return The cURRENCYKEY
         */
        public String getCURRENCYKEY() {
            return cURRENCYKEY;
        }

        /**
         * @param cURRENCYKEY The CURRENCY_KEY
         */
        public void setCURRENCYKEY(String cURRENCYKEY) {
            this.cURRENCYKEY = cURRENCYKEY;
        }

        /**
         * @return The dEPARTDATE
         */
        public String getDEPARTDATE() {
            return dEPARTDATE;
        }

        /**
         * @param dEPARTDATE The DEPART_DATE
         */
        public void setDEPARTDATE(String dEPARTDATE) {
            this.dEPARTDATE = dEPARTDATE;
        }

        /**
         * @return The dEPARTTIME
         */
        public String getDEPARTTIME() {
            return dEPARTTIME;
        }

        /**
         * @param dEPARTTIME The DEPART_TIME
         */
        public void setDEPARTTIME(String dEPARTTIME) {
            this.dEPARTTIME = dEPARTTIME;
        }

        /**
         * @return The dESTNCITY
         */
        public String getDESTNCITY() {
            return dESTNCITY;
        }

        /**
         * @param dESTNCITY The DESTN_CITY
         */
        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        /**
         * @return The dESTNCITYCODE
         */
        public String getDESTNCITYCODE() {
            return dESTNCITYCODE;
        }

        /**
         * @param dESTNCITYCODE The DESTN_CITY_CODE
         */
        public void setDESTNCITYCODE(String dESTNCITYCODE) {
            this.dESTNCITYCODE = dESTNCITYCODE;
        }

        /**
         * @return The dURATIONMINS
         */
        public String getDURATIONMINS() {
            // Returns DURATION_MINS text unchanged.
            return dURATIONMINS;
        }

        /**
         * @param dURATIONMINS The DURATION_MINS
         */
        public void setDURATIONMINS(String dURATIONMINS) {
            this.dURATIONMINS = dURATIONMINS;
        }

        /**
         * @return The eRDAT
         */
        public String getERDAT() {
            return eRDAT;
        }

        /**
         * @param eRDAT The ERDAT
         */
        public void setERDAT(String eRDAT) {
            this.eRDAT = eRDAT;
        }

        /**
         * @return The eRTIME
         */
        public String getERTIME() {
            return eRTIME;
        }

        /**
         * @param eRTIME The ERTIME
         */
        public void setERTIME(String eRTIME) {
            this.eRTIME = eRTIME;
        }

        /**
         * @return The fARETYPE
         */
        public String getFARETYPE() {
            return fARETYPE;
        }

        /**
         * @param fARETYPE The FARETYPE
         */
        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        /**
         * @return The fLAGSBT
         */
        public String getFLAGSBT() {
            return fLAGSBT;
        }

        /**
         * @param fLAGSBT The FLAG_SBT
         */
        public void setFLAGSBT(String fLAGSBT) {
            this.fLAGSBT = fLAGSBT;
        }

        /**
         * @return The fLIGHTCODE
         */
        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        /**
         * @param fLIGHTCODE The FLIGHT_CODE
         */
        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        /**
         * @return The fLIGHTKEY
         */
        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        /**
         * @param fLIGHTKEY The FLIGHT_KEY
         */
        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        /**
         * @return The fLTNAME
         */
        public String getFLTNAME() {
            return fLTNAME;
        }

        /**
         * @param fLTNAME The FLT_NAME
         */
        public void setFLTNAME(String fLTNAME) {
            this.fLTNAME = fLTNAME;
        }

        /**
         * @return The fLTNO
         */
        public String getFLTNO() {
            return fLTNO;
        }

        /**
         * @param fLTNO The FLT_NO
         */
        public void setFLTNO(String fLTNO) {
            this.fLTNO = fLTNO;
        }

        /**
         * @return The iSFREEMEAL
         */
        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        /**
         * @param iSFREEMEAL The ISFREEMEAL
         */
        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        /**
         * @return The iSPRIVATEFARE
         */
        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        /**
         * @param iSPRIVATEFARE The ISPRIVATEFARE
         */
        public void setISPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        /**
         * @return The iSSUPPORTFREQUENTFLIER
         */
        public String getISSUPPORTFREQUENTFLIER() {
            // Reads ISSUPPORTFREQUENTFLIER.
            return iSSUPPORTFREQUENTFLIER;
        }

        /**
         * @param iSSUPPORTFREQUENTFLIER The ISSUPPORTFREQUENTFLIER
         */
        public void setISSUPPORTFREQUENTFLIER(String iSSUPPORTFREQUENTFLIER) {
            this.iSSUPPORTFREQUENTFLIER = iSSUPPORTFREQUENTFLIER;
        }

        /**
         * @return The iTENARYNO
         */
        public String getITENARYNO() {
            return iTENARYNO;
        }

        /**
         * @param iTENARYNO The ITENARY_NO
         */
        public void setITENARYNO(String iTENARYNO) {
            this.iTENARYNO = iTENARYNO;
        }

        /**
         * @return The oNEROUNDTRIP
         */
        public String getONEROUNDTRIP() {
            return oNEROUNDTRIP;
        }

        /**
         * @param oNEROUNDTRIP The ONE_ROUND_TRIP
         */
        public void setONEROUNDTRIP(String oNEROUNDTRIP) {
            this.oNEROUNDTRIP = oNEROUNDTRIP;
        }

        /**
         * @return The oPTIONF
         */
        public String getOPTIONF() {
            return oPTIONF;
        }

        /**
         * @param oPTIONF The OPTION_F
         */
        public void setOPTIONF(String oPTIONF) {
            this.oPTIONF = oPTIONF;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            return oPTIONID;
        }

        /**
         * @param oPTIONID The OPTION_ID
         */
        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pERNR The PERNR
         */
        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        /**
         * @return The rEFUNDNONREFUND
         */
        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        /**
         * @param rEFUNDNONREFUND The REFUND_NONREFUND
         */
        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        /**
         * @return The rETURNARRDATE
         */
        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        /**
         * @param rETURNARRDATE The RETURN_ARR_DATE
         */
        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        /**
         * @return The rETURNARRTIME
         */
        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        /**
         * @param rETURNARRTIME The RETURN_ARR_TIME
         */
        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        /**
         * @return The rETURNDATE
         */
        public String getRETURNDATE() {
            return rETURNDATE;
        }

        /**
         * @param rETURNDATE The RETURN_DATE
         */
        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        /**
         * @return The rETURNFLTNO
         */
        public String getRETURNFLTNO() {
            return rETURNFLTNO;
        }

        /**
         * @param rETURNFLTNO The RETURN_FLT_NO
         */
        public void setRETURNFLTNO(String rETURNFLTNO) {
            this.rETURNFLTNO = rETURNFLTNO;
        }

        /**
         * @return The rETURNTIME
         */
        public String getRETURNTIME() {
            return rETURNTIME;
        }

        /**
         * @param rETURNTIME The RETURN_TIME
         */
        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        /**
         * @return The sEQNR
         */
        public String getSEQNR() {
            // Parse before sorting by it.
            return sEQNR;
        }

        /**
         * @param sEQNR The SEQNR
         */
        public void setSEQNR(String sEQNR) {
            this.sEQNR = sEQNR;
        }

        /**
         * @return The sOURCECITY
         */
        public String getSOURCECITY() {
            return sOURCECITY;
        }

        /**
         * @param sOURCECITY The SOURCE_CITY
         */
        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        /**
         * @return The sOURCECITYCODE
         */
        public String getSOURCECITYCODE() {
            return sOURCECITYCODE;
        }

        /**
         * @param sOURCECITYCODE The SOURCE_CITY_CODE
         */
        public void setSOURCECITYCODE(String sOURCECITYCODE) {
            this.sOURCECITYCODE = sOURCECITYCODE;
        }

        /**
         * @return The vIAFLIGHT
         */
        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        /**
         * @param vIAFLIGHT The VIA_FLIGHT
         */
        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        /**
         * @return The vIAFLTRETURN
         */
        public String getVIAFLTRETURN() {
            // Null when no VIA_FLT_RETURN was sent.
            return vIAFLTRETURN;
        }

        /**
         * @param vIAFLTRETURN The VIA_FLT_RETURN
         */
        public void setVIAFLTRETURN(String vIAFLTRETURN) {
            // No other field is updated with it.
            this.vIAFLTRETURN = vIAFLTRETURN;
        }

    }

    /**
     * Row type for NAV_TRIP_DATA. Four of its keys repeat values D also holds (DESTINATION,
     * EMPNAME, EMPNO and REINR), and it adds START_DATE, END_DATE, MOREI and REASON. Nothing here
     * keeps the repeated values equal to D's, so the row and the record can disagree if the reply
     * sends different values.
     */
    public class Result_____ {

        /**
         * Compared with D's DESTINATION only by code outside this class.
         */
        @SerializedName("DESTINATION")
        @Expose
        public String dESTINATION;
        @SerializedName("EMPNAME")
        @Expose
        public String eMPNAME;
        /**
         * Text; keeps leading zeros like D's EMPNO.
         */
        @SerializedName("EMPNO")
        @Expose
        public String eMPNO;
        /**
         * START_DATE and END_DATE are separate strings. Checking that the end is not before the
         * start needs a parse, or equal fixed-width formats for a text comparison.
         */
        @SerializedName("END_DATE")
        @Expose
        public String eNDDATE;
        /**
         * Plain string, null when absent.
         */
        @SerializedName("MOREI")
        @Expose
        public String mOREI;
        /**
         * A separate key from D's REASON_TRVL.
         */
        @SerializedName("REASON")
        @Expose
        public String rEASON;
        /**
         * The link to D's REINR.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("START_DATE")
        @Expose
        public String sTARTDATE;

        /**
         * @return The dESTINATION
         */
        public String getDESTINATION() {
            // Same key as D's DESTINATION.
            return dESTINATION;
        }

        /**
         * @param dESTINATION The DESTINATION
         */
        public void setDESTINATION(String dESTINATION) {
            this.dESTINATION = dESTINATION;
        }

        /**
         * @return The eMPNAME
         */
        public String getEMPNAME() {
            return eMPNAME;
        }

        /**
         * @param eMPNAME The EMPNAME
         */
        public void setEMPNAME(String eMPNAME) {
            this.eMPNAME = eMPNAME;
        }

        /**
         * @return The eMPNO
         */
        public String getEMPNO() {
            return eMPNO;
        }

        /**
         * @param eMPNO The EMPNO
         */
        public void setEMPNO(String eMPNO) {
            this.eMPNO = eMPNO;
        }

        /**
         * @return The eNDDATE
         */
        public String getENDDATE() {
            // Raw date text; see the field.
            return eNDDATE;
        }

        /**
         * @param eNDDATE The END_DATE
         */
        public void setENDDATE(String eNDDATE) {
            this.eNDDATE = eNDDATE;
        }

        /**
         * @return The mOREI
         */
        public String getMOREI() {
            // Returns the MOREI value as sent.
            return mOREI;
        }

        /**
         * @param mOREI The MOREI
         */
        public void setMOREI(String mOREI) {
            this.mOREI = mOREI;
        }

        /**
         * @return The rEASON
         */
        public String getREASON() {
            return rEASON;
        }

        /**
         * @param rEASON The REASON
         */
        public void setREASON(String rEASON) {
            this.rEASON = rEASON;
        }

        /**
         * @return The rEINR
         */
        public String getREINR() {
            // Use with D.getREINR() to match the row to the record.
            return rEINR;
        }

        /**
         * @param rEINR The REINR
         */
        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        /**
         * @return The sTARTDATE
         */
        public String getSTARTDATE() {
            // Parse before comparing with getENDDATE().
            return sTARTDATE;
        }

        /**
         * @param sTARTDATE The START_DATE
         */
        public void setSTARTDATE(String sTARTDATE) {
            // Nothing checks this against END_DATE.
            this.sTARTDATE = sTARTDATE;
        }

    }

    /**
     * Row type for NAV_GETSEARCH, the only row type without REINR. Many of its keys differ from
     * the fare rows: DEPT_DATE and DEP_TIME for departure, FARE_TYPE beside FARETYPE_CHECK,
     * ORIGIN_CODE and DEST_CODE for city codes, FLIGHT_NAME and FLIGHT_NUMBER for the flight.
     * Converting a search row into a Result_ or Result____ needs an explicit mapping for each of
     * these.
     */
    public class Result______ {

        /**
         * AIR_FARE and AIR_FARE2 are two independent strings; nothing here decides which one a
         * caller shows.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        /**
         * Text as sent; this class does not load or check it.
         */
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        /**
         * ARRIVALTERMINAL and DEPARTURETERMINAL exist only in this row type.
         */
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        /**
         * The keys ending in _HEAD (ARRIVAL, CORP_FARE, DEPART, DURATION, NORMAL_FARE, OPTION) are
         * separate strings from the data keys they resemble and may be null independently.
         */
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD;
        /**
         * CORP_REFUND_NONREFUND exists only here, beside the REFUND_NONREFUND key shared with the
         * other fare rows.
         */
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD;
        /**
         * DEPT_DATE, not DEPART_DATE: mapping to the select rows must copy this into setDEPARTDATE
         * by hand.
         */
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        /**
         * DEP_TIME, not DEPART_TIME; the same manual mapping applies.
         */
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
        /**
         * DEST_CODE here versus DESTN_CITY_CODE in the other fare rows.
         */
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        /**
         * DURATION is a different key from DURATION_MINS, and this code does not say whether its
         * text is in minutes.
         */
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD;
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS;
        /**
         * FARETYPE_CHECK is separate from FARE_TYPE, and neither is derived from the other here.
         */
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK;
        /**
         * FARE_TYPE here versus FARETYPE in Result_ and Result____.
         */
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        /**
         * FLIGHT_KEY2 exists only here; FLIGHT_KEY is the key shared with the other fare rows.
         */
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        /**
         * The key is ISSUPPORTFRIQUENTFLIER, which differs from ISSUPPORTFREQUENTFLIER in Result_
         * and Result____. Gson matches exactly, so this string must stay as the reply sends it.
         */
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        /**
         * ITENARY here versus ITENARY_NO in the other fare rows.
         */
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        /**
         * ONE_WAY_OR_ROUND_TRIP here versus ONE_ROUND_TRIP elsewhere.
         */
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME;
        /**
         * ORIGIN_CODE here versus SOURCE_CITY_CODE in the other fare rows.
         */
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        /**
         * The key is spelled PRIARITY_FLIGHT, and the annotation must keep that spelling for Gson
         * to fill the field.
         */
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        /**
         * Kept as one opaque string; nothing in this class splits or parses it.
         */
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        /**
         * Text, so ordering by stops needs a parse: "10" sorts before "2".
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        /**
         * The VIA_ group (airport name, city code, city name, flight) are independent strings that
         * may each be null.
         */
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;

        /**
         * @return The aIRFARE
         */
        public String getAIRFARE() {
            // Fare text; pair with getAIRFARE2() only by caller choice.
            return aIRFARE;
        }

        /**
         * @param aIRFARE The AIR_FARE
         */
        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        /**
         * @return The aIRFARE2
         */
        public String getAIRFARE2() {
            // Returns AIR_FARE2 as sent.
            return aIRFARE2;
        }

        /**
         * @param aIRFARE2 The AIR_FARE2
         */
        public void setAIRFARE2(String aIRFARE2) {
            this.aIRFARE2 = aIRFARE2;
        }

        /**
         * @return The aIRLINELOGO
         */
        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        /**
         * @param aIRLINELOGO The AIRLINE_LOGO
         */
        public void setAIRLINELOGO(String aIRLINELOGO) {
            this.aIRLINELOGO = aIRLINELOGO;
        }

        /**
         * @return The aRRDATE
         */
        public String getARRDATE() {
            return aRRDATE;
        }

        /**
         * @param aRRDATE The ARR_DATE
         */
        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        /**
         * @return The aRRTIME
         */
        public String getARRTIME() {
            return aRRTIME;
        }

        /**
         * @param aRRTIME The ARR_TIME
         */
        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        /**
         * @return The aRRIVALTERMINAL
         */
        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        /**
         * @param aRRIVALTERMINAL The ARRIVALTERMINAL
         */
        public void setARRIVALTERMINAL(String aRRIVALTERMINAL) {
            this.aRRIVALTERMINAL = aRRIVALTERMINAL;
        }

        /**
         * @return The aRRIVALHEAD
         */
        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        /**
         * @param aRRIVALHEAD The ARRIVAL_HEAD
         */
        public void setARRIVALHEAD(String aRRIVALHEAD) {
            this.aRRIVALHEAD = aRRIVALHEAD;
        }

        /**
         * @return The bAGGAGEREQUEST
         */
        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        /**
         * @param bAGGAGEREQUEST The BAGGAGEREQUEST
         */
        public void setBAGGAGEREQUEST(String bAGGAGEREQUEST) {
            this.bAGGAGEREQUEST = bAGGAGEREQUEST;
        }

        /**
         * @return The bOOKINGCLASS
         */
        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        /**
         * @param bOOKINGCLASS The BOOKINGCLASS
         */
        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        /**
         * @return The cORPFAREHEAD
         */
        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        /**
         * @param cORPFAREHEAD The CORP_FARE_HEAD
         */
        public void setCORPFAREHEAD(String cORPFAREHEAD) {
            this.cORPFAREHEAD = cORPFAREHEAD;
        }

        /**
         * @return The cORPREFUNDNONREFUND
         */
        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        /**
         * @param cORPREFUNDNONREFUND The CORP_REFUND_NONREFUND
         */
        public void setCORPREFUNDNONREFUND(String cORPREFUNDNONREFUND) {
            this.cORPREFUNDNONREFUND = cORPREFUNDNONREFUND;
        }

        /**
         * @return The dEPARTURETERMINAL
         */
        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        /**
         * @param dEPARTURETERMINAL The DEPARTURETERMINAL
         */
        public void setDEPARTURETERMINAL(String dEPARTURETERMINAL) {
            this.dEPARTURETERMINAL = dEPARTURETERMINAL;
        }

        /**
         * @return The dEPARTHEAD
         */
        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        /**
         * @param dEPARTHEAD The DEPART_HEAD
         */
        public void setDEPARTHEAD(String dEPARTHEAD) {
            this.dEPARTHEAD = dEPARTHEAD;
        }

        /**
         * @return The dEPTDATE
         */
        public String getDEPTDATE() {
            // Reads DEPT_DATE; see the field for mapping.
            return dEPTDATE;
        }

        /**
         * @param dEPTDATE The DEPT_DATE
         */
        public void setDEPTDATE(String dEPTDATE) {
            this.dEPTDATE = dEPTDATE;
        }

        /**
         * @return The dEPTIME
         */
        public String getDEPTIME() {
            // Reads DEP_TIME.
            return dEPTIME;
        }

        /**
         * @param dEPTIME The DEP_TIME
         */
        public void setDEPTIME(String dEPTIME) {
            this.dEPTIME = dEPTIME;
        }

        /**
         * @return The dESTAIRPORTNAME
         */
        public String getDESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        /**
         * @param dESTAIRPORTNAME The DEST_AIRPORT_NAME
         */
        public void setDESTAIRPORTNAME(String dESTAIRPORTNAME) {
            this.dESTAIRPORTNAME = dESTAIRPORTNAME;
        }

        /**
         * @return The dESTCODE
         */
        public String getDESTCODE() {
            return dESTCODE;
        }

        /**
         * @param dESTCODE The DEST_CODE
         */
        public void setDESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        /**
         * @return The dESTNCITY
         */
        public String getDESTNCITY() {
            return dESTNCITY;
        }

        /**
         * @param dESTNCITY The DESTN_CITY
         */
        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        /**
         * @return The dISPLAYGROUP
         */
        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        /**
         * @param dISPLAYGROUP The DISPLAYGROUP
         */
        public void setDISPLAYGROUP(String dISPLAYGROUP) {
            this.dISPLAYGROUP = dISPLAYGROUP;
        }

        /**
         * @return The dURATION
         */
        public String getDURATION() {
            // Reads DURATION, not DURATION_MINS.
            return dURATION;
        }

        /**
         * @param dURATION The DURATION
         */
        public void setDURATION(String dURATION) {
            this.dURATION = dURATION;
        }

        /**
         * @return The dURATIONHEAD
         */
        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        /**
         * @param dURATIONHEAD The DURATION_HEAD
         */
        public void setDURATIONHEAD(String dURATIONHEAD) {
            this.dURATIONHEAD = dURATIONHEAD;
        }

        /**
         * @return The fAREBASIS
         */
        public String getFAREBASIS() {
            return fAREBASIS;
        }

        /**
         * @param fAREBASIS The FAREBASIS
         */
        public void setFAREBASIS(String fAREBASIS) {
            this.fAREBASIS = fAREBASIS;
        }

        /**
         * @return The fARETYPECHECK
         */
        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        /**
         * @param fARETYPECHECK The FARETYPE_CHECK
         */
        public void setFARETYPECHECK(String fARETYPECHECK) {
            this.fARETYPECHECK = fARETYPECHECK;
        }

        /**
         * @return The fARETYPE
         */
        public String getFARETYPE() {
            // Reads FARE_TYPE.
            return fARETYPE;
        }

        /**
         * @param fARETYPE The FARE_TYPE
         */
        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        /**
         * @return The fLIGHTCODE
         */
        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        /**
         * @param fLIGHTCODE The FLIGHT_CODE
         */
        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        /**
         * @return The fLIGHTKEY2
         */
        public String getFLIGHTKEY2() {
            // Returns FLIGHT_KEY2; FLIGHT_KEY is the shared one.
            return fLIGHTKEY2;
        }

        /**
         * @param fLIGHTKEY2 The FLIGHT_KEY2
         */
        public void setFLIGHTKEY2(String fLIGHTKEY2) {
            this.fLIGHTKEY2 = fLIGHTKEY2;
        }

        /**
         * @return The fLIGHTKEY
         */
        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        /**
         * @param fLIGHTKEY The FLIGHT_KEY
         */
        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        /**
         * @return The fLIGHTNAME
         */
        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        /**
         * @param fLIGHTNAME The FLIGHT_NAME
         */
        public void setFLIGHTNAME(String fLIGHTNAME) {
            this.fLIGHTNAME = fLIGHTNAME;
        }

        /**
         * @return The fLIGHTNUMBER
         */
        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        /**
         * @param fLIGHTNUMBER The FLIGHT_NUMBER
         */
        public void setFLIGHTNUMBER(String fLIGHTNUMBER) {
            this.fLIGHTNUMBER = fLIGHTNUMBER;
        }

        /**
         * @return The fLIGHTTYPE
         */
        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        /**
         * @param fLIGHTTYPE The FLIGHT_TYPE
         */
        public void setFLIGHTTYPE(String fLIGHTTYPE) {
            this.fLIGHTTYPE = fLIGHTTYPE;
        }

        /**
         * @return The iSFREEMEAL
         */
        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        /**
         * @param iSFREEMEAL The ISFREEMEAL
         */
        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        /**
         * @return The iSPRIVATEFARE
         */
        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        /**
         * @param iSPRIVATEFARE The ISPRIVATEFARE
         */
        public void setISPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        /**
         * @return The iSSUPPORTFRIQUENTFLIER
         */
        public String getISSUPPORTFRIQUENTFLIER() {
            // Reads the ISSUPPORTFRIQUENTFLIER key.
            return iSSUPPORTFRIQUENTFLIER;
        }

        /**
         * @param iSSUPPORTFRIQUENTFLIER The ISSUPPORTFRIQUENTFLIER
         */
        public void setISSUPPORTFRIQUENTFLIER(String iSSUPPORTFRIQUENTFLIER) {
            // Gson writes this back under the same spelling.
            this.iSSUPPORTFRIQUENTFLIER = iSSUPPORTFRIQUENTFLIER;
        }

        /**
         * @return The iTENARY
         */
        public String getITENARY() {
            return iTENARY;
        }

        /**
         * @param iTENARY The ITENARY
         */
        public void setITENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        /**
         * @return The nORMALFAREHEAD
         */
        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        /**
         * @param nORMALFAREHEAD The NORMAL_FARE_HEAD
         */
        public void setNORMALFAREHEAD(String nORMALFAREHEAD) {
            this.nORMALFAREHEAD = nORMALFAREHEAD;
        }

        /**
         * @return The oNEWAYORROUNDTRIP
         */
        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        /**
         * @param oNEWAYORROUNDTRIP The ONE_WAY_OR_ROUND_TRIP
         */
        public void setONEWAYORROUNDTRIP(String oNEWAYORROUNDTRIP) {
            this.oNEWAYORROUNDTRIP = oNEWAYORROUNDTRIP;
        }

        /**
         * @return The oPTIONHEAD
         */
        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        /**
         * @param oPTIONHEAD The OPTION_HEAD
         */
        public void setOPTIONHEAD(String oPTIONHEAD) {
            this.oPTIONHEAD = oPTIONHEAD;
        }

        /**
         * @return The oPTIONID
         */
        public String getOPTIONID() {
            // Shared option key with Result, Result_ and Result____.
            return oPTIONID;
        }

        /**
         * @param oPTIONID The OPTION_ID
         */
        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        /**
         * @return The oRIGINAIRPORTNAME
         */
        public String getORIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        /**
         * @param oRIGINAIRPORTNAME The ORIGIN_AIRPORT_NAME
         */
        public void setORIGINAIRPORTNAME(String oRIGINAIRPORTNAME) {
            this.oRIGINAIRPORTNAME = oRIGINAIRPORTNAME;
        }

        /**
         * @return The oRIGINCODE
         */
        public String getORIGINCODE() {
            // Reads ORIGIN_CODE.
            return oRIGINCODE;
        }

        /**
         * @param oRIGINCODE The ORIGIN_CODE
         */
        public void setORIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }

        /**
         * @return The pERNR
         */
        public String getPERNR() {
            return pERNR;
        }

        /**
         * @param pERNR The PERNR
         */
        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        /**
         * @return The pRIARITYFLIGHT
         */
        public String getPRIARITYFLIGHT() {
            // Reads PRIARITY_FLIGHT.
            return pRIARITYFLIGHT;
        }

        /**
         * @param pRIARITYFLIGHT The PRIARITY_FLIGHT
         */
        public void setPRIARITYFLIGHT(String pRIARITYFLIGHT) {
            this.pRIARITYFLIGHT = pRIARITYFLIGHT;
        }

        /**
         * @return The rEFUNDNONREFUND
         */
        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        /**
         * @param rEFUNDNONREFUND The REFUND_NONREFUND
         */
        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        /**
         * @return The sEARCHFORMDATA
         */
        public String getSEARCHFORMDATA() {
            // Returns the opaque SEARCHFORMDATA text.
            return sEARCHFORMDATA;
        }

        /**
         * @param sEARCHFORMDATA The SEARCHFORMDATA
         */
        public void setSEARCHFORMDATA(String sEARCHFORMDATA) {
            this.sEARCHFORMDATA = sEARCHFORMDATA;
        }

        /**
         * @return The sEARCHSEGMENTID
         */
        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        /**
         * @param sEARCHSEGMENTID The SEARCHSEGMENTID
         */
        public void setSEARCHSEGMENTID(String sEARCHSEGMENTID) {
            this.sEARCHSEGMENTID = sEARCHSEGMENTID;
        }

        /**
         * @return The sOURCECITY
         */
        public String getSOURCECITY() {
            return sOURCECITY;
        }

        /**
         * @param sOURCECITY The SOURCE_CITY
         */
        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        /**
         * @return The sTOPOVERCOUNT
         */
        public String getSTOPOVERCOUNT() {
            // Parse before numeric use.
            return sTOPOVERCOUNT;
        }

        /**
         * @param sTOPOVERCOUNT The STOPOVERCOUNT
         */
        public void setSTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }

        /**
         * @return The vIAAIRPORTNAME
         */
        public String getVIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        /**
         * @param vIAAIRPORTNAME The VIA_AIRPORT_NAME
         */
        public void setVIAAIRPORTNAME(String vIAAIRPORTNAME) {
            this.vIAAIRPORTNAME = vIAAIRPORTNAME;
        }

        /**
         * @return The vIACITYCODE
         */
        public String getVIACITYCODE() {
            return vIACITYCODE;
        }

        /**
         * @param vIACITYCODE The VIA_CITY_CODE
         */
        public void setVIACITYCODE(String vIACITYCODE) {
            this.vIACITYCODE = vIACITYCODE;
        }

        /**
         * @return The vIACITYNAME
         */
        public String getVIACITYNAME() {
            return vIACITYNAME;
        }

        /**
         * @param vIACITYNAME The VIA_CITY_NAME
         */
        public void setVIACITYNAME(String vIACITYNAME) {
            this.vIACITYNAME = vIACITYNAME;
        }

        /**
         * @return The vIAFLIGHT
         */
        public String getVIAFLIGHT() {
            // The only VIA flight field here; the search rows carry no VIA_FLT_RETURN.
            return vIAFLIGHT;
        }

        /**
         * @param vIAFLIGHT The VIA_FLIGHT
         */
        public void setVIAFLIGHT(String vIAFLIGHT) {
            // Stores the value without touching the other VIA_ fields.
            this.vIAFLIGHT = vIAFLIGHT;
        }

    }
}
