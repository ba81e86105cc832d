/*
 * Models the JSON body of a flight search response so Gson can turn it into Java objects and back,
 * with each JSON key bound to a field through @SerializedName. The root holds one object under
 * "d". D carries the search and traveller strings plus six wrappers whose "results" arrays become
 * lists of row objects. The "d", "__metadata", "results" and "__deferred" keys follow the OData
 * version 2 JSON layout. Reading goes from getD through a NAV wrapper to getResults, with a null
 * check at each step. No class here validates or converts values, and every leaf value is a
 * String.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parsed tree, built by Gson from a call such as gson.fromJson(body,
 * FlightSearchResult.class). All data is then reached through d. The class declares no
 * constructor, so the default no-argument one applies and d starts as null. Every nested type
 * below is a non-static inner class. Code that builds one by hand needs an existing root, as in
 * root.new D().
 */
public class FlightSearchResult {

    @SerializedName("d")
    @Expose
    public D d;

    /**
     * Returns the live object, not a copy, so a change made through the returned D is seen by
     * every holder of this root. A null result means the response had no "d" object. Chained calls
     * such as getD().getNAVGETSEARCH() must guard against that first.
     */
    public D getD() {
        return d;
    }

    /**
     * Replaces the whole tree under "d". After setD(null), getD returns null. When this root is
     * serialized, Gson then leaves "d" out of the output unless the Gson instance was built with
     * serializeNulls.
     */
    public void setD(D d) {
        this.d = d;
    }


    public class D {

        /**
         * Bound to "__metadata", the per-entity block of id, type and uri. It stays null when the
         * server omits that block.
         */
        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;

        /**
         * ACTION, ADDADV and ALLOW_SEARCH keep the raw text the server sends. No class here maps
         * them to booleans or enums, so a caller comparing one to a flag value must also handle
         * null. Null is what the field holds when the key is missing or its JSON value is null.
         */
        @SerializedName("ACTION")
        @Expose
        public String aCTION;
        @SerializedName("ADDADV")
        @Expose
        public String aDDADV;
        /**
         * ALLOW_SEARCH is also a key on each Result_ row. The two copies are bound independently,
         * and nothing here keeps them in step.
         */
        @SerializedName("ALLOW_SEARCH")
        @Expose
        public String aLLOWSEARCH;

        /**
         * DATE_BEG, DATE_END, TIME_BEG and TIME_END are unparsed strings. Ordering or arithmetic
         * on them needs parsing first, with a pattern that matches the server's text. Comparing
         * raw strings only orders them when both share the same fixed-width layout. For example,
         * "09:30" sorts before "10:00", but "9:30" sorts after it, because '9' is greater than
         * '1'.
         */
        @SerializedName("DATE_BEG")
        @Expose
        public String dATEBEG;
        @SerializedName("DATE_END")
        @Expose
        public String dATEEND;
        @SerializedName("DEFERRED_BOOKING")
        @Expose
        public String dEFERREDBOOKING;
        @SerializedName("FLAG")
        @Expose
        public String fLAG;
        /**
         * LOCATION_END here and OLOCATION_END further down are separate JSON keys with separate
         * fields. The code does not derive one from the other, so each must be read on its own.
         */
        @SerializedName("LOCATION_END")
        @Expose
        public String lOCATIONEND;

        @SerializedName("FLT_NONFLT_FLG")
        @Expose
        public String FLT_NONFLT_FLG;
        @SerializedName("MOBILE")
        @Expose
        public String mOBILE;
        /**
         * Expanded "NAV_APPROVERS" collection: an object whose "results" array becomes a list of
         * Result____ rows. The field is null when the key is absent.
         */
        @SerializedName("NAV_APPROVERS")
        @Expose
        public NAVAPPROVERS nAVAPPROVERS;
        /**
         * NAV_GETSEARCH and NAV_PREFERRED_FLIGHT further down both use Result as their row type,
         * so one rendering path can take rows from either list. Each wrapper object is separate,
         * and each list is filled only from its own JSON key.
         */
        @SerializedName("NAV_GETSEARCH")
        @Expose
        public NAVGETSEARCH nAVGETSEARCH;
        /**
         * NAV_J12WAY rows are Result_. Those rows carry their own nested properties under
         * NAV_COMING, NAV_GOING and NAV_STRAVELDET, typed as link holders rather than row lists.
         */
        @SerializedName("NAV_J12WAY")
        @Expose
        public NAVJ12WAY nAVJ12WAY;
        @SerializedName("NAV_PREFERRED_FLIGHT")
        @Expose
        public NAVPREFERREDFLIGHT nAVPREFERREDFLIGHT;
        /**
         * NAV_REPRICE rows use RepriceResult. Its keys differ from those of Result, for example
         * TOTALPRICE where Result has AIR_FARE. A repriced leg therefore cannot be read through
         * the Result accessors.
         */
        @SerializedName("NAV_REPRICE")
        @Expose
        public NAVREPRICE nAVREPRICE;
        /**
         * NAV_TRAVELDET rows use Result__, the only row type here with COUNTRY_BEG, COUNTRY_END
         * and TRAVEL_MODE keys.
         */
        @SerializedName("NAV_TRAVELDET")
        @Expose
        public NAVTRAVELDET nAVTRAVELDET;
        @SerializedName("OLOCATION_END")
        @Expose
        public String oLOCATIONEND;

        @SerializedName("PAYMODE")
        @Expose
        public String pAYMODE;
        /**
         * PERNR, PERSA and PERSK are stored verbatim. PERNR also appears on rows of Result,
         * Result_, Result__, Result___, Result____ and RepriceResult. No code here checks that a
         * row's value matches this one.
         */
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("PERSA")
        @Expose
        public String pERSA;
        @SerializedName("PERSK")
        @Expose
        public String pERSK;

        /**
         * REINR is held as text, so any leading zeros the server sends survive. Parsing it to a
         * number would drop them; for example, "0000123" would become 123. Result_ rows carry
         * their own REINR key, bound separately.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("SEARCHMANDT")
        @Expose
        public String sEARCHMANDT;
        @SerializedName("SEARCHVISIBLE")
        @Expose
        public String sEARCHVISIBLE;
        @SerializedName("SHOW_PREFERENCES")
        @Expose
        public String sHOWPREFERENCES;
        @SerializedName("TICKETBOOK")
        @Expose
        public String tICKETBOOK;

        @SerializedName("TIME_END")
        @Expose
        public String tIMEEND;
        @SerializedName("TRAVADV")
        @Expose
        public String tRAVADV;

        /**
         * LOC_START, OLOC_START and LOCSTARTS are three distinct keys held in three fields,
         * although two of them differ by a single trailing letter. Mixing up lOCSTART and
         * lOCSTARTS, or getLOCSTART and getLOCSTARTS, silently reads the wrong value instead of
         * failing.
         */
        @SerializedName("LOC_START")
        @Expose
        public String lOCSTART;

        @SerializedName("TIME_BEG")
        @Expose
        public String tIMEBEG;

        @SerializedName("OLOC_START")
        @Expose
        public String oLOCSTART;

        /**
         * OTHERREASON and REASON are independent strings. Neither is filled from the other when
         * one is empty or null.
         */
        @SerializedName("OTHERREASON")
        @Expose
        public String oTHERREASON;
        @SerializedName("REASON")
        @Expose
        public String rEASON;
        @SerializedName("LOCSTARTS")
        @Expose
        public String lOCSTARTS;

        /**
         * VALIDATION_CHK, VALIDATION_MSG and VALIDATION_TYPE arrive as three independent strings.
         * Nothing here ties the message to the check value or the type, so any rule linking them
         * is up to the caller. Null in any of them means the key was absent or sent as JSON null.
         */
        @SerializedName("VALIDATION_CHK")
        @Expose
        public String vALIDATIONCHK;
        @SerializedName("VALIDATION_MSG")
        @Expose
        public String vALIDATIONMSG;

        @SerializedName("VALIDATION_TYPE")
        @Expose
        public String vALIDATIONTYPE;

        /**
         * Each accessor in D only reads or writes its field. Gson fills fields directly through
         * reflection and does not call these methods by default. Logic added to a setter therefore
         * does not run during parsing, only when application code calls the setter.
         */
        public Metadata getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public String getACTION() {
            return aCTION;
        }

        public void setACTION(String aCTION) {
            this.aCTION = aCTION;
        }

        public String getADDADV() {
            return aDDADV;
        }

        public void setADDADV(String aDDADV) {
            this.aDDADV = aDDADV;
        }

        public String getALLOWSEARCH() {
            return aLLOWSEARCH;
        }

        public void setALLOWSEARCH(String aLLOWSEARCH) {
            this.aLLOWSEARCH = aLLOWSEARCH;
        }


        public String getDATEBEG() {
            return dATEBEG;
        }

        public void setDATEBEG(String dATEBEG) {
            this.dATEBEG = dATEBEG;
        }

        public String getDATEEND() {
            return dATEEND;
        }

        public void setDATEEND(String dATEEND) {
            this.dATEEND = dATEEND;
        }

        public String getDEFERREDBOOKING() {
            return dEFERREDBOOKING;
        }

        public void setDEFERREDBOOKING(String dEFERREDBOOKING) {
            this.dEFERREDBOOKING = dEFERREDBOOKING;
        }

        public String getFLAG() {
            return fLAG;
        }

        public void setFLAG(String fLAG) {
            this.fLAG = fLAG;
        }

        public String getLOCATIONEND() {
            return lOCATIONEND;
        }

        public void setLOCATIONEND(String lOCATIONEND) {
            this.lOCATIONEND = lOCATIONEND;
        }

        public String getMOBILE() {
            return mOBILE;
        }

        public void setMOBILE(String mOBILE) {
            this.mOBILE = mOBILE;
        }

        /**
         * Returns the wrapper, not the list, so reaching approver rows takes
         * getNAVAPPROVERS().getResults(), with a null check at each step. The wrapper is null when
         * "NAV_APPROVERS" is absent, and its list is null when the wrapper object has no "results"
         * key.
         */
        public NAVAPPROVERS getNAVAPPROVERS() {
            return nAVAPPROVERS;
        }

        public void setNAVAPPROVERS(NAVAPPROVERS nAVAPPROVERS) {
            this.nAVAPPROVERS = nAVAPPROVERS;
        }

        public NAVGETSEARCH getNAVGETSEARCH() {
            return nAVGETSEARCH;
        }

        public void setNAVGETSEARCH(NAVGETSEARCH nAVGETSEARCH) {
            this.nAVGETSEARCH = nAVGETSEARCH;
        }

        public NAVJ12WAY getNAVJ12WAY() {
            return nAVJ12WAY;
        }

        public void setNAVJ12WAY(NAVJ12WAY nAVJ12WAY) {
            this.nAVJ12WAY = nAVJ12WAY;
        }

        public NAVPREFERREDFLIGHT getNAVPREFERREDFLIGHT() {
            return nAVPREFERREDFLIGHT;
        }

        public void setNAVPREFERREDFLIGHT(NAVPREFERREDFLIGHT nAVPREFERREDFLIGHT) {
            this.nAVPREFERREDFLIGHT = nAVPREFERREDFLIGHT;
        }

        public NAVREPRICE getNAVREPRICE() {
            return nAVREPRICE;
        }

        public void setNAVREPRICE(NAVREPRICE nAVREPRICE) {
            this.nAVREPRICE = nAVREPRICE;
        }

        public NAVTRAVELDET getNAVTRAVELDET() {
            return nAVTRAVELDET;
        }

        public void setNAVTRAVELDET(NAVTRAVELDET nAVTRAVELDET) {
            this.nAVTRAVELDET = nAVTRAVELDET;
        }

        public String getOLOCATIONEND() {
            return oLOCATIONEND;
        }

        public void setOLOCATIONEND(String oLOCATIONEND) {
            this.oLOCATIONEND = oLOCATIONEND;
        }

        public String getOLOCSTART() {
            return oLOCSTART;
        }

        public void setOLOCSTART(String oLOCSTART) {
            this.oLOCSTART = oLOCSTART;
        }

        public String getOTHERREASON() {
            return oTHERREASON;
        }

        public void setOTHERREASON(String oTHERREASON) {
            this.oTHERREASON = oTHERREASON;
        }

        public String getPAYMODE() {
            return pAYMODE;
        }

        public void setPAYMODE(String pAYMODE) {
            this.pAYMODE = pAYMODE;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getPERSA() {
            return pERSA;
        }

        public void setPERSA(String pERSA) {
            this.pERSA = pERSA;
        }

        public String getPERSK() {
            return pERSK;
        }

        public void setPERSK(String pERSK) {
            this.pERSK = pERSK;
        }

        public String getREASON() {
            return rEASON;
        }

        public void setREASON(String rEASON) {
            this.rEASON = rEASON;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getSEARCHMANDT() {
            return sEARCHMANDT;
        }

        public void setSEARCHMANDT(String sEARCHMANDT) {
            this.sEARCHMANDT = sEARCHMANDT;
        }

        public String getSEARCHVISIBLE() {
            return sEARCHVISIBLE;
        }

        public void setSEARCHVISIBLE(String sEARCHVISIBLE) {
            this.sEARCHVISIBLE = sEARCHVISIBLE;
        }

        public String getSHOWPREFERENCES() {
            return sHOWPREFERENCES;
        }

        public void setSHOWPREFERENCES(String sHOWPREFERENCES) {
            this.sHOWPREFERENCES = sHOWPREFERENCES;
        }

        public String getTICKETBOOK() {
            return tICKETBOOK;
        }

        public void setTICKETBOOK(String tICKETBOOK) {
            this.tICKETBOOK = tICKETBOOK;
        }

        public String getTIMEBEG() {
            return tIMEBEG;
        }

        public void setTIMEBEG(String tIMEBEG) {
            this.tIMEBEG = tIMEBEG;
        }

        public String getTIMEEND() {
            return tIMEEND;
        }

        public void setTIMEEND(String tIMEEND) {
            this.tIMEEND = tIMEEND;
        }

        public String getTRAVADV() {
            return tRAVADV;
        }

        public void setTRAVADV(String tRAVADV) {
            this.tRAVADV = tRAVADV;
        }

        public String getLOCSTART() {
            return lOCSTART;
        }

        public void setLOCSTART(String lOCSTART) {
            this.lOCSTART = lOCSTART;
        }

        public String getLOCSTARTS() {
            return lOCSTARTS;
        }

        public void setLOCSTARTS(String lOCSTARTS) {
            this.lOCSTARTS = lOCSTARTS;
        }

        public String getFLT_NONFLT_FLG() {
            return FLT_NONFLT_FLG;
        }

        public void setFLT_NONFLT_FLG(String FLT_NONFLT_FLG) {
            this.FLT_NONFLT_FLG = FLT_NONFLT_FLG;
        }


        public String getVALIDATIONCHK() {
            return vALIDATIONCHK;
        }

        public void setVALIDATIONCHK(String vALIDATIONCHK) {
            this.vALIDATIONCHK = vALIDATIONCHK;
        }

        public String getVALIDATIONMSG() {
            return vALIDATIONMSG;
        }

        public void setVALIDATIONMSG(String vALIDATIONMSG) {
            this.vALIDATIONMSG = vALIDATIONMSG;
        }

        public String getVALIDATIONTYPE() {
            return vALIDATIONTYPE;
        }

        public void setVALIDATIONTYPE(String vALIDATIONTYPE) {
            this.vALIDATIONTYPE = vALIDATIONTYPE;
        }
    }

    /**
     * Matches the nesting of one expanded collection: the JSON object under "NAV_APPROVERS" holds
     * a "results" array, and this class has no other member. Its list elements are Result____
     * instances.
     */
    public class NAVAPPROVERS {

        /**
         * Starts as null and stays null when the object has no "results" key. One case is a
         * collection sent unexpanded as {"__deferred": {...}}, because Gson skips that unknown
         * key. An empty JSON array gives an empty list instead, so null and empty mean different
         * things here.
         */
        @SerializedName("results")
        @Expose
        public List<Result____> results = null;

        /**
         * Returns the list object itself, so adding or removing through it changes what this
         * wrapper holds.
         */
        public List<Result____> getResults() {
            return results;
        }

        public void setResults(List<Result____> results) {
            this.results = results;
        }
    }

    /**
     * Wrapper for "NAV_GETSEARCH". Its "results" array is parsed element by element into Result.
     * An element whose JSON is not an object makes Gson throw a JsonSyntaxException that fails the
     * whole parse.
     */
    public class NAVGETSEARCH {

        /**
         * Null until set or parsed. The list keeps the array's order, so index 0 is the first row
         * the server sent.
         */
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
     * Wrapper for "NAV_J12WAY", with the same results-only shape as the other NAV wrappers but
     * holding Result_ rows.
     */
    public class NAVJ12WAY {

        @SerializedName("results")
        @Expose
        public List<Result_> results = null;

        public List<Result_> getResults() {
            return results;
        }

        public void setResults(List<Result_> results) {
            this.results = results;
        }

    }


    /**
     * Wrapper for "NAV_PREFERRED_FLIGHT". It declares the same List<Result> as NAVGETSEARCH, but
     * the two are distinct types. A NAVGETSEARCH value cannot be assigned to this field or passed
     * where this type is expected.
     */
    public class NAVPREFERREDFLIGHT {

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
     * Wrapper for "NAV_REPRICE", holding RepriceResult rows. Like Result, RepriceResult declares
     * no __metadata field, so that key is skipped inside these rows if the server sends it.
     */
    public class NAVREPRICE {

        @SerializedName("results")
        @Expose
        public List<RepriceResult> results = null;

        public List<RepriceResult> getResults() {
            return results;
        }

        public void setResults(List<RepriceResult> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for "NAV_TRAVELDET", holding Result__ rows. It is distinct from the "NAV_STRAVELDET"
     * link holder on Result_ rows.
     */
    public class NAVTRAVELDET {

        @SerializedName("results")
        @Expose
        public List<Result__> results = null;

        public List<Result__> getResults() {
            return results;
        }

        public void setResults(List<Result__> results) {
            this.results = results;
        }

    }

    /**
     * Bound to an entity's "__metadata" object: id, type and uri, all plain strings. D uses this
     * class. Result_, Result__, Result___ and Result____ each use their own look-alike type:
     * Metadata__, Metadata___, Metadata____ and Metadata_____ respectively. Because they are
     * separate Java types, a Metadata value cannot be assigned to a row's metadata field.
     */
    public class Metadata {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the uri text as sent, or null when the key was absent. It is not parsed into a
         * java.net.URI here.
         */
        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Type of Result____.metadata, with the same id, type and uri keys as Metadata. Values move
     * between it and the other metadata types only by copying the three fields one by one.
     */
    public class Metadata_____ {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }


    }

    /**
     * Type of Result___.metadata, with the same three keys.
     */
    public class Metadata____ {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }


    }

    /**
     * Type of Result__.metadata, with the same three keys.
     */
    public class Metadata___ {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Type of Result_.metadata, with the same three keys.
     */
    public class Metadata__ {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Another type with the id, type and uri keys. These look-alike classes share no supertype
     * other than Object, so copying between any two of them goes field by field.
     */
    public class Metadata_ {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * One repriced leg under "NAV_REPRICE". Prices, taxes, fees, counts and indexes are all
     * Strings. Gson's String handling accepts a JSON string, number or boolean for each and keeps
     * its text form. Any sum, such as BASEPRICE plus SERVICETAX, must parse both values first.
     * Double.parseDouble throws on an empty string or null.
     */
    public class RepriceResult {

        @SerializedName("ADDITIONALTAX")
        @Expose
        public String aDDITIONALTAX;
        @SerializedName("ARRAIRPORT")
        @Expose
        public String aRRAIRPORT;
        @SerializedName("ARRIVALAIRPORT")
        @Expose
        public String aRRIVALAIRPORT;
        @SerializedName("ARRIVALDATE")
        @Expose
        public String aRRIVALDATE;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("ARRIVALTIME")
        @Expose
        public String aRRIVALTIME;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        /**
         * BASEPRICE is text. For example, "4500" parses with Integer.parseInt to 4500, while
         * "4500.00" needs Double.parseDouble or BigDecimal, because parseInt throws on the decimal
         * point.
         */
        @SerializedName("BASEPRICE")
        @Expose
        public String bASEPRICE;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("CABINCLASS")
        @Expose
        public String cABINCLASS;
        @SerializedName("CABINCLASSSTRING")
        @Expose
        public String cABINCLASSSTRING;
        @SerializedName("CARRIERCODE")
        @Expose
        public String cARRIERCODE;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String CORP_REFUND_NONREFUND;
        @SerializedName("DEPARTUREAIRPORT")
        @Expose
        public String dEPARTUREAIRPORT;
        @SerializedName("DEPARTUREDATE")
        @Expose
        public String dEPARTUREDATE;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("DEPARTURETIME")
        @Expose
        public String dEPARTURETIME;
        @SerializedName("DEPTAIRPORT")
        @Expose
        public String dEPTAIRPORT;
        @SerializedName("DISCOUNT")
        @Expose
        public String dISCOUNT;
        @SerializedName("FARETYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("FLIGHTNUMBER")
        @Expose
        public String fLIGHTNUMBER;
        /**
         * This class binds "ISSUPPORTFREQUENTFLIER", while Result and Result___ bind
         * "ISSUPPORTFRIQUENTFLIER", a key one letter different. Each key string must match the key
         * in its own rows. Copying one annotation into the other class would leave that field
         * null.
         */
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String iSSUPPORTFREQUENTFLIER;
        /**
         * The key is spelled "ITENARY" here and in Result, Result__ and Result___. The string must
         * stay exactly as the server sends it, because a respelled key would bind to nothing and
         * leave the field null.
         */
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("JOURNEYTIME")
        @Expose
        public String jOURNEYTIME;
        /**
         * Held as text, so sorting legs by it as strings puts "10" before "2". Parsing with
         * Integer.parseInt gives numeric order, so "1", "2", "10" sort as 1, 2, 10.
         */
        @SerializedName("LEGINDEX")
        @Expose
        public String lEGINDEX;
        @SerializedName("MANAGEMENTFEE")
        @Expose
        public String mANAGEMENTFEE;
        @SerializedName("OPERATINGAIRLINE")
        @Expose
        public String oPERATINGAIRLINE;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("ORG_DESTINATION")
        @Expose
        public String oRGDESTINATION;
        @SerializedName("ORG_SOURCE")
        @Expose
        public String oRGSOURCE;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String REFUND_NONREFUND;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        /**
         * Text, not a number. A check such as seats greater than zero needs Integer.parseInt
         * first, which throws NumberFormatException on "" and on decimal text.
         */
        @SerializedName("SEATAVAILABLECOUNT")
        @Expose
        public String sEATAVAILABLECOUNT;
        @SerializedName("SERVICETAX")
        @Expose
        public String sERVICETAX;
        /**
         * STATUS_TEXT and STATUS_TYPE are bound separately. The text is not derived from the type,
         * and either may be null while the other is set.
         */
        @SerializedName("STATUS_TEXT")
        @Expose
        public String STATUS_TEXT;
        @SerializedName("STATUS_TYPE")
        @Expose
        public String STATUS_TYPE;
        @SerializedName("TDS")
        @Expose
        public String tDS;
        @SerializedName("TICKETTYPE")
        @Expose
        public String tICKETTYPE;
        @SerializedName("TOTALCOMMISSION")
        @Expose
        public String tOTALCOMMISSION;
        @SerializedName("TOTALCUSTOMTAX")
        @Expose
        public String tOTALCUSTOMTAX;
        /**
         * TOTALPRICE and TOTALPRICEINWORDS are separate server values. This class does not compute
         * either from BASEPRICE, the taxes, the fees or DISCOUNT. It also does not check that the
         * words match the figure.
         */
        @SerializedName("TOTALPRICE")
        @Expose
        public String tOTALPRICE;
        @SerializedName("TOTALPRICEINWORDS")
        @Expose
        public String tOTALPRICEINWORDS;
        @SerializedName("TRIPID")
        @Expose
        public String tRIPID;

        public String getADDITIONALTAX() {
            return aDDITIONALTAX;
        }

        public void setADDITIONALTAX(String aDDITIONALTAX) {
            this.aDDITIONALTAX = aDDITIONALTAX;
        }

        public String getARRAIRPORT() {
            return aRRAIRPORT;
        }

        public void setARRAIRPORT(String aRRAIRPORT) {
            this.aRRAIRPORT = aRRAIRPORT;
        }

        public String getARRIVALAIRPORT() {
            return aRRIVALAIRPORT;
        }

        public void setARRIVALAIRPORT(String aRRIVALAIRPORT) {
            this.aRRIVALAIRPORT = aRRIVALAIRPORT;
        }

        public String getARRIVALDATE() {
            return aRRIVALDATE;
        }

        public void setARRIVALDATE(String aRRIVALDATE) {
            this.aRRIVALDATE = aRRIVALDATE;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String aRRIVALTERMINAL) {
            this.aRRIVALTERMINAL = aRRIVALTERMINAL;
        }

        public String getARRIVALTIME() {
            return aRRIVALTIME;
        }

        public void setARRIVALTIME(String aRRIVALTIME) {
            this.aRRIVALTIME = aRRIVALTIME;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setBAGGAGEREQUEST(String bAGGAGEREQUEST) {
            this.bAGGAGEREQUEST = bAGGAGEREQUEST;
        }

        public String getBASEPRICE() {
            return bASEPRICE;
        }

        public void setBASEPRICE(String bASEPRICE) {
            this.bASEPRICE = bASEPRICE;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public String getCABINCLASS() {
            return cABINCLASS;
        }

        public void setCABINCLASS(String cABINCLASS) {
            this.cABINCLASS = cABINCLASS;
        }

        public String getCABINCLASSSTRING() {
            return cABINCLASSSTRING;
        }

        public void setCABINCLASSSTRING(String cABINCLASSSTRING) {
            this.cABINCLASSSTRING = cABINCLASSSTRING;
        }

        public String getCARRIERCODE() {
            return cARRIERCODE;
        }

        public void setCARRIERCODE(String cARRIERCODE) {
            this.cARRIERCODE = cARRIERCODE;
        }

        public String getCORP_REFUND_NONREFUND() {
            return CORP_REFUND_NONREFUND;
        }

        public void setCORP_REFUND_NONREFUND(String CORP_REFUND_NONREFUND) {
            this.CORP_REFUND_NONREFUND = CORP_REFUND_NONREFUND;
        }

        public String getDEPARTUREAIRPORT() {
            return dEPARTUREAIRPORT;
        }

        public void setDEPARTUREAIRPORT(String dEPARTUREAIRPORT) {
            this.dEPARTUREAIRPORT = dEPARTUREAIRPORT;
        }

        public String getDEPARTUREDATE() {
            return dEPARTUREDATE;
        }

        public void setDEPARTUREDATE(String dEPARTUREDATE) {
            this.dEPARTUREDATE = dEPARTUREDATE;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String dEPARTURETERMINAL) {
            this.dEPARTURETERMINAL = dEPARTURETERMINAL;
        }

        public String getDEPARTURETIME() {
            return dEPARTURETIME;
        }

        public void setDEPARTURETIME(String dEPARTURETIME) {
            this.dEPARTURETIME = dEPARTURETIME;
        }

        public String getDEPTAIRPORT() {
            return dEPTAIRPORT;
        }

        public void setDEPTAIRPORT(String dEPTAIRPORT) {
            this.dEPTAIRPORT = dEPTAIRPORT;
        }

        public String getDISCOUNT() {
            return dISCOUNT;
        }

        public void setDISCOUNT(String dISCOUNT) {
            this.dISCOUNT = dISCOUNT;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String fLIGHTNUMBER) {
            this.fLIGHTNUMBER = fLIGHTNUMBER;
        }

        public String getISSUPPORTFREQUENTFLIER() {
            return iSSUPPORTFREQUENTFLIER;
        }

        public void setISSUPPORTFREQUENTFLIER(String iSSUPPORTFREQUENTFLIER) {
            this.iSSUPPORTFREQUENTFLIER = iSSUPPORTFREQUENTFLIER;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public String getJOURNEYTIME() {
            return jOURNEYTIME;
        }

        public void setJOURNEYTIME(String jOURNEYTIME) {
            this.jOURNEYTIME = jOURNEYTIME;
        }

        public String getLEGINDEX() {
            return lEGINDEX;
        }

        public void setLEGINDEX(String lEGINDEX) {
            this.lEGINDEX = lEGINDEX;
        }

        public String getMANAGEMENTFEE() {
            return mANAGEMENTFEE;
        }

        public void setMANAGEMENTFEE(String mANAGEMENTFEE) {
            this.mANAGEMENTFEE = mANAGEMENTFEE;
        }

        public String getOPERATINGAIRLINE() {
            return oPERATINGAIRLINE;
        }

        public void setOPERATINGAIRLINE(String oPERATINGAIRLINE) {
            this.oPERATINGAIRLINE = oPERATINGAIRLINE;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getORGDESTINATION() {
            return oRGDESTINATION;
        }

        public void setORGDESTINATION(String oRGDESTINATION) {
            this.oRGDESTINATION = oRGDESTINATION;
        }

        public String getORGSOURCE() {
            return oRGSOURCE;
        }

        public void setORGSOURCE(String oRGSOURCE) {
            this.oRGSOURCE = oRGSOURCE;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getREFUND_NONREFUND() {
            return REFUND_NONREFUND;
        }

        /**
         * The parameter rEFUND_NONREFUND and the field REFUND_NONREFUND are different identifiers,
         * because Java names are case-sensitive. this. on the left makes the field the target.
         * setSTATUS_TYPE further down works the same way with sTATUSTYPE.
         */
        public void setREFUND_NONREFUND(String rEFUND_NONREFUND) {
            this.REFUND_NONREFUND = rEFUND_NONREFUND;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setSEARCHSEGMENTID(String sEARCHSEGMENTID) {
            this.sEARCHSEGMENTID = sEARCHSEGMENTID;
        }

        public String getSEATAVAILABLECOUNT() {
            return sEATAVAILABLECOUNT;
        }

        public void setSEATAVAILABLECOUNT(String sEATAVAILABLECOUNT) {
            this.sEATAVAILABLECOUNT = sEATAVAILABLECOUNT;
        }

        public String getSERVICETAX() {
            return sERVICETAX;
        }

        public void setSERVICETAX(String sERVICETAX) {
            this.sERVICETAX = sERVICETAX;
        }

        public String getSTATUS_TEXT() {
            return STATUS_TEXT;
        }

        public void setSTATUS_TEXT(String STATUS_TEXT) {
            this.STATUS_TEXT = STATUS_TEXT;
        }

        public String getSTATUS_TYPE() {
            return STATUS_TYPE;
        }

        public void setSTATUS_TYPE(String sTATUSTYPE) {
            this.STATUS_TYPE = sTATUSTYPE;
        }

        public String getTDS() {
            return tDS;
        }

        public void setTDS(String tDS) {
            this.tDS = tDS;
        }

        public String getTICKETTYPE() {
            return tICKETTYPE;
        }

        public void setTICKETTYPE(String tICKETTYPE) {
            this.tICKETTYPE = tICKETTYPE;
        }

        public String getTOTALCOMMISSION() {
            return tOTALCOMMISSION;
        }

        public void setTOTALCOMMISSION(String tOTALCOMMISSION) {
            this.tOTALCOMMISSION = tOTALCOMMISSION;
        }

        public String getTOTALCUSTOMTAX() {
            return tOTALCUSTOMTAX;
        }

        public void setTOTALCUSTOMTAX(String tOTALCUSTOMTAX) {
            this.tOTALCUSTOMTAX = tOTALCUSTOMTAX;
        }

        public String getTOTALPRICE() {
            return tOTALPRICE;
        }

        public void setTOTALPRICE(String tOTALPRICE) {
            this.tOTALPRICE = tOTALPRICE;
        }

        public String getTOTALPRICEINWORDS() {
            return tOTALPRICEINWORDS;
        }

        public void setTOTALPRICEINWORDS(String tOTALPRICEINWORDS) {
            this.tOTALPRICEINWORDS = tOTALPRICEINWORDS;
        }

        public String getTRIPID() {
            return tRIPID;
        }

        public void setTRIPID(String tRIPID) {
            this.tRIPID = tRIPID;
        }

    }


    /**
     * One flight option row, used for both "NAV_GETSEARCH" and "NAV_PREFERRED_FLIGHT". Unlike the
     * other row classes, every field here starts as an empty string. A Result made in code with
     * root.new Result() and only partly filled returns "" rather than null from unset getters. A
     * JSON null still sets a field to null, so parsed rows are not guaranteed to be non-null.
     */
    public class Result {

        @SerializedName("PERNR")
        @Expose
        public String pERNR = "";

        /**
         * Bound to the exact key "PRIARITY_FLIGHT". Gson matches keys literally, so a respelled
         * key string would never receive a value. Result__ has a separate PREFERRED_FLIGHT key,
         * which this field does not read.
         */
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT = "";
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME = "";
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER = "";
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY = "";
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY = "";
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT = "";
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE = "";
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME = "";
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE = "";
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME = "";
        /**
         * AIR_FARE and AIR_FARE2, like FLIGHT_KEY and FLIGHT_KEY2, are separate keys. A row may
         * fill one and leave the other as "" or null, and nothing here chooses between them.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE = "";
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY = "";
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY = "";
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE = "";
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE = "";
        /**
         * Kept as raw text with no enum behind it, so code that branches on it compares strings.
         * The initial "" has to be handled as a value of its own.
         */
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP = "";
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE = "";
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2 = "";
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2 = "";
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK = "";
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO = "";
        /**
         * DEPART_HEAD, ARRIVAL_HEAD, NORMAL_FARE_HEAD, CORP_FARE_HEAD, OPTION_HEAD and
         * DURATION_HEAD are per-row strings. Each row holds its own copy, and this class does not
         * check that rows agree.
         */
        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD = "";
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD = "";
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD = "";
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD = "";
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD = "";
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND = "";
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND = "";
        @SerializedName("DURATION")
        @Expose
        public String dURATION = "";
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD = "";
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE = "";
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE = "";
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID = "";
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL = "";
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER = "";
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL = "";
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL = "";
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS = "";
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS = "";
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP = "";

        /**
         * Kept whole as one string. No class here splits or parses it.
         */
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA = "";

        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE = "";

        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID = "";
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST = "";

        /**
         * Text like the other counts. Because "" is the initial value, Integer.parseInt on an
         * unfilled row throws instead of giving 0.
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT = "";

        /**
         * ORIGIN_AIRPORT_NAME, DEST_AIRPORT_NAME and the three VIA_ keys belong to this class
         * alone. Result___ carries every other flight key of Result plus __metadata, but not these
         * five. Copying a Result into a Result___ drops them.
         */
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME = "";
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME = "";
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME = "";
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE = "";
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME = "";


        /**
         * Accessors here put a lower-case letter after get, as in getpERNR, while Result___ uses
         * getPERNR for the same key. Gson ignores getters, so these names do not affect parsing.
         * Code moving between the two classes must change each call. java.beans.Introspector
         * derives the property names "pERNR" and "PERNR" from the two getters.
         */
        public String getpERNR() {
            return pERNR;
        }

        public void setpERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getpRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setpRIARITYFLIGHT(String pRIARITYFLIGHT) {
            this.pRIARITYFLIGHT = pRIARITYFLIGHT;
        }

        public String getfLIGHTNAME() {
            return fLIGHTNAME;
        }

        public void setfLIGHTNAME(String fLIGHTNAME) {
            this.fLIGHTNAME = fLIGHTNAME;
        }

        public String getfLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setfLIGHTNUMBER(String fLIGHTNUMBER) {
            this.fLIGHTNUMBER = fLIGHTNUMBER;
        }

        public String getsOURCECITY() {
            return sOURCECITY;
        }

        public void setsOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public String getdESTNCITY() {
            return dESTNCITY;
        }

        public void setdESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public String getvIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setvIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        public String getdEPTDATE() {
            return dEPTDATE;
        }

        public void setdEPTDATE(String dEPTDATE) {
            this.dEPTDATE = dEPTDATE;
        }

        public String getdEPTIME() {
            return dEPTIME;
        }

        public void setdEPTIME(String dEPTIME) {
            this.dEPTIME = dEPTIME;
        }

        public String getaRRDATE() {
            return aRRDATE;
        }

        public void setaRRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public String getaRRTIME() {
            return aRRTIME;
        }

        public void setaRRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public String getaIRFARE() {
            return aIRFARE;
        }

        public void setaIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public String getfLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setfLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        public String getiTENARY() {
            return iTENARY;
        }

        public void setiTENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public String getoRIGINCODE() {
            return oRIGINCODE;
        }

        public void setoRIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }

        public String getdESTCODE() {
            return dESTCODE;
        }

        public void setdESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        public String getoNEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setoNEWAYORROUNDTRIP(String oNEWAYORROUNDTRIP) {
            this.oNEWAYORROUNDTRIP = oNEWAYORROUNDTRIP;
        }

        public String getfARETYPE() {
            return fARETYPE;
        }

        public void setfARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        public String getfLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setfLIGHTKEY2(String fLIGHTKEY2) {
            this.fLIGHTKEY2 = fLIGHTKEY2;
        }

        public String getaIRFARE2() {
            return aIRFARE2;
        }

        public void setaIRFARE2(String aIRFARE2) {
            this.aIRFARE2 = aIRFARE2;
        }

        public String getfARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setfARETYPECHECK(String fARETYPECHECK) {
            this.fARETYPECHECK = fARETYPECHECK;
        }

        public String getaIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setaIRLINELOGO(String aIRLINELOGO) {
            this.aIRLINELOGO = aIRLINELOGO;
        }

        public String getdEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setdEPARTHEAD(String dEPARTHEAD) {
            this.dEPARTHEAD = dEPARTHEAD;
        }

        public String getaRRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setaRRIVALHEAD(String aRRIVALHEAD) {
            this.aRRIVALHEAD = aRRIVALHEAD;
        }

        public String getnORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setnORMALFAREHEAD(String nORMALFAREHEAD) {
            this.nORMALFAREHEAD = nORMALFAREHEAD;
        }

        public String getcORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setcORPFAREHEAD(String cORPFAREHEAD) {
            this.cORPFAREHEAD = cORPFAREHEAD;
        }

        public String getoPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setoPTIONHEAD(String oPTIONHEAD) {
            this.oPTIONHEAD = oPTIONHEAD;
        }

        public String getrEFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setrEFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public String getcORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setcORPREFUNDNONREFUND(String cORPREFUNDNONREFUND) {
            this.cORPREFUNDNONREFUND = cORPREFUNDNONREFUND;
        }

        public String getdURATION() {
            return dURATION;
        }

        public void setdURATION(String dURATION) {
            this.dURATION = dURATION;
        }

        public String getdURATIONHEAD() {
            return dURATIONHEAD;
        }

        public void setdURATIONHEAD(String dURATIONHEAD) {
            this.dURATIONHEAD = dURATIONHEAD;
        }

        public String getfLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setfLIGHTTYPE(String fLIGHTTYPE) {
            this.fLIGHTTYPE = fLIGHTTYPE;
        }

        public String getfLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setfLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        public String getoPTIONID() {
            return oPTIONID;
        }

        public void setoPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getiSFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setiSFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        public String getiSSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public void setiSSUPPORTFRIQUENTFLIER(String iSSUPPORTFRIQUENTFLIER) {
            this.iSSUPPORTFRIQUENTFLIER = iSSUPPORTFRIQUENTFLIER;
        }

        public String getdEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setdEPARTURETERMINAL(String dEPARTURETERMINAL) {
            this.dEPARTURETERMINAL = dEPARTURETERMINAL;
        }

        public String getaRRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setaRRIVALTERMINAL(String aRRIVALTERMINAL) {
            this.aRRIVALTERMINAL = aRRIVALTERMINAL;
        }

        public String getfAREBASIS() {
            return fAREBASIS;
        }

        public void setfAREBASIS(String fAREBASIS) {
            this.fAREBASIS = fAREBASIS;
        }

        public String getbOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setbOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public String getdISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setdISPLAYGROUP(String dISPLAYGROUP) {
            this.dISPLAYGROUP = dISPLAYGROUP;
        }

        public String getsEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setsEARCHFORMDATA(String sEARCHFORMDATA) {
            this.sEARCHFORMDATA = sEARCHFORMDATA;
        }

        public String getiSPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public void setiSPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        public String getsEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setsEARCHSEGMENTID(String sEARCHSEGMENTID) {
            this.sEARCHSEGMENTID = sEARCHSEGMENTID;
        }

        public String getbAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setbAGGAGEREQUEST(String bAGGAGEREQUEST) {
            this.bAGGAGEREQUEST = bAGGAGEREQUEST;
        }

        public String getsTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setsTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }

        public String getoRIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public void setoRIGINAIRPORTNAME(String oRIGINAIRPORTNAME) {
            this.oRIGINAIRPORTNAME = oRIGINAIRPORTNAME;
        }

        public String getdESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public void setdESTAIRPORTNAME(String dESTAIRPORTNAME) {
            this.dESTAIRPORTNAME = dESTAIRPORTNAME;
        }


        public String getvIACITYNAME() {
            return vIACITYNAME;
        }

        public void setvIACITYNAME(String vIACITYNAME) {
            this.vIACITYNAME = vIACITYNAME;
        }

        public String getvIACITYCODE() {
            return vIACITYCODE;
        }

        public void setvIACITYCODE(String vIACITYCODE) {
            this.vIACITYCODE = vIACITYCODE;
        }

        public String getvIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setvIAAIRPORTNAME(String vIAAIRPORTNAME) {
            this.vIAAIRPORTNAME = vIAAIRPORTNAME;
        }

    }

    /**
     * One row of "NAV_J12WAY", holding source and destination, start and return dates and times,
     * travel classes, status strings and three nested properties. Its fields have no initial
     * values, so any key missing from the row leaves the field null.
     */
    public class Result_ {

        @SerializedName("__metadata")
        @Expose
        public Metadata__ metadata;
        @SerializedName("ALLOW_SEARCH")
        @Expose
        public String aLLOWSEARCH;
        /**
         * CURRENT_STAT_TEXT and CURRENT_STATUS are bound separately. The text is not derived from
         * the status value.
         */
        @SerializedName("CURRENT_STAT_TEXT")
        @Expose
        public String cURRENTSTATTEXT;
        @SerializedName("CURRENT_STATUS")
        @Expose
        public String cURRENTSTATUS;
        @SerializedName("DESTINATION")
        @Expose
        public String dESTINATION;
        @SerializedName("DESTINATION_CODE")
        @Expose
        public String dESTINATIONCODE;
        @SerializedName("ITENARY_RETURN_WAY")
        @Expose
        public String iTENARYRETURNWAY;
        /**
         * NAV_COMING, NAV_GOING and NAV_STRAVELDET are typed as link holders, each binding only a
         * "__deferred" object that holds a uri. Any other key inside those objects, including
         * "results", is skipped by Gson.
         */
        @SerializedName("NAV_COMING")
        @Expose
        public NAVCOMING nAVCOMING;
        @SerializedName("NAV_GOING")
        @Expose
        public NAVGOING nAVGOING;

        @SerializedName("NAV_STRAVELDET")
        @Expose
        public NAVSTRAVELDET nAVSTRAVELDET;

        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * RETURN_DATE, RETURN_TIME, RETURN_JRN_FLAG, ITENARY_RETURN_WAY and TRAVEL_CLASS_RET are
         * independent keys. This class does not tie the return values to the flag, so a row may
         * hold return dates whatever the flag says.
         */
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_JRN_FLAG")
        @Expose
        public String rETURNJRNFLAG;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        @SerializedName("SOURCE")
        @Expose
        public String sOURCE;
        @SerializedName("SOURCE_CODE")
        @Expose
        public String sOURCECODE;
        @SerializedName("START_DATE")
        @Expose
        public String sTARTDATE;
        @SerializedName("START_TIME")
        @Expose
        public String sTARTTIME;
        /**
         * Kept as raw text. No value of it is mapped to a boolean here.
         */
        @SerializedName("TO_BE_CANCELLED")
        @Expose
        public String tOBECANCELLED;
        @SerializedName("TRAVEL_CLASS")
        @Expose
        public String tRAVELCLASS;
        @SerializedName("TRAVEL_CLASS_RET")
        @Expose
        public String tRAVELCLASSRET;
        /**
         * TWOFOUR_HR_FLAG and TWO_WAY_FLIGHT_SEARCH_LA are bound by their exact key strings and
         * kept as raw text without parsing.
         */
        @SerializedName("TWOFOUR_HR_FLAG")
        @Expose
        public String tWOFOURHRFLAG;
        @SerializedName("TWO_WAY_FLIGHT_SEARCH_LA")
        @Expose
        public String tWOWAYFLIGHTSEARCHLA;

        public Metadata__ getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata__ metadata) {
            this.metadata = metadata;
        }

        public String getALLOWSEARCH() {
            return aLLOWSEARCH;
        }

        public void setALLOWSEARCH(String aLLOWSEARCH) {
            this.aLLOWSEARCH = aLLOWSEARCH;
        }

        public String getCURRENTSTATTEXT() {
            return cURRENTSTATTEXT;
        }

        public void setCURRENTSTATTEXT(String cURRENTSTATTEXT) {
            this.cURRENTSTATTEXT = cURRENTSTATTEXT;
        }

        public String getCURRENTSTATUS() {
            return cURRENTSTATUS;
        }

        public void setCURRENTSTATUS(String cURRENTSTATUS) {
            this.cURRENTSTATUS = cURRENTSTATUS;
        }

        public String getDESTINATION() {
            return dESTINATION;
        }

        public void setDESTINATION(String dESTINATION) {
            this.dESTINATION = dESTINATION;
        }

        public String getDESTINATIONCODE() {
            return dESTINATIONCODE;
        }

        public void setDESTINATIONCODE(String dESTINATIONCODE) {
            this.dESTINATIONCODE = dESTINATIONCODE;
        }

        public String getITENARYRETURNWAY() {
            return iTENARYRETURNWAY;
        }

        public void setITENARYRETURNWAY(String iTENARYRETURNWAY) {
            this.iTENARYRETURNWAY = iTENARYRETURNWAY;
        }


        public NAVCOMING getNAVCOMING() {
            return nAVCOMING;
        }

        public void setNAVCOMING(NAVCOMING nAVCOMING) {
            this.nAVCOMING = nAVCOMING;
        }

        public NAVGOING getNAVGOING() {
            return nAVGOING;
        }

        public void setNAVGOING(NAVGOING nAVGOING) {
            this.nAVGOING = nAVGOING;
        }

        public NAVSTRAVELDET getNAVSTRAVELDET() {
            return nAVSTRAVELDET;
        }

        public void setNAVSTRAVELDET(NAVSTRAVELDET nAVSTRAVELDET) {
            this.nAVSTRAVELDET = nAVSTRAVELDET;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getRETURNDATE() {
            return rETURNDATE;
        }

        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        public String getRETURNJRNFLAG() {
            return rETURNJRNFLAG;
        }

        public void setRETURNJRNFLAG(String rETURNJRNFLAG) {
            this.rETURNJRNFLAG = rETURNJRNFLAG;
        }

        public String getRETURNTIME() {
            return rETURNTIME;
        }

        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        public String getSOURCE() {
            return sOURCE;
        }

        public void setSOURCE(String sOURCE) {
            this.sOURCE = sOURCE;
        }

        public String getSOURCECODE() {
            return sOURCECODE;
        }

        public void setSOURCECODE(String sOURCECODE) {
            this.sOURCECODE = sOURCECODE;
        }

        public String getSTARTDATE() {
            return sTARTDATE;
        }

        public void setSTARTDATE(String sTARTDATE) {
            this.sTARTDATE = sTARTDATE;
        }

        public String getSTARTTIME() {
            return sTARTTIME;
        }

        public void setSTARTTIME(String sTARTTIME) {
            this.sTARTTIME = sTARTTIME;
        }

        public String getTOBECANCELLED() {
            return tOBECANCELLED;
        }

        public void setTOBECANCELLED(String tOBECANCELLED) {
            this.tOBECANCELLED = tOBECANCELLED;
        }

        public String getTRAVELCLASS() {
            return tRAVELCLASS;
        }

        public void setTRAVELCLASS(String tRAVELCLASS) {
            this.tRAVELCLASS = tRAVELCLASS;
        }

        public String getTRAVELCLASSRET() {
            return tRAVELCLASSRET;
        }

        public void setTRAVELCLASSRET(String tRAVELCLASSRET) {
            this.tRAVELCLASSRET = tRAVELCLASSRET;
        }

        public String getTWOFOURHRFLAG() {
            return tWOFOURHRFLAG;
        }

        public void setTWOFOURHRFLAG(String tWOFOURHRFLAG) {
            this.tWOFOURHRFLAG = tWOFOURHRFLAG;
        }

        public String getTWOWAYFLIGHTSEARCHLA() {
            return tWOWAYFLIGHTSEARCHLA;
        }

        public void setTWOWAYFLIGHTSEARCHLA(String tWOWAYFLIGHTSEARCHLA) {
            this.tWOWAYFLIGHTSEARCHLA = tWOWAYFLIGHTSEARCHLA;
        }

    }

    /**
     * One row of "NAV_TRAVELDET", holding begin and end country, location, date and time, mode and
     * class as codes and text, and ticket method. Its fields start null, like those of Result_.
     */
    public class Result__ {

        @SerializedName("__metadata")
        @Expose
        public Metadata___ metadata;
        @SerializedName("CITY_CLASS")
        @Expose
        public String cITYCLASS;
        @SerializedName("COUNTRY_BEG")
        @Expose
        public String cOUNTRYBEG;
        @SerializedName("COUNTRY_END")
        @Expose
        public String cOUNTRYEND;
        @SerializedName("DATE_BEG")
        @Expose
        public String dATEBEG;
        @SerializedName("DATE_END")
        @Expose
        public String dATEEND;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("LOCATION_BEG")
        @Expose
        public String lOCATIONBEG;
        @SerializedName("LOCATION_END")
        @Expose
        public String lOCATIONEND;
        /**
         * Bound to the key "MRC_1_2_WAY_FLAG". The Java name drops the underscores, so search for
         * the key string, not the field name, when tracing this value.
         */
        @SerializedName("MRC_1_2_WAY_FLAG")
        @Expose
        public String mRC12WAYFLAG;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;

        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        /**
         * PREFERRED_FLIGHT here is a single string per travel detail row. It is separate from D's
         * NAV_PREFERRED_FLIGHT list of Result rows, and no code here links the two.
         */
        @SerializedName("PREFERRED_FLIGHT")
        @Expose
        public String pREFERREDFLIGHT;
        /**
         * TICKET_METHOD and TICK_METH_TXT are separate keys, as are TRAVEL_CLASS and
         * TRAVEL_CLASS_TEXT, and TRAVEL_MODE and TRAVEL_MODE_CODE below. The text is not derived
         * from the code, so either may be null while the other is set.
         */
        @SerializedName("TICKET_METHOD")
        @Expose
        public String tICKETMETHOD;
        @SerializedName("TICK_METH_TXT")
        @Expose
        public String tICKMETHTXT;
        @SerializedName("TIME_BEG")
        @Expose
        public String tIMEBEG;
        @SerializedName("TIME_END")
        @Expose
        public String tIMEEND;

        @SerializedName("TRAVEL_CLASS")
        @Expose
        public String tRAVELCLASS;
        @SerializedName("TRAVEL_CLASS_TEXT")
        @Expose
        public String tRAVELCLASSTEXT;
        @SerializedName("TRAVEL_MODE")
        @Expose
        public String tRAVELMODE;
        @SerializedName("TRAVEL_MODE_CODE")
        @Expose
        public String tRAVELMODECODE;

        public Metadata___ getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata___ metadata) {
            this.metadata = metadata;
        }

        public String getCITYCLASS() {
            return cITYCLASS;
        }

        public void setCITYCLASS(String cITYCLASS) {
            this.cITYCLASS = cITYCLASS;
        }

        public String getCOUNTRYBEG() {
            return cOUNTRYBEG;
        }

        public void setCOUNTRYBEG(String cOUNTRYBEG) {
            this.cOUNTRYBEG = cOUNTRYBEG;
        }

        public String getCOUNTRYEND() {
            return cOUNTRYEND;
        }

        public void setCOUNTRYEND(String cOUNTRYEND) {
            this.cOUNTRYEND = cOUNTRYEND;
        }

        public String getDATEBEG() {
            return dATEBEG;
        }

        public void setDATEBEG(String dATEBEG) {
            this.dATEBEG = dATEBEG;
        }

        public String getDATEEND() {
            return dATEEND;
        }

        public void setDATEEND(String dATEEND) {
            this.dATEEND = dATEEND;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public String getLOCATIONBEG() {
            return lOCATIONBEG;
        }

        public void setLOCATIONBEG(String lOCATIONBEG) {
            this.lOCATIONBEG = lOCATIONBEG;
        }

        public String getLOCATIONEND() {
            return lOCATIONEND;
        }

        public void setLOCATIONEND(String lOCATIONEND) {
            this.lOCATIONEND = lOCATIONEND;
        }

        public String getMRC12WAYFLAG() {
            return mRC12WAYFLAG;
        }

        public void setMRC12WAYFLAG(String mRC12WAYFLAG) {
            this.mRC12WAYFLAG = mRC12WAYFLAG;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }


        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getPREFERREDFLIGHT() {
            return pREFERREDFLIGHT;
        }

        public void setPREFERREDFLIGHT(String pREFERREDFLIGHT) {
            this.pREFERREDFLIGHT = pREFERREDFLIGHT;
        }

        public String getTICKETMETHOD() {
            return tICKETMETHOD;
        }

        public void setTICKETMETHOD(String tICKETMETHOD) {
            this.tICKETMETHOD = tICKETMETHOD;
        }

        public String getTICKMETHTXT() {
            return tICKMETHTXT;
        }

        public void setTICKMETHTXT(String tICKMETHTXT) {
            this.tICKMETHTXT = tICKMETHTXT;
        }

        public String getTIMEBEG() {
            return tIMEBEG;
        }

        public void setTIMEBEG(String tIMEBEG) {
            this.tIMEBEG = tIMEBEG;
        }

        public String getTIMEEND() {
            return tIMEEND;
        }

        public void setTIMEEND(String tIMEEND) {
            this.tIMEEND = tIMEEND;
        }

        public String getTRAVELCLASS() {
            return tRAVELCLASS;
        }

        public void setTRAVELCLASS(String tRAVELCLASS) {
            this.tRAVELCLASS = tRAVELCLASS;
        }

        public String getTRAVELCLASSTEXT() {
            return tRAVELCLASSTEXT;
        }

        public void setTRAVELCLASSTEXT(String tRAVELCLASSTEXT) {
            this.tRAVELCLASSTEXT = tRAVELCLASSTEXT;
        }

        public String getTRAVELMODE() {
            return tRAVELMODE;
        }

        public void setTRAVELMODE(String tRAVELMODE) {
            this.tRAVELMODE = tRAVELMODE;
        }

        public String getTRAVELMODECODE() {
            return tRAVELMODECODE;
        }

        public void setTRAVELMODECODE(String tRAVELMODECODE) {
            this.tRAVELMODECODE = tRAVELMODECODE;
        }


    }

    /**
     * One row of "NAV_APPROVERS", holding NAME, PERNR and SNO plus its __metadata. Fields start
     * null.
     */
    public class Result____ {

        @SerializedName("__metadata")
        @Expose
        public Metadata_____ metadata;
        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        /**
         * SNO is text, so sorting rows by it as strings puts "10" before "9", while parsing with
         * Integer.parseInt puts 9 first. Rows keep the JSON array's order until something sorts
         * them.
         */
        @SerializedName("SNO")
        @Expose
        public String sNO;

        public Metadata_____ getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata_____ metadata) {
            this.metadata = metadata;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getSNO() {
            return sNO;
        }

        public void setSNO(String sNO) {
            this.sNO = sNO;
        }

    }

    /**
     * Flight row type carrying __metadata and the same keys as Result except the five airport and
     * via-city names. Its fields start null rather than "". A getter on an unset field returns
     * null here where Result would return "".
     */
    public class Result___ {

        @SerializedName("__metadata")
        @Expose
        public Metadata____ metadata;
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;

        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND;

        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD;

        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD;
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS;
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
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
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;

        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;

        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;

        /**
         * Accessors here put an upper-case letter after get, such as getAIRFARE, whereas Result
         * names the same key's getter getaIRFARE.
         */
        public Metadata____ getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata____ metadata) {
            this.metadata = metadata;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public String getAIRFARE2() {
            return aIRFARE2;
        }

        public void setAIRFARE2(String aIRFARE2) {
            this.aIRFARE2 = aIRFARE2;
        }

        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setAIRLINELOGO(String aIRLINELOGO) {
            this.aIRLINELOGO = aIRLINELOGO;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setARRIVALHEAD(String aRRIVALHEAD) {
            this.aRRIVALHEAD = aRRIVALHEAD;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String aRRIVALTERMINAL) {
            this.aRRIVALTERMINAL = aRRIVALTERMINAL;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setBAGGAGEREQUEST(String bAGGAGEREQUEST) {
            this.bAGGAGEREQUEST = bAGGAGEREQUEST;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setCORPFAREHEAD(String cORPFAREHEAD) {
            this.cORPFAREHEAD = cORPFAREHEAD;
        }

        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setCORPREFUNDNONREFUND(String cORPREFUNDNONREFUND) {
            this.cORPREFUNDNONREFUND = cORPREFUNDNONREFUND;
        }

        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setDEPARTHEAD(String dEPARTHEAD) {
            this.dEPARTHEAD = dEPARTHEAD;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String dEPARTURETERMINAL) {
            this.dEPARTURETERMINAL = dEPARTURETERMINAL;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public void setDEPTDATE(String dEPTDATE) {
            this.dEPTDATE = dEPTDATE;
        }

        public String getDEPTIME() {
            return dEPTIME;
        }

        public void setDEPTIME(String dEPTIME) {
            this.dEPTIME = dEPTIME;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setDISPLAYGROUP(String dISPLAYGROUP) {
            this.dISPLAYGROUP = dISPLAYGROUP;
        }

        public String getDURATION() {
            return dURATION;
        }

        public void setDURATION(String dURATION) {
            this.dURATION = dURATION;
        }

        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        public void setDURATIONHEAD(String dURATIONHEAD) {
            this.dURATIONHEAD = dURATIONHEAD;
        }

        public String getFAREBASIS() {
            return fAREBASIS;
        }

        public void setFAREBASIS(String fAREBASIS) {
            this.fAREBASIS = fAREBASIS;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setFARETYPECHECK(String fARETYPECHECK) {
            this.fARETYPECHECK = fARETYPECHECK;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setFLIGHTKEY2(String fLIGHTKEY2) {
            this.fLIGHTKEY2 = fLIGHTKEY2;
        }

        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        public void setFLIGHTNAME(String fLIGHTNAME) {
            this.fLIGHTNAME = fLIGHTNAME;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String fLIGHTNUMBER) {
            this.fLIGHTNUMBER = fLIGHTNUMBER;
        }

        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setFLIGHTTYPE(String fLIGHTTYPE) {
            this.fLIGHTTYPE = fLIGHTTYPE;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public void setISPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        public String getISSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public void setISSUPPORTFRIQUENTFLIER(String iSSUPPORTFRIQUENTFLIER) {
            this.iSSUPPORTFRIQUENTFLIER = iSSUPPORTFRIQUENTFLIER;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setNORMALFAREHEAD(String nORMALFAREHEAD) {
            this.nORMALFAREHEAD = nORMALFAREHEAD;
        }

        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setONEWAYORROUNDTRIP(String oNEWAYORROUNDTRIP) {
            this.oNEWAYORROUNDTRIP = oNEWAYORROUNDTRIP;
        }

        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setOPTIONHEAD(String oPTIONHEAD) {
            this.oPTIONHEAD = oPTIONHEAD;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getPRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setPRIARITYFLIGHT(String pRIARITYFLIGHT) {
            this.pRIARITYFLIGHT = pRIARITYFLIGHT;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setSEARCHFORMDATA(String sEARCHFORMDATA) {
            this.sEARCHFORMDATA = sEARCHFORMDATA;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setSEARCHSEGMENTID(String sEARCHSEGMENTID) {
            this.sEARCHSEGMENTID = sEARCHSEGMENTID;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public String getSTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setSTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

    }

    /**
     * Bound to a row's "NAV_COMING" object and keeps only its "__deferred" link, so no rows are
     * held here. getDeferred returns null when that key is absent.
     */
    public class NAVCOMING {

        @SerializedName("__deferred")
        @Expose
        public Deferred__ deferred;

        public Deferred__ getDeferred() {
            return deferred;
        }

        public void setDeferred(Deferred__ deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * Same layout as NAVCOMING, for "NAV_GOING", but typed with Deferred_ rather than Deferred__.
     * The two link objects can only be exchanged by copying uri.
     */
    public class NAVGOING {

        @SerializedName("__deferred")
        @Expose
        public Deferred_ deferred;

        public Deferred_ getDeferred() {
            return deferred;
        }

        public void setDeferred(Deferred_ deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * For "NAV_STRAVELDET", holding a Deferred. This key differs from D's "NAV_TRAVELDET", which
     * is expanded into Result__ rows.
     */
    public class NAVSTRAVELDET {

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
     * Holds the "uri" string inside a "__deferred" object as raw text. Deferred, Deferred_ and
     * Deferred__ have the same single key but are distinct types.
     */
    public class Deferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        /**
         * Returns the uri exactly as sent, or null if the key was missing. It is not parsed into a
         * java.net.URI, so a malformed value shows up only when a caller tries to use it.
         */
        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Link holder for NAVGOING, with the same single "uri" key as Deferred.
     */
    public class Deferred_ {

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

    /**
     * Link holder for NAVCOMING, with the same single "uri" key as Deferred.
     */
    public class Deferred__ {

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
