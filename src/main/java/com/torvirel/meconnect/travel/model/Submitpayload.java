/*
 * Maps a JSON travel request onto Gson-bound plain objects. The top level holds text values and
 * eleven arrays. Ten of those arrays take their element type from the nested classes declared
 * below, and one is left untyped. Gson reads and writes the public fields directly, matching each
 * JSON key through its @SerializedName, so the getters and setters are a second route to the same
 * storage that Gson itself does not use. No method here computes, checks or converts anything:
 * every scalar is a String, and every list field starts as an empty ArrayList that callers fill
 * before serialization.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level request object. Gson builds it through its implicit no-argument constructor, so the
 * list initializers run during deserialization, and a JSON body that omits an array key still
 * yields an empty list rather than null. String fields whose keys are absent stay null. Unless the
 * Gson instance was built with serializeNulls, Gson writes no key at all for a null field, so an
 * unset value vanishes from the output instead of being sent as null.
 */
public class Submitpayload {

    @SerializedName("LOCATION_END")
    @Expose
    public String lOCATIONEND;

    /**
     * Like the other scalar fields, ACTION is free text with no allowed-value check, and whatever
     * string is set goes out verbatim. A JSON number or boolean under this key is still accepted
     * when reading, because Gson's String adapter turns it into its literal text; for example,
     * true becomes "true" and 7 becomes "7".
     */
    @SerializedName("ACTION")
    @Expose
    public String aCTION;
    @SerializedName("LOC_START")
    @Expose
    public String lOCSTART;
    @SerializedName("EMAIL")
    @Expose
    public String eMAIL;
    @SerializedName("COMMENT")
    @Expose
    public String cOMMENT;
    @SerializedName("PERNR")
    @Expose
    public String pERNR;

    @SerializedName("REASON")
    @Expose
    public String rEASON;
    /**
     * Held as untyped text with no length, case or format check, so the value is written exactly
     * as it was set and read exactly as it arrived.
     */
    @SerializedName("WAERS")
    @Expose
    public String wAERS;
    /**
     * The date- and time-named fields of this class (TIME_BEG, DATE_BEG, CREAT_DATE, DATE_END,
     * TIME_END, DOB) are Strings, not date types. Gson therefore neither parses nor formats them,
     * and a GsonBuilder date pattern has no effect on them. A value round-trips character for
     * character, and ordering or comparing two of them as points in time requires parsing them
     * first.
     */
    @SerializedName("TIME_BEG")
    @Expose
    public String tIMEBEG;
    @SerializedName("DATE_BEG")
    @Expose
    public String dATEBEG;
    @SerializedName("CREAT_DATE")
    @Expose
    public String cREATDATE;
    @SerializedName("DATE_END")
    @Expose
    public String dATEEND;
    /**
     * TRIPEDIT and TRIPDEL are kept as text like everything else. Whatever values mark them as set
     * lives outside this class; an unset one is simply null.
     */
    @SerializedName("TRIPEDIT")
    @Expose
    public String tRIPEDIT;
    @SerializedName("TRIPDEL")
    @Expose
    public String tRIPDEL;
    /**
     * OLOC_START and OLOCATION_END are separate keys from LOC_START and LOCATION_END. Setting one
     * field of a pair never touches its partner, so a caller that wants both sides filled must set
     * both.
     */
    @SerializedName("OLOC_START")
    @Expose
    public String oLOCSTART;
    @SerializedName("TIME_END")
    @Expose
    public String tIMEEND;
    @SerializedName("TRAVADV")
    @Expose
    public String tRAVADV;
    /**
     * ISSFUSERID is declared here among the other fields, but its accessors sit after the list
     * accessors near the end of the class. Where members appear in the source has no bearing on
     * how Gson matches keys when reading.
     */
    @SerializedName("ISSFUSERID")
    @Expose
    public String iSSFUSERID;
    @SerializedName("OLOCATION_END")
    @Expose
    public String oLOCATIONEND;
    @SerializedName("TITLE")
    @Expose
    public String tITLE;
    @SerializedName("MNAME")
    @Expose
    public String mNAME;
    /**
     * MODE and the later SEARCHMODE are unrelated fields with distinct keys; changing one does not
     * change the other.
     */
    @SerializedName("MODE")
    @Expose
    public String mODE;
    @SerializedName("LNAME")
    @Expose
    public String lNAME;
    @SerializedName("FNAME")
    @Expose
    public String fNAME;
    @SerializedName("REINR")
    @Expose
    public String rEINR;
    @SerializedName("PAYMODE")
    @Expose
    public String pAYMODE;
    @SerializedName("SEX")
    @Expose
    public String sEX;
    /**
     * The class performs no validation of its own whatever this value says. The string is only
     * carried to and from the JSON.
     */
    @SerializedName("NO_VALIDATIONS")
    @Expose
    public String nOVALIDATIONS;
    @SerializedName("ADDADV")
    @Expose
    public String aDDADV;
    @SerializedName("WBSMAND")
    @Expose
    public String wBSMAND;
    @SerializedName("MOBILE")
    @Expose
    public String mOBILE;
    /**
     * AGE is text even though a JSON number may arrive here. Gson's String adapter keeps the
     * number's literal form, so 34 becomes "34" but 34.0 becomes "34.0". A later Integer.parseInt
     * would accept the first and throw NumberFormatException on the second, as it also does on
     * null.
     */
    @SerializedName("AGE")
    @Expose
    public String aGE;
    @SerializedName("DOB")
    @Expose
    public String dOB;
    /**
     * The Java field is spelled all in capitals, unlike its neighbours. Only the annotation
     * decides the JSON key, and getNAME and setNAME reach the field like any other accessor pair.
     */
    @SerializedName("NAME")
    @Expose
    public String NAME;
    /**
     * SEARCHVISIBLE, ATTACHVISIBLE, SEARCHMODE, ATTACHMANDT and SEARCHMANDT are five independent
     * text keys. No code here enforces any combination among them, so each is written exactly as
     * set.
     */
    @SerializedName("SEARCHVISIBLE")
    @Expose
    public String sEARCHVISIBLE;
    @SerializedName("ATTACHVISIBLE")
    @Expose
    public String aTTACHVISIBLE;
    @SerializedName("SEARCHMODE")
    @Expose
    public String sEARCHMODE;
    @SerializedName("ATTACHMANDT")
    @Expose
    public String aTTACHMANDT;
    @SerializedName("PERSK")
    @Expose
    public String pERSK;
    @SerializedName("SEARCHMANDT")
    @Expose
    public String sEARCHMANDT;
    @SerializedName("PERSA")
    @Expose
    public String pERSA;
    @SerializedName("OTHERREASON")
    @Expose
    public String oTHERREASON;
    /**
     * Every list field starts as an empty ArrayList, which Gson serializes as []. On reading, a
     * missing key leaves that empty list in place. An explicit JSON null replaces it with null,
     * because Gson assigns null to non-primitive fields. A JSON object where an array is expected
     * makes Gson throw JsonSyntaxException rather than produce a partial list.
     */
    @SerializedName("NAV_FIN_J12WAY")
    @Expose
    public List<NAVFINJ12WAY> nAVFINJ12WAY = new ArrayList<>();
    /**
     * Each JSON object in the NAV_FIN_SEGMENT array becomes one NAVFINSEGMENT element, and the
     * ArrayList keeps them in array order. Index 0 is the first object in the JSON, and
     * serialization writes them back in the same order.
     */
    @SerializedName("NAV_FIN_SEGMENT")
    @Expose
    public List<NAVFINSEGMENT> nAVFINSEGMENT = new ArrayList<>();
    /**
     * NAVFINBOOK elements go here. The list may hold any number of them, and nothing limits it to
     * one entry or requires any.
     */
    @SerializedName("NAV_FIN_BOOK")
    @Expose
    public List<NAVFINBOOK> nAVFINBOOK = new ArrayList<>();
    /**
     * NAVFINONEWAY elements go here. Elements of this type have the same JSON keys as NAVFINGOING
     * and NAVFINCOMING but are a separate Java type, so an element cannot be moved between these
     * lists without copying its fields.
     */
    @SerializedName("NAV_FIN_ONEWAY")
    @Expose
    public List<NAVFINONEWAY> nAVFINONEWAY = new ArrayList<>();
    /**
     * NAVFINREPRICE elements go here. Nothing here links an element to a particular flight option;
     * any pairing has to be made through the field values by the caller.
     */
    @SerializedName("NAV_FIN_REPRICE")
    @Expose
    public List<NAVFINREPRICE> nAVFINREPRICE = new ArrayList<>();
    /**
     * Untyped list: Gson reads each element with its Object adapter. JSON objects become Maps,
     * arrays become Lists, strings stay Strings, booleans become Booleans, and numbers become
     * Double by default. For example, an element {"n":1} arrives as a Map whose value is 1.0. When
     * writing, each element is serialized according to its runtime class.
     */
    @SerializedName("NAV_FIN_FILES")
    @Expose
    public List<Object> nAVFINFILES = new ArrayList<>();
    /**
     * NAVFINEMPFLIGHT elements go here. Their key set overlaps the other flight lists but is not
     * the same, so a JSON object written for one of those lists loses any keys this type lacks.
     */
    @SerializedName("NAV_FIN_EMPFLIGHTS")
    @Expose
    public List<NAVFINEMPFLIGHT> nAVFINEMPFLIGHTS = new ArrayList<>();
    /**
     * NAVFINGOING and NAVFINCOMING lists are filled independently. Nothing here requires them to
     * have equal sizes or keeps their indexes aligned.
     */
    @SerializedName("NAV_FIN_GOING")
    @Expose
    public List<NAVFINGOING> nAVFINGOING = new ArrayList<>();
    @SerializedName("NAV_FIN_COMING")
    @Expose
    public List<NAVFINCOMING> nAVFINCOMING = new ArrayList<>();
    /**
     * NAVFINCOST elements go here. Their PERCENT values are not summed or checked anywhere in this
     * class.
     */
    @SerializedName("NAV_FIN_COST")
    @Expose
    public List<NAVFINCOST> nAVFINCOST = new ArrayList<>();
    /**
     * NAVFINTOIT elements go here. Like every typed list, an element of the wrong class cannot be
     * added through the generic signature at compile time. A raw-typed insert would still compile
     * and would fail only when the element is read back as NAVFINTOIT.
     */
    @SerializedName("NAV_FIN_TO_IT")
    @Expose
    public List<NAVFINTOIT> nAVFINTOIT = new ArrayList<>();

    /**
     * Each scalar getter in this file returns its field as stored, null when nothing was set or
     * the key was absent. No copy is needed, since a String cannot be changed in place.
     */
    public String getACTION() {
        return aCTION;
    }

    /**
     * Each scalar setter in this file assigns without any check. Null is accepted and, under
     * Gson's default settings, removes the key from the next serialized output. An empty string is
     * kept and written as "".
     */
    public void setACTION(String action) {
        this.aCTION = action;
    }

    public String getLOCSTART() {
        return lOCSTART;
    }

    public void setLOCSTART(String locStart) {
        this.lOCSTART = locStart;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String email) {
        this.eMAIL = email;
    }

    public String getCOMMENT() {
        return cOMMENT;
    }

    public void setCOMMENT(String comment) {
        this.cOMMENT = comment;
    }

    public String getPERNR() {
        return pERNR;
    }

    public void setPERNR(String pernr) {
        this.pERNR = pernr;
    }

    public String getREASON() {
        return rEASON;
    }

    public void setREASON(String reason) {
        this.rEASON = reason;
    }

    public String getWAERS() {
        return wAERS;
    }

    public void setWAERS(String waers) {
        this.wAERS = waers;
    }

    public String getTIMEBEG() {
        return tIMEBEG;
    }

    public void setTIMEBEG(String timeBeg) {
        this.tIMEBEG = timeBeg;
    }

    public String getDATEBEG() {
        return dATEBEG;
    }

    public void setDATEBEG(String dateBeg) {
        this.dATEBEG = dateBeg;
    }

    public String getCREATDATE() {
        return cREATDATE;
    }

    public void setCREATDATE(String creatDate) {
        this.cREATDATE = creatDate;
    }

    public String getDATEEND() {
        return dATEEND;
    }

    public void setDATEEND(String dateEnd) {
        this.dATEEND = dateEnd;
    }

    public String getTRIPEDIT() {
        return tRIPEDIT;
    }

    public void setTRIPEDIT(String tripedit) {
        this.tRIPEDIT = tripedit;
    }

    public String getTRIPDEL() {
        return tRIPDEL;
    }

    public void setTRIPDEL(String tripdel) {
        this.tRIPDEL = tripdel;
    }

    public String getOLOCSTART() {
        return oLOCSTART;
    }

    public void setOLOCSTART(String olocStart) {
        this.oLOCSTART = olocStart;
    }

    public String getTIMEEND() {
        return tIMEEND;
    }

    public void setTIMEEND(String timeEnd) {
        this.tIMEEND = timeEnd;
    }

    public String getTRAVADV() {
        return tRAVADV;
    }

    public void setTRAVADV(String travadv) {
        this.tRAVADV = travadv;
    }

    public String getLOCATIONEND() {
        return lOCATIONEND;
    }

    public void setLOCATIONEND(String locationEnd) {
        this.lOCATIONEND = locationEnd;
    }

    public String getOLOCATIONEND() {
        return oLOCATIONEND;
    }

    public void setOLOCATIONEND(String olocationEnd) {
        this.oLOCATIONEND = olocationEnd;
    }

    public String getTITLE() {
        return tITLE;
    }

    public void setTITLE(String title) {
        this.tITLE = title;
    }

    public String getMNAME() {
        return mNAME;
    }

    public void setMNAME(String mname) {
        this.mNAME = mname;
    }

    public String getMODE() {
        return mODE;
    }

    public void setMODE(String mode) {
        this.mODE = mode;
    }

    public String getLNAME() {
        return lNAME;
    }

    public void setLNAME(String lname) {
        this.lNAME = lname;
    }

    public String getFNAME() {
        return fNAME;
    }

    public void setFNAME(String fname) {
        this.fNAME = fname;
    }

    public String getREINR() {
        return rEINR;
    }

    public void setREINR(String reinr) {
        this.rEINR = reinr;
    }

    public String getPAYMODE() {
        return pAYMODE;
    }

    public void setPAYMODE(String paymode) {
        this.pAYMODE = paymode;
    }

    public String getSEX() {
        return sEX;
    }

    public void setSEX(String sex) {
        this.sEX = sex;
    }

    public String getNOVALIDATIONS() {
        return nOVALIDATIONS;
    }

    public void setNOVALIDATIONS(String noValidations) {
        this.nOVALIDATIONS = noValidations;
    }

    public String getADDADV() {
        return aDDADV;
    }

    public void setADDADV(String addadv) {
        this.aDDADV = addadv;
    }

    public String getWBSMAND() {
        return wBSMAND;
    }

    public void setWBSMAND(String wbsmand) {
        this.wBSMAND = wbsmand;
    }

    public String getMOBILE() {
        return mOBILE;
    }

    public void setMOBILE(String mobile) {
        this.mOBILE = mobile;
    }

    public String getAGE() {
        return aGE;
    }

    public void setAGE(String age) {
        this.aGE = age;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dob) {
        this.dOB = dob;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String name) {
        this.NAME = name;
    }

    public String getSEARCHVISIBLE() {
        return sEARCHVISIBLE;
    }

    public void setSEARCHVISIBLE(String searchvisible) {
        this.sEARCHVISIBLE = searchvisible;
    }

    public String getATTACHVISIBLE() {
        return aTTACHVISIBLE;
    }

    public void setATTACHVISIBLE(String attachvisible) {
        this.aTTACHVISIBLE = attachvisible;
    }

    public String getSEARCHMODE() {
        return sEARCHMODE;
    }

    public void setSEARCHMODE(String searchmode) {
        this.sEARCHMODE = searchmode;
    }

    public String getATTACHMANDT() {
        return aTTACHMANDT;
    }

    public void setATTACHMANDT(String attachmandt) {
        this.aTTACHMANDT = attachmandt;
    }

    public String getPERSK() {
        return pERSK;
    }

    public void setPERSK(String persk) {
        this.pERSK = persk;
    }

    public String getSEARCHMANDT() {
        return sEARCHMANDT;
    }

    public void setSEARCHMANDT(String searchmandt) {
        this.sEARCHMANDT = searchmandt;
    }

    public String getPERSA() {
        return pERSA;
    }

    public void setPERSA(String persa) {
        this.pERSA = persa;
    }

    public String getOTHERREASON() {
        return oTHERREASON;
    }

    public void setOTHERREASON(String otherreason) {
        this.oTHERREASON = otherreason;
    }

    /**
     * List getters return the live list, not a copy. Calling getNAVFINJ12WAY().add(x) changes the
     * payload directly, which is how elements can be appended without a setter.
     */
    public List<NAVFINJ12WAY> getNAVFINJ12WAY() {
        return nAVFINJ12WAY;
    }

    /**
     * List setters store the reference they are given. Later changes to the caller's list show up
     * in this payload, and the reverse also holds. Passing null makes the getter return null, so a
     * following .add() throws NullPointerException, and Gson then omits the key instead of writing
     * [].
     */
    public void setNAVFINJ12WAY(List<NAVFINJ12WAY> navFinJ12way) {
        this.nAVFINJ12WAY = navFinJ12way;
    }

    public List<NAVFINSEGMENT> getNAVFINSEGMENT() {
        return nAVFINSEGMENT;
    }

    /**
     * Because the reference is kept, the same list instance given to two payloads is shared by
     * both. An element added through either one is serialized in both.
     */
    public void setNAVFINSEGMENT(List<NAVFINSEGMENT> navFinSegment) {
        this.nAVFINSEGMENT = navFinSegment;
    }

    public List<NAVFINBOOK> getNAVFINBOOK() {
        return nAVFINBOOK;
    }

    public void setNAVFINBOOK(List<NAVFINBOOK> navFinBook) {
        this.nAVFINBOOK = navFinBook;
    }

    public List<NAVFINONEWAY> getNAVFINONEWAY() {
        return nAVFINONEWAY;
    }

    public void setNAVFINONEWAY(List<NAVFINONEWAY> navFinOneway) {
        this.nAVFINONEWAY = navFinOneway;
    }

    public List<NAVFINREPRICE> getNAVFINREPRICE() {
        return nAVFINREPRICE;
    }

    public void setNAVFINREPRICE(List<NAVFINREPRICE> navFinReprice) {
        this.nAVFINREPRICE = navFinReprice;
    }

    /**
     * Elements come back as plain Object, so callers must test and cast them. After reading JSON,
     * a number element is a Double, so casting it to Integer throws ClassCastException.
     */
    public List<Object> getNAVFINFILES() {
        return nAVFINFILES;
    }

    /**
     * Any objects may be stored. Gson writes each one according to its runtime class, so a Map is
     * written as a JSON object and a String as a JSON string.
     */
    public void setNAVFINFILES(List<Object> navFinFiles) {
        this.nAVFINFILES = navFinFiles;
    }

    public List<NAVFINEMPFLIGHT> getNAVFINEMPFLIGHTS() {
        return nAVFINEMPFLIGHTS;
    }

    /**
     * Replaces the whole list. The previous list object is no longer referenced by this payload,
     * but any caller still holding it can keep changing it without effect here.
     */
    public void setNAVFINEMPFLIGHTS(List<NAVFINEMPFLIGHT> navFinEmpflights) {
        this.nAVFINEMPFLIGHTS = navFinEmpflights;
    }

    public List<NAVFINGOING> getNAVFINGOING() {
        return nAVFINGOING;
    }

    public void setNAVFINGOING(List<NAVFINGOING> navFinGoing) {
        this.nAVFINGOING = navFinGoing;
    }

    public List<NAVFINCOMING> getNAVFINCOMING() {
        return nAVFINCOMING;
    }

    /**
     * No ordering or pairing with NAV_FIN_GOING is enforced. A caller can set a COMING list of any
     * length, including zero.
     */
    public void setNAVFINCOMING(List<NAVFINCOMING> navFinComing) {
        this.nAVFINCOMING = navFinComing;
    }

    public List<NAVFINCOST> getNAVFINCOST() {
        return nAVFINCOST;
    }

    /**
     * Stores the cost list as given. An empty list serializes as [], while null drops the key
     * under default settings.
     */
    public void setNAVFINCOST(List<NAVFINCOST> navFinCost) {
        this.nAVFINCOST = navFinCost;
    }

    public List<NAVFINTOIT> getNAVFINTOIT() {
        return nAVFINTOIT;
    }

    public void setNAVFINTOIT(List<NAVFINTOIT> navFinToIt) {
        this.nAVFINTOIT = navFinToIt;
    }

    /**
     * Accessors for ISSFUSERID, placed after the list accessors. They behave like every other
     * scalar pair in the class.
     */
    public String getISSFUSERID() {
        return iSSFUSERID;
    }

    public void setISSFUSERID(String issfuserid) {
        this.iSSFUSERID = issfuserid;
    }

    /**
     * Non-static inner class, so code outside Submitpayload creates one with payload.new
     * NAVFINBOOK(). It repeats several top-level key names (FNAME, LNAME, MOBILE, EMAIL, TITLE),
     * but these are separate fields, and nothing copies values between an element and its
     * enclosing payload.
     */
    public class NAVFINBOOK {

        @SerializedName("FNAME")
        @Expose
        public String fNAME;
        /**
         * The Java field is named LNAME in capitals while its neighbours start lowercase. Gson
         * still uses only the annotated key, so the spelling affects nothing outside Java source.
         */
        @SerializedName("LNAME")
        @Expose
        public String LNAME;
        /**
         * CARTDATA must arrive as a JSON string. If the JSON holds an object or array under this
         * key, Gson's String adapter cannot read it and deserialization fails with
         * JsonSyntaxException. Structured content is only accepted here when it is sent as a
         * quoted string.
         */
        @SerializedName("CARTDATA")
        @Expose
        public String cARTDATA;
        @SerializedName("PAYMENTMODE")
        @Expose
        public String pAYMENTMODE;
        /**
         * SEARCHFORMDATA is also a key in NAVFINCOMING, NAVFINGOING, NAVFINONEWAY and
         * NAVFINREPRICE. Each is its own field, and setting it on a booking element does not fill
         * the others.
         */
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String SEARCHFORMDATA;
        /**
         * CARTBOOKINGID also exists in NAVFINREPRICE. No code here checks that the two values
         * match.
         */
        @SerializedName("CARTBOOKINGID")
        @Expose
        public String cARTBOOKINGID;
        @SerializedName("MOBILE")
        @Expose
        public String mOBILE;
        @SerializedName("EMAIL")
        @Expose
        public String eMAIL;
        @SerializedName("TITLE")
        @Expose
        public String tITLE;

        public String getFNAME() {
            return fNAME;
        }

        public void setFNAME(String fname) {
            this.fNAME = fname;
        }

        public String getLNAME() {
            return LNAME;
        }

        /**
         * The parameter has the same name as the field, so the this. prefix is required. Without
         * it the statement would assign the parameter to itself and the field would keep its old
         * value.
         */
        public void setLNAME(String LNAME) {
            this.LNAME = LNAME;
        }

        public String getCARTDATA() {
            return cARTDATA;
        }

        public void setCARTDATA(String cartdata) {
            this.cARTDATA = cartdata;
        }

        public String getPAYMENTMODE() {
            return pAYMENTMODE;
        }

        public void setPAYMENTMODE(String paymentmode) {
            this.pAYMENTMODE = paymentmode;
        }

        public String getSEARCHFORMDATA() {
            return SEARCHFORMDATA;
        }

        /**
         * Same shadowing as setLNAME: this.SEARCHFORMDATA targets the field, and removing the
         * prefix would make the setter do nothing.
         */
        public void setSEARCHFORMDATA(String SEARCHFORMDATA) {
            this.SEARCHFORMDATA = SEARCHFORMDATA;
        }

        public String getCARTBOOKINGID() {
            return cARTBOOKINGID;
        }

        public void setCARTBOOKINGID(String cartbookingid) {
            this.cARTBOOKINGID = cartbookingid;
        }

        public String getMOBILE() {
            return mOBILE;
        }

        public void setMOBILE(String mobile) {
            this.mOBILE = mobile;
        }

        public String getEMAIL() {
            return eMAIL;
        }

        public void setEMAIL(String email) {
            this.eMAIL = email;
        }

        public String getTITLE() {
            return tITLE;
        }

        public void setTITLE(String title) {
            this.tITLE = title;
        }

    }

    /**
     * Flight-option element holding 51 text keys. NAVFINGOING and NAVFINONEWAY declare the same
     * key names in a different order. The three classes share no supertype, so a key added,
     * removed or renamed in one must be changed in the others by hand if they are to stay alike.
     * Declaration order does not matter to Gson when reading.
     */
    public class NAVFINCOMING {

        /**
         * OPTION_ID uses an underscore here and in the other flight-option classes, while
         * NAVFINREPRICE uses the key OPTIONID. Gson matches keys exactly, so a value sent under
         * the other spelling is ignored and this field stays null.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND;
        /**
         * Fare amounts are text. A JSON number such as 4500.50 arrives as "4500.50", and
         * arithmetic needs new BigDecimal(getAIRFARE()) or similar. That constructor throws
         * NullPointerException on null and NumberFormatException on non-numeric text, so the value
         * should be checked first.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        /**
         * AIR_FARE2 is an independent field. Nothing here relates it to AIR_FARE or derives one
         * from the other.
         */
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        /**
         * Gson matches this key exactly as spelled. NAVFINSEGMENT uses a differently spelled key
         * for its comparable field, so changing either annotation changes which JSON key that
         * class reads and writes.
         */
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        /**
         * FLIGHT_KEY and FLIGHT_KEY2 are separate fields. Setting one leaves the other untouched,
         * and either may be null.
         */
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        /**
         * STOPOVERCOUNT is text. Comparing it to a count needs parsing: "0".equals(value) is false
         * when the JSON sent 0.0, since the literal "0.0" is kept.
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        /**
         * ONE_WAY_OR_ROUND_TRIP is carried as text. Nothing ties its value to which list the
         * element has been placed in.
         */
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD;
        /**
         * ISFREEMEAL is text rather than boolean. A JSON true becomes "true", and
         * Boolean.parseBoolean returns false for any other text, including null.
         */
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER;
        /**
         * The key is matched exactly as written in the annotation. Correcting its spelling in the
         * annotation would stop Gson reading the key as it currently appears in JSON.
         */
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;

        /**
         * Every accessor in this class only reads or writes its field. None of them validates,
         * trims or converts the value.
         */
        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String optionId) {
            this.oPTIONID = optionId;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.rEFUNDNONREFUND = refundNonrefund;
        }

        public String getVIACITYCODE() {
            return vIACITYCODE;
        }

        public void setVIACITYCODE(String viaCityCode) {
            this.vIACITYCODE = viaCityCode;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String arrivalterminal) {
            this.aRRIVALTERMINAL = arrivalterminal;
        }

        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setCORPREFUNDNONREFUND(String corpRefundNonrefund) {
            this.cORPREFUNDNONREFUND = corpRefundNonrefund;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String airFare) {
            this.aIRFARE = airFare;
        }

        public String getAIRFARE2() {
            return aIRFARE2;
        }

        public void setAIRFARE2(String airFare2) {
            this.aIRFARE2 = airFare2;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fareType) {
            this.fARETYPE = fareType;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bookingclass) {
            this.bOOKINGCLASS = bookingclass;
        }

        public String getISSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        /**
         * Stores the value under the key as annotated on the field. The setter name plays no part
         * in Gson's mapping.
         */
        public void setISSUPPORTFRIQUENTFLIER(String issupportfriquentflier) {
            this.iSSUPPORTFRIQUENTFLIER = issupportfriquentflier;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.fLIGHTKEY = flightKey;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        public void setFLIGHTNAME(String flightName) {
            this.fLIGHTNAME = flightName;
        }

        public String getDESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public void setDESTAIRPORTNAME(String destAirportName) {
            this.dESTAIRPORTNAME = destAirportName;
        }

        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setAIRLINELOGO(String airlineLogo) {
            this.aIRLINELOGO = airlineLogo;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setBAGGAGEREQUEST(String baggagerequest) {
            this.bAGGAGEREQUEST = baggagerequest;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setFARETYPECHECK(String faretypeCheck) {
            this.fARETYPECHECK = faretypeCheck;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.fLIGHTCODE = flightCode;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String destCode) {
            this.dESTCODE = destCode;
        }

        public String getSTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setSTOPOVERCOUNT(String stopovercount) {
            this.sTOPOVERCOUNT = stopovercount;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setSEARCHSEGMENTID(String searchsegmentid) {
            this.sEARCHSEGMENTID = searchsegmentid;
        }

        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setOPTIONHEAD(String optionHead) {
            this.oPTIONHEAD = optionHead;
        }

        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setDISPLAYGROUP(String displaygroup) {
            this.dISPLAYGROUP = displaygroup;
        }

        public String getVIACITYNAME() {
            return vIACITYNAME;
        }

        public void setVIACITYNAME(String viaCityName) {
            this.vIACITYNAME = viaCityName;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String destnCity) {
            this.dESTNCITY = destnCity;
        }

        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        public void setDURATIONHEAD(String durationHead) {
            this.dURATIONHEAD = durationHead;
        }

        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setFLIGHTKEY2(String flightKey2) {
            this.fLIGHTKEY2 = flightKey2;
        }

        public String getDURATION() {
            return dURATION;
        }

        public void setDURATION(String duration) {
            this.dURATION = duration;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public void setDEPTDATE(String deptDate) {
            this.dEPTDATE = deptDate;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.vIAFLIGHT = viaFlight;
        }

        public String getVIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setVIAAIRPORTNAME(String viaAirportName) {
            this.vIAAIRPORTNAME = viaAirportName;
        }

        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setONEWAYORROUNDTRIP(String oneWayOrRoundTrip) {
            this.oNEWAYORROUNDTRIP = oneWayOrRoundTrip;
        }

        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setNORMALFAREHEAD(String normalFareHead) {
            this.nORMALFAREHEAD = normalFareHead;
        }

        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setDEPARTHEAD(String departHead) {
            this.dEPARTHEAD = departHead;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String departureterminal) {
            this.dEPARTURETERMINAL = departureterminal;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String arrTime) {
            this.aRRTIME = arrTime;
        }

        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setCORPFAREHEAD(String corpFareHead) {
            this.cORPFAREHEAD = corpFareHead;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setISFREEMEAL(String isfreemeal) {
            this.iSFREEMEAL = isfreemeal;
        }

        public String getFAREBASIS() {
            return fAREBASIS;
        }

        public void setFAREBASIS(String fareBasis) {
            this.fAREBASIS = fareBasis;
        }

        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setARRIVALHEAD(String arrivalHead) {
            this.aRRIVALHEAD = arrivalHead;
        }

        public String getDEPTIME() {
            return dEPTIME;
        }

        public void setDEPTIME(String depTime) {
            this.dEPTIME = depTime;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String flightNumber) {
            this.fLIGHTNUMBER = flightNumber;
        }

        public String getPRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setPRIARITYFLIGHT(String priarityFlight) {
            this.pRIARITYFLIGHT = priarityFlight;
        }

        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setSEARCHFORMDATA(String searchformdata) {
            this.sEARCHFORMDATA = searchformdata;
        }

        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setFLIGHTTYPE(String flightType) {
            this.fLIGHTTYPE = flightType;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String originCode) {
            this.oRIGINCODE = originCode;
        }

        public String getORIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public void setORIGINAIRPORTNAME(String originAirportName) {
            this.oRIGINAIRPORTNAME = originAirportName;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sOURCECITY = sourceCity;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public void setARRDATE(String arrDate) {
            this.aRRDATE = arrDate;
        }

        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public void setISPRIVATEFARE(String isprivatefare) {
            this.iSPRIVATEFARE = isprivatefare;
        }

    }

    /**
     * Flight element with 47 text keys. Compared with NAVFINGOING it lacks BAGGAGEREQUEST,
     * SEARCHFORMDATA, ISPRIVATEFARE, STOPOVERCOUNT and SEARCHSEGMENTID, and it adds TICKET_BOOKED.
     * Gson skips unknown keys by default when reading, so those five keys in an incoming object
     * are dropped without error.
     */
    public class NAVFINEMPFLIGHT {

        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND;
        /**
         * TICKET_BOOKED exists only in this class among the flight elements. Its Java name keeps
         * the underscore, and its accessors are getTICKET_BOOKED and setTICKET_BOOKED.
         */
        @SerializedName("TICKET_BOOKED")
        @Expose
        public String TICKET_BOOKED;
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER;
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        /**
         * OPTION_ID is the last field declared but the second accessor pair below. Its Java name
         * keeps the underscore, unlike the same key's field in NAVFINCOMING.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String OPTION_ID;

        /**
         * The TICKET_BOOKED accessors come first in this class, ahead of the order the fields are
         * declared in.
         */
        public String getTICKET_BOOKED() {
            return TICKET_BOOKED;
        }

        /**
         * The parameter shadows the field, so this. is needed for the assignment to reach the
         * field.
         */
        public void setTICKET_BOOKED(String TICKET_BOOKED) {
            this.TICKET_BOOKED = TICKET_BOOKED;
        }

        public String getOPTION_ID() {
            return OPTION_ID;
        }

        public void setOPTION_ID(String OPTION_ID) {
            this.OPTION_ID = OPTION_ID;
        }

        public String getVIACITYCODE() {
            return vIACITYCODE;
        }

        public void setVIACITYCODE(String viaCityCode) {
            this.vIACITYCODE = viaCityCode;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String arrivalterminal) {
            this.aRRIVALTERMINAL = arrivalterminal;
        }

        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setCORPREFUNDNONREFUND(String corpRefundNonrefund) {
            this.cORPREFUNDNONREFUND = corpRefundNonrefund;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String airFare) {
            this.aIRFARE = airFare;
        }

        public String getAIRFARE2() {
            return aIRFARE2;
        }

        public void setAIRFARE2(String airFare2) {
            this.aIRFARE2 = airFare2;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fareType) {
            this.fARETYPE = fareType;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bookingclass) {
            this.bOOKINGCLASS = bookingclass;
        }

        public String getISSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public void setISSUPPORTFRIQUENTFLIER(String issupportfriquentflier) {
            this.iSSUPPORTFRIQUENTFLIER = issupportfriquentflier;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.fLIGHTKEY = flightKey;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        public void setFLIGHTNAME(String flightName) {
            this.fLIGHTNAME = flightName;
        }

        public String getDESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public void setDESTAIRPORTNAME(String destAirportName) {
            this.dESTAIRPORTNAME = destAirportName;
        }

        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setAIRLINELOGO(String airlineLogo) {
            this.aIRLINELOGO = airlineLogo;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setFARETYPECHECK(String faretypeCheck) {
            this.fARETYPECHECK = faretypeCheck;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.fLIGHTCODE = flightCode;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String destCode) {
            this.dESTCODE = destCode;
        }

        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setOPTIONHEAD(String optionHead) {
            this.oPTIONHEAD = optionHead;
        }

        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setDISPLAYGROUP(String displaygroup) {
            this.dISPLAYGROUP = displaygroup;
        }

        public String getVIACITYNAME() {
            return vIACITYNAME;
        }

        public void setVIACITYNAME(String viaCityName) {
            this.vIACITYNAME = viaCityName;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String destnCity) {
            this.dESTNCITY = destnCity;
        }

        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        public void setDURATIONHEAD(String durationHead) {
            this.dURATIONHEAD = durationHead;
        }

        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setFLIGHTKEY2(String flightKey2) {
            this.fLIGHTKEY2 = flightKey2;
        }

        public String getDURATION() {
            return dURATION;
        }

        public void setDURATION(String duration) {
            this.dURATION = duration;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public void setDEPTDATE(String deptDate) {
            this.dEPTDATE = deptDate;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.vIAFLIGHT = viaFlight;
        }

        public String getVIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setVIAAIRPORTNAME(String viaAirportName) {
            this.vIAAIRPORTNAME = viaAirportName;
        }

        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setONEWAYORROUNDTRIP(String oneWayOrRoundTrip) {
            this.oNEWAYORROUNDTRIP = oneWayOrRoundTrip;
        }

        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setNORMALFAREHEAD(String normalFareHead) {
            this.nORMALFAREHEAD = normalFareHead;
        }

        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setDEPARTHEAD(String departHead) {
            this.dEPARTHEAD = departHead;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String departureterminal) {
            this.dEPARTURETERMINAL = departureterminal;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String arrTime) {
            this.aRRTIME = arrTime;
        }

        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setCORPFAREHEAD(String corpFareHead) {
            this.cORPFAREHEAD = corpFareHead;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setISFREEMEAL(String isfreemeal) {
            this.iSFREEMEAL = isfreemeal;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.rEFUNDNONREFUND = refundNonrefund;
        }

        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setARRIVALHEAD(String arrivalHead) {
            this.aRRIVALHEAD = arrivalHead;
        }

        public String getDEPTIME() {
            return dEPTIME;
        }

        public void setDEPTIME(String depTime) {
            this.dEPTIME = depTime;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String flightNumber) {
            this.fLIGHTNUMBER = flightNumber;
        }

        public String getPRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setPRIARITYFLIGHT(String priarityFlight) {
            this.pRIARITYFLIGHT = priarityFlight;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public void setARRDATE(String arrDate) {
            this.aRRDATE = arrDate;
        }

        public String getFAREBASIS() {
            return fAREBASIS;
        }

        public void setFAREBASIS(String fareBasis) {
            this.fAREBASIS = fareBasis;
        }

        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setFLIGHTTYPE(String flightType) {
            this.fLIGHTTYPE = flightType;
        }

        public String getORIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public void setORIGINAIRPORTNAME(String originAirportName) {
            this.oRIGINAIRPORTNAME = originAirportName;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String originCode) {
            this.oRIGINCODE = originCode;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sOURCECITY = sourceCity;
        }

    }

    /**
     * Same 51 key names as NAVFINCOMING, declared in a different order. The two are unrelated
     * types, so turning one into the other means copying each field by hand. A field missed in
     * that copy stays null and is left out of the JSON by default.
     */
    public class NAVFINGOING {

        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND;
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        /**
         * PERNR is stored per element. An element can carry a value that differs from the
         * enclosing payload's PERNR, and nothing here detects that.
         */
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD;
        /**
         * BAGGAGEREQUEST is plain text. Its content is neither parsed nor checked.
         */
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER;
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS;
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        /**
         * SEARCHSEGMENTID is also a key of NAVFINSEGMENT. No code here matches a going element to
         * a segment by this value.
         */
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;

        public String getVIACITYCODE() {
            return vIACITYCODE;
        }

        public void setVIACITYCODE(String viaCityCode) {
            this.vIACITYCODE = viaCityCode;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String arrivalterminal) {
            this.aRRIVALTERMINAL = arrivalterminal;
        }

        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setCORPREFUNDNONREFUND(String corpRefundNonrefund) {
            this.cORPREFUNDNONREFUND = corpRefundNonrefund;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String airFare) {
            this.aIRFARE = airFare;
        }

        public String getAIRFARE2() {
            return aIRFARE2;
        }

        public void setAIRFARE2(String airFare2) {
            this.aIRFARE2 = airFare2;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fareType) {
            this.fARETYPE = fareType;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bookingclass) {
            this.bOOKINGCLASS = bookingclass;
        }

        public String getISSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public void setISSUPPORTFRIQUENTFLIER(String issupportfriquentflier) {
            this.iSSUPPORTFRIQUENTFLIER = issupportfriquentflier;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.fLIGHTKEY = flightKey;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        public void setFLIGHTNAME(String flightName) {
            this.fLIGHTNAME = flightName;
        }

        public String getDESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public void setDESTAIRPORTNAME(String destAirportName) {
            this.dESTAIRPORTNAME = destAirportName;
        }

        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setAIRLINELOGO(String airlineLogo) {
            this.aIRLINELOGO = airlineLogo;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setFARETYPECHECK(String faretypeCheck) {
            this.fARETYPECHECK = faretypeCheck;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.fLIGHTCODE = flightCode;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String destCode) {
            this.dESTCODE = destCode;
        }

        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setOPTIONHEAD(String optionHead) {
            this.oPTIONHEAD = optionHead;
        }

        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setDISPLAYGROUP(String displaygroup) {
            this.dISPLAYGROUP = displaygroup;
        }

        public String getVIACITYNAME() {
            return vIACITYNAME;
        }

        public void setVIACITYNAME(String viaCityName) {
            this.vIACITYNAME = viaCityName;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String destnCity) {
            this.dESTNCITY = destnCity;
        }

        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        public void setDURATIONHEAD(String durationHead) {
            this.dURATIONHEAD = durationHead;
        }

        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setFLIGHTKEY2(String flightKey2) {
            this.fLIGHTKEY2 = flightKey2;
        }

        public String getDURATION() {
            return dURATION;
        }

        public void setDURATION(String duration) {
            this.dURATION = duration;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public void setDEPTDATE(String deptDate) {
            this.dEPTDATE = deptDate;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.vIAFLIGHT = viaFlight;
        }

        public String getVIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setVIAAIRPORTNAME(String viaAirportName) {
            this.vIAAIRPORTNAME = viaAirportName;
        }

        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setONEWAYORROUNDTRIP(String oneWayOrRoundTrip) {
            this.oNEWAYORROUNDTRIP = oneWayOrRoundTrip;
        }

        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setNORMALFAREHEAD(String normalFareHead) {
            this.nORMALFAREHEAD = normalFareHead;
        }

        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setDEPARTHEAD(String departHead) {
            this.dEPARTHEAD = departHead;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String departureterminal) {
            this.dEPARTURETERMINAL = departureterminal;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String arrTime) {
            this.aRRTIME = arrTime;
        }

        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setCORPFAREHEAD(String corpFareHead) {
            this.cORPFAREHEAD = corpFareHead;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setBAGGAGEREQUEST(String baggagerequest) {
            this.bAGGAGEREQUEST = baggagerequest;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setISFREEMEAL(String isfreemeal) {
            this.iSFREEMEAL = isfreemeal;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.rEFUNDNONREFUND = refundNonrefund;
        }

        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setARRIVALHEAD(String arrivalHead) {
            this.aRRIVALHEAD = arrivalHead;
        }

        public String getDEPTIME() {
            return dEPTIME;
        }

        public void setDEPTIME(String depTime) {
            this.dEPTIME = depTime;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String flightNumber) {
            this.fLIGHTNUMBER = flightNumber;
        }

        public String getPRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setPRIARITYFLIGHT(String priarityFlight) {
            this.pRIARITYFLIGHT = priarityFlight;
        }

        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setSEARCHFORMDATA(String searchformdata) {
            this.sEARCHFORMDATA = searchformdata;
        }

        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setFLIGHTTYPE(String flightType) {
            this.fLIGHTTYPE = flightType;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String originCode) {
            this.oRIGINCODE = originCode;
        }

        public String getORIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public void setORIGINAIRPORTNAME(String originAirportName) {
            this.oRIGINAIRPORTNAME = originAirportName;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sOURCECITY = sourceCity;
        }

        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public void setISPRIVATEFARE(String isprivatefare) {
            this.iSPRIVATEFARE = isprivatefare;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String optionId) {
            this.oPTIONID = optionId;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public void setARRDATE(String arrDate) {
            this.aRRDATE = arrDate;
        }

        public String getFAREBASIS() {
            return fAREBASIS;
        }

        public void setFAREBASIS(String fareBasis) {
            this.fAREBASIS = fareBasis;
        }

        public String getSTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setSTOPOVERCOUNT(String stopovercount) {
            this.sTOPOVERCOUNT = stopovercount;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setSEARCHSEGMENTID(String searchsegmentid) {
            this.sEARCHSEGMENTID = searchsegmentid;
        }

    }

    /**
     * Flight-option element with the same 51 key names as NAVFINGOING and NAVFINCOMING, in another
     * order. Each is a separate inner class, so each must be created with payload.new
     * NAVFINONEWAY() when built outside Submitpayload.
     */
    public class NAVFINONEWAY {

        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        @SerializedName("FARE_TYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        /**
         * FLIGHT_KEY is text that is not checked for uniqueness. Two elements in the one-way list
         * may carry the same value.
         */
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fARETYPECHECK;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        @SerializedName("OPTION_HEAD")
        @Expose
        public String oPTIONHEAD;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DURATION_HEAD")
        @Expose
        public String dURATIONHEAD;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oNEWAYORROUNDTRIP;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        @SerializedName("DEPART_HEAD")
        @Expose
        public String dEPARTHEAD;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String cORPFAREHEAD;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String cORPREFUNDNONREFUND;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER;
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        /**
         * OPTION_ID uses the underscore spelling here too. Only NAVFINREPRICE reads the
         * unseparated OPTIONID key.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("FAREBASIS")
        @Expose
        public String fAREBASIS;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;

        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String airFare) {
            this.aIRFARE = airFare;
        }

        public String getAIRFARE2() {
            return aIRFARE2;
        }

        public void setAIRFARE2(String airFare2) {
            this.aIRFARE2 = airFare2;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fareType) {
            this.fARETYPE = fareType;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bookingclass) {
            this.bOOKINGCLASS = bookingclass;
        }

        public String getISSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public void setISSUPPORTFRIQUENTFLIER(String issupportfriquentflier) {
            this.iSSUPPORTFRIQUENTFLIER = issupportfriquentflier;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setFLIGHTKEY(String flightKey) {
            this.fLIGHTKEY = flightKey;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        public void setFLIGHTNAME(String flightName) {
            this.fLIGHTNAME = flightName;
        }

        public String getDESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public void setDESTAIRPORTNAME(String destAirportName) {
            this.dESTAIRPORTNAME = destAirportName;
        }

        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setAIRLINELOGO(String airlineLogo) {
            this.aIRLINELOGO = airlineLogo;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setFARETYPECHECK(String faretypeCheck) {
            this.fARETYPECHECK = faretypeCheck;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setFLIGHTCODE(String flightCode) {
            this.fLIGHTCODE = flightCode;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String destCode) {
            this.dESTCODE = destCode;
        }

        public String getSTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setSTOPOVERCOUNT(String stopovercount) {
            this.sTOPOVERCOUNT = stopovercount;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setSEARCHSEGMENTID(String searchsegmentid) {
            this.sEARCHSEGMENTID = searchsegmentid;
        }

        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setOPTIONHEAD(String optionHead) {
            this.oPTIONHEAD = optionHead;
        }

        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setDISPLAYGROUP(String displaygroup) {
            this.dISPLAYGROUP = displaygroup;
        }

        public String getVIACITYNAME() {
            return vIACITYNAME;
        }

        public void setVIACITYNAME(String viaCityName) {
            this.vIACITYNAME = viaCityName;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String destnCity) {
            this.dESTNCITY = destnCity;
        }

        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        public void setDURATIONHEAD(String durationHead) {
            this.dURATIONHEAD = durationHead;
        }

        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setFLIGHTKEY2(String flightKey2) {
            this.fLIGHTKEY2 = flightKey2;
        }

        public String getDURATION() {
            return dURATION;
        }

        public void setDURATION(String duration) {
            this.dURATION = duration;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public void setDEPTDATE(String deptDate) {
            this.dEPTDATE = deptDate;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String viaFlight) {
            this.vIAFLIGHT = viaFlight;
        }

        public String getVIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setVIAAIRPORTNAME(String viaAirportName) {
            this.vIAAIRPORTNAME = viaAirportName;
        }

        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setONEWAYORROUNDTRIP(String oneWayOrRoundTrip) {
            this.oNEWAYORROUNDTRIP = oneWayOrRoundTrip;
        }

        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setNORMALFAREHEAD(String normalFareHead) {
            this.nORMALFAREHEAD = normalFareHead;
        }

        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setDEPARTHEAD(String departHead) {
            this.dEPARTHEAD = departHead;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String departureterminal) {
            this.dEPARTURETERMINAL = departureterminal;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String arrTime) {
            this.aRRTIME = arrTime;
        }

        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setCORPFAREHEAD(String corpFareHead) {
            this.cORPFAREHEAD = corpFareHead;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setBAGGAGEREQUEST(String baggagerequest) {
            this.bAGGAGEREQUEST = baggagerequest;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setISFREEMEAL(String isfreemeal) {
            this.iSFREEMEAL = isfreemeal;
        }

        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setCORPREFUNDNONREFUND(String corpRefundNonrefund) {
            this.cORPREFUNDNONREFUND = corpRefundNonrefund;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String refundNonrefund) {
            this.rEFUNDNONREFUND = refundNonrefund;
        }

        public String getARRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setARRIVALHEAD(String arrivalHead) {
            this.aRRIVALHEAD = arrivalHead;
        }

        public String getDEPTIME() {
            return dEPTIME;
        }

        public void setDEPTIME(String depTime) {
            this.dEPTIME = depTime;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String flightNumber) {
            this.fLIGHTNUMBER = flightNumber;
        }

        public String getPRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setPRIARITYFLIGHT(String priarityFlight) {
            this.pRIARITYFLIGHT = priarityFlight;
        }

        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setSEARCHFORMDATA(String searchformdata) {
            this.sEARCHFORMDATA = searchformdata;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sourceCity) {
            this.sOURCECITY = sourceCity;
        }

        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public void setISPRIVATEFARE(String isprivatefare) {
            this.iSPRIVATEFARE = isprivatefare;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String optionId) {
            this.oPTIONID = optionId;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public void setARRDATE(String arrDate) {
            this.aRRDATE = arrDate;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String arrivalterminal) {
            this.aRRIVALTERMINAL = arrivalterminal;
        }

        public String getFAREBASIS() {
            return fAREBASIS;
        }

        public void setFAREBASIS(String fareBasis) {
            this.fAREBASIS = fareBasis;
        }

        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setFLIGHTTYPE(String flightType) {
            this.fLIGHTTYPE = flightType;
        }

        public String getORIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public void setORIGINAIRPORTNAME(String originAirportName) {
            this.oRIGINAIRPORTNAME = originAirportName;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String originCode) {
            this.oRIGINCODE = originCode;
        }

        public String getVIACITYCODE() {
            return vIACITYCODE;
        }

        public void setVIACITYCODE(String viaCityCode) {
            this.vIACITYCODE = viaCityCode;
        }

    }


    /**
     * Holds twelve text keys. Unlike the flight-option classes it reads OPTIONID with no
     * underscore, and it shares CARTDATA, CARTBOOKINGID and SEARCHFORMDATA key names with
     * NAVFINBOOK or the flight classes. It has no link to them beyond matching values.
     */
    public class NAVFINREPRICE {

        @SerializedName("CARTBOOKINGID")
        @Expose
        public String cARTBOOKINGID;
        @SerializedName("CARTSUMMARY")
        @Expose
        public String cARTSUMMARY;
        /**
         * Key OPTIONID, with no underscore. A reprice element written with OPTION_ID would leave
         * this field null, because Gson ignores the unmatched key.
         */
        @SerializedName("OPTIONID")
        @Expose
        public String oPTIONID;
        /**
         * FAREJUMPAMOUNT is text. An amount compared or added here must be parsed first, and a
         * missing key leaves null rather than zero.
         */
        @SerializedName("FAREJUMPAMOUNT")
        @Expose
        public String fAREJUMPAMOUNT;
        @SerializedName("ENABLEDPAYMENTMEDIUM")
        @Expose
        public String eNABLEDPAYMENTMEDIUM;
        /**
         * ISNONREFUNDABLEFARE is text, so "false" and null are different states here: the first is
         * written to JSON, while the second is omitted by default.
         */
        @SerializedName("ISNONREFUNDABLEFARE")
        @Expose
        public String iSNONREFUNDABLEFARE;
        /**
         * TERMSURL is stored as an ordinary string with no URL parsing or checking.
         */
        @SerializedName("TERMSURL")
        @Expose
        public String tERMSURL;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        /**
         * CARTDATA2 and CARTDATA are separate keys and fields. Neither is derived from the other.
         */
        @SerializedName("CARTDATA2")
        @Expose
        public String cARTDATA2;
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("CARTDATA")
        @Expose
        public String cARTDATA;
        /**
         * TRIPID also appears in NAVFINSEGMENT. Nothing here keeps the two in step.
         */
        @SerializedName("TRIPID")
        @Expose
        public String tRIPID;

        public String getCARTBOOKINGID() {
            return cARTBOOKINGID;
        }

        public void setCARTBOOKINGID(String cartbookingid) {
            this.cARTBOOKINGID = cartbookingid;
        }

        public String getCARTSUMMARY() {
            return cARTSUMMARY;
        }

        public void setCARTSUMMARY(String cartsummary) {
            this.cARTSUMMARY = cartsummary;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String optionid) {
            this.oPTIONID = optionid;
        }

        public String getFAREJUMPAMOUNT() {
            return fAREJUMPAMOUNT;
        }

        public void setFAREJUMPAMOUNT(String farejumpamount) {
            this.fAREJUMPAMOUNT = farejumpamount;
        }

        public String getENABLEDPAYMENTMEDIUM() {
            return eNABLEDPAYMENTMEDIUM;
        }

        public void setENABLEDPAYMENTMEDIUM(String enabledpaymentmedium) {
            this.eNABLEDPAYMENTMEDIUM = enabledpaymentmedium;
        }

        public String getISNONREFUNDABLEFARE() {
            return iSNONREFUNDABLEFARE;
        }

        public void setISNONREFUNDABLEFARE(String isnonrefundablefare) {
            this.iSNONREFUNDABLEFARE = isnonrefundablefare;
        }

        public String getTERMSURL() {
            return tERMSURL;
        }

        public void setTERMSURL(String termsurl) {
            this.tERMSURL = termsurl;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getCARTDATA2() {
            return cARTDATA2;
        }

        public void setCARTDATA2(String cartdata2) {
            this.cARTDATA2 = cartdata2;
        }

        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setSEARCHFORMDATA(String searchformdata) {
            this.sEARCHFORMDATA = searchformdata;
        }

        public String getCARTDATA() {
            return cARTDATA;
        }

        public void setCARTDATA(String cartdata) {
            this.cARTDATA = cartdata;
        }

        public String getTRIPID() {
            return tRIPID;
        }

        public void setTRIPID(String tripid) {
            this.tRIPID = tripid;
        }

    }

    /**
     * Segment element with 44 text keys, mixing priced amounts, airports, times and status values.
     * It uses FLIGHTNUMBER, FARETYPE and ISSUPPORTFREQUENTFLIER as key spellings where the
     * flight-option classes use other forms. Gson matches each class's keys exactly as that
     * class's annotations give them.
     */
    public class NAVFINSEGMENT {

        @SerializedName("CARRIERCODE")
        @Expose
        public String cARRIERCODE;
        @SerializedName("ARRIVALTIME")
        @Expose
        public String aRRIVALTIME;
        /**
         * Tax, fee, discount and price values are all text. Nothing here computes TOTALPRICE from
         * BASEPRICE and the tax or fee fields, so the stored total stays whatever was set or
         * received even if the parts change.
         */
        @SerializedName("TOTALCUSTOMTAX")
        @Expose
        public String tOTALCUSTOMTAX;
        @SerializedName("DISCOUNT")
        @Expose
        public String dISCOUNT;
        @SerializedName("TOTALPRICE")
        @Expose
        public String tOTALPRICE;
        @SerializedName("MANAGEMENTFEE")
        @Expose
        public String mANAGEMENTFEE;
        /**
         * STATUS_TEXT and STATUS_TYPE keep their underscores in the Java field names. Their
         * setters rely on this. because the parameters share those names.
         */
        @SerializedName("STATUS_TEXT")
        @Expose
        public String STATUS_TEXT;
        @SerializedName("TRIPID")
        @Expose
        public String tRIPID;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("DEPARTURETIME")
        @Expose
        public String dEPARTURETIME;
        /**
         * TOTALPRICEINWORDS is stored separately from TOTALPRICE. Updating one never updates the
         * other.
         */
        @SerializedName("TOTALPRICEINWORDS")
        @Expose
        public String tOTALPRICEINWORDS;
        /**
         * ARRAIRPORT and ARRIVALAIRPORT, like DEPARTUREAIRPORT and DEPTAIRPORT, are distinct keys
         * with separate fields. One may be filled while the other is null.
         */
        @SerializedName("ARRAIRPORT")
        @Expose
        public String aRRAIRPORT;
        @SerializedName("DEPARTUREAIRPORT")
        @Expose
        public String dEPARTUREAIRPORT;
        @SerializedName("STATUS_TYPE")
        @Expose
        public String STATUS_TYPE;
        @SerializedName("ARRIVALDATE")
        @Expose
        public String aRRIVALDATE;
        @SerializedName("DEPARTUREDATE")
        @Expose
        public String dEPARTUREDATE;
        @SerializedName("TDS")
        @Expose
        public String tDS;
        @SerializedName("OPTION_ID")
        @Expose
        public String OPTION_ID;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String REFUND_NONREFUND;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("SERVICETAX")
        @Expose
        public String sERVICETAX;
        @SerializedName("ORG_SOURCE")
        @Expose
        public String ORG_SOURCE;
        @SerializedName("JOURNEYTIME")
        @Expose
        public String jOURNEYTIME;
        @SerializedName("ADDITIONALTAX")
        @Expose
        public String aDDITIONALTAX;
        @SerializedName("OPERATINGAIRLINE")
        @Expose
        public String oPERATINGAIRLINE;
        /**
         * LEGINDEX is text, so sorting segments by it as strings orders "10" before "2". A numeric
         * order needs Integer.parseInt on each value, which fails on null.
         */
        @SerializedName("LEGINDEX")
        @Expose
        public String LEGINDEX;
        @SerializedName("DEPTAIRPORT")
        @Expose
        public String dEPTAIRPORT;
        /**
         * SEATAVAILABLECOUNT is text. "0" and null are distinct, and only the first is written to
         * JSON by default.
         */
        @SerializedName("SEATAVAILABLECOUNT")
        @Expose
        public String sEATAVAILABLECOUNT;
        @SerializedName("ORG_DESTINATION")
        @Expose
        public String ORG_DESTINATION;
        @SerializedName("ITENARY")
        @Expose
        public String ITENARY;
        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String CORP_REFUND_NONREFUND;
        /**
         * The key here uses a different spelling from the flight-option classes' frequent-flier
         * key. Each class reads only its own spelling.
         */
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String iSSUPPORTFREQUENTFLIER;
        /**
         * FLIGHTNUMBER, with no underscore, is the key for this class. A segment object carrying
         * FLIGHT_NUMBER leaves this field null.
         */
        @SerializedName("FLIGHTNUMBER")
        @Expose
        public String fLIGHTNUMBER;
        @SerializedName("TICKETTYPE")
        @Expose
        public String tICKETTYPE;
        @SerializedName("BASEPRICE")
        @Expose
        public String bASEPRICE;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("CABINCLASSSTRING")
        @Expose
        public String cABINCLASSSTRING;
        @SerializedName("TOTALCOMMISSION")
        @Expose
        public String tOTALCOMMISSION;
        @SerializedName("ARRIVALAIRPORT")
        @Expose
        public String aRRIVALAIRPORT;
        @SerializedName("FARETYPE")
        @Expose
        public String fARETYPE;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("CABINCLASS")
        @Expose
        public String cABINCLASS;

        public String getCARRIERCODE() {
            return cARRIERCODE;
        }

        public void setCARRIERCODE(String carriercode) {
            this.cARRIERCODE = carriercode;
        }

        public String getARRIVALTIME() {
            return aRRIVALTIME;
        }

        public void setARRIVALTIME(String arrivaltime) {
            this.aRRIVALTIME = arrivaltime;
        }

        public String getTOTALCUSTOMTAX() {
            return tOTALCUSTOMTAX;
        }

        public void setTOTALCUSTOMTAX(String totalcustomtax) {
            this.tOTALCUSTOMTAX = totalcustomtax;
        }

        public String getDISCOUNT() {
            return dISCOUNT;
        }

        public void setDISCOUNT(String discount) {
            this.dISCOUNT = discount;
        }

        public String getTOTALPRICE() {
            return tOTALPRICE;
        }

        public void setTOTALPRICE(String totalprice) {
            this.tOTALPRICE = totalprice;
        }

        public String getMANAGEMENTFEE() {
            return mANAGEMENTFEE;
        }

        public void setMANAGEMENTFEE(String managementfee) {
            this.mANAGEMENTFEE = managementfee;
        }

        public String getSTATUS_TEXT() {
            return STATUS_TEXT;
        }

        /**
         * Parameter and field share the name STATUS_TEXT. The this. prefix makes the assignment
         * reach the field.
         */
        public void setSTATUS_TEXT(String STATUS_TEXT) {
            this.STATUS_TEXT = STATUS_TEXT;
        }

        public String getTRIPID() {
            return tRIPID;
        }

        public void setTRIPID(String tripid) {
            this.tRIPID = tripid;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bookingclass) {
            this.bOOKINGCLASS = bookingclass;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getDEPARTURETIME() {
            return dEPARTURETIME;
        }

        public void setDEPARTURETIME(String departuretime) {
            this.dEPARTURETIME = departuretime;
        }

        public String getTOTALPRICEINWORDS() {
            return tOTALPRICEINWORDS;
        }

        public void setTOTALPRICEINWORDS(String totalpriceinwords) {
            this.tOTALPRICEINWORDS = totalpriceinwords;
        }

        public String getARRAIRPORT() {
            return aRRAIRPORT;
        }

        public void setARRAIRPORT(String arrairport) {
            this.aRRAIRPORT = arrairport;
        }

        public String getDEPARTUREAIRPORT() {
            return dEPARTUREAIRPORT;
        }

        public void setDEPARTUREAIRPORT(String departureairport) {
            this.dEPARTUREAIRPORT = departureairport;
        }

        public String getSTATUS_TYPE() {
            return STATUS_TYPE;
        }

        public void setSTATUS_TYPE(String STATUS_TYPE) {
            this.STATUS_TYPE = STATUS_TYPE;
        }

        public String getARRIVALDATE() {
            return aRRIVALDATE;
        }

        public void setARRIVALDATE(String arrivaldate) {
            this.aRRIVALDATE = arrivaldate;
        }

        public String getDEPARTUREDATE() {
            return dEPARTUREDATE;
        }

        public void setDEPARTUREDATE(String departuredate) {
            this.dEPARTUREDATE = departuredate;
        }

        public String getTDS() {
            return tDS;
        }

        public void setTDS(String tds) {
            this.tDS = tds;
        }

        public String getOPTION_ID() {
            return OPTION_ID;
        }

        public void setOPTION_ID(String OPTION_ID) {
            this.OPTION_ID = OPTION_ID;
        }

        public String getREFUND_NONREFUND() {
            return REFUND_NONREFUND;
        }

        public void setREFUND_NONREFUND(String REFUND_NONREFUND) {
            this.REFUND_NONREFUND = REFUND_NONREFUND;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setBAGGAGEREQUEST(String baggagerequest) {
            this.bAGGAGEREQUEST = baggagerequest;
        }

        public String getSERVICETAX() {
            return sERVICETAX;
        }

        public void setSERVICETAX(String servicetax) {
            this.sERVICETAX = servicetax;
        }

        public String getORG_SOURCE() {
            return ORG_SOURCE;
        }

        public void setORG_SOURCE(String ORG_SOURCE) {
            this.ORG_SOURCE = ORG_SOURCE;
        }

        public String getJOURNEYTIME() {
            return jOURNEYTIME;
        }

        public void setJOURNEYTIME(String journeytime) {
            this.jOURNEYTIME = journeytime;
        }

        public String getADDITIONALTAX() {
            return aDDITIONALTAX;
        }

        public void setADDITIONALTAX(String additionaltax) {
            this.aDDITIONALTAX = additionaltax;
        }

        public String getOPERATINGAIRLINE() {
            return oPERATINGAIRLINE;
        }

        public void setOPERATINGAIRLINE(String operatingairline) {
            this.oPERATINGAIRLINE = operatingairline;
        }

        public String getLEGINDEX() {
            return LEGINDEX;
        }

        public void setLEGINDEX(String LEGINDEX) {
            this.LEGINDEX = LEGINDEX;
        }

        public String getDEPTAIRPORT() {
            return dEPTAIRPORT;
        }

        public void setDEPTAIRPORT(String deptairport) {
            this.dEPTAIRPORT = deptairport;
        }

        public String getSEATAVAILABLECOUNT() {
            return sEATAVAILABLECOUNT;
        }

        public void setSEATAVAILABLECOUNT(String seatavailablecount) {
            this.sEATAVAILABLECOUNT = seatavailablecount;
        }

        public String getORG_DESTINATION() {
            return ORG_DESTINATION;
        }

        public void setORG_DESTINATION(String ORG_DESTINATION) {
            this.ORG_DESTINATION = ORG_DESTINATION;
        }

        public String getITENARY() {
            return ITENARY;
        }

        public void setITENARY(String ITENARY) {
            this.ITENARY = ITENARY;
        }

        public String getCORP_REFUND_NONREFUND() {
            return CORP_REFUND_NONREFUND;
        }

        public void setCORP_REFUND_NONREFUND(String CORP_REFUND_NONREFUND) {
            this.CORP_REFUND_NONREFUND = CORP_REFUND_NONREFUND;
        }

        public String getISSUPPORTFREQUENTFLIER() {
            return iSSUPPORTFREQUENTFLIER;
        }

        public void setISSUPPORTFREQUENTFLIER(String issupportfrequentflier) {
            this.iSSUPPORTFREQUENTFLIER = issupportfrequentflier;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public void setFLIGHTNUMBER(String flightnumber) {
            this.fLIGHTNUMBER = flightnumber;
        }

        public String getTICKETTYPE() {
            return tICKETTYPE;
        }

        public void setTICKETTYPE(String tickettype) {
            this.tICKETTYPE = tickettype;
        }

        public String getBASEPRICE() {
            return bASEPRICE;
        }

        public void setBASEPRICE(String baseprice) {
            this.bASEPRICE = baseprice;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setDEPARTURETERMINAL(String departureterminal) {
            this.dEPARTURETERMINAL = departureterminal;
        }

        public String getCABINCLASSSTRING() {
            return cABINCLASSSTRING;
        }

        public void setCABINCLASSSTRING(String cabinclassstring) {
            this.cABINCLASSSTRING = cabinclassstring;
        }

        public String getTOTALCOMMISSION() {
            return tOTALCOMMISSION;
        }

        public void setTOTALCOMMISSION(String totalcommission) {
            this.tOTALCOMMISSION = totalcommission;
        }

        public String getARRIVALAIRPORT() {
            return aRRIVALAIRPORT;
        }

        public void setARRIVALAIRPORT(String arrivalairport) {
            this.aRRIVALAIRPORT = arrivalairport;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String faretype) {
            this.fARETYPE = faretype;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setSEARCHSEGMENTID(String searchsegmentid) {
            this.sEARCHSEGMENTID = searchsegmentid;
        }

        public String getARRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setARRIVALTERMINAL(String arrivalterminal) {
            this.aRRIVALTERMINAL = arrivalterminal;
        }

        public String getCABINCLASS() {
            return cABINCLASS;
        }

        public void setCABINCLASS(String cabinclass) {
            this.cABINCLASS = cabinclass;
        }

    }

    /**
     * Element with fifteen text keys covering outbound and return values side by side. No code
     * relates the return keys to RETURN_JRN_FLAG, so return values may be present or null whatever
     * the flag holds.
     */
    public class NAVFINJ12WAY {

        @SerializedName("DESTINATION_CODE")
        @Expose
        public String dESTINATIONCODE;
        @SerializedName("SOURCE")
        @Expose
        public String sOURCE;
        /**
         * RETURN_JRN_FLAG is stored as text. Setting it does not clear or require RETURN_DATE,
         * RETURN_TIME or TRAVEL_CLASS_RET.
         */
        @SerializedName("RETURN_JRN_FLAG")
        @Expose
        public String rETURNJRNFLAG;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        /**
         * REINR is also a top-level key of the payload. The two are separate fields, and no code
         * checks that they agree.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("DESTINATION")
        @Expose
        public String dESTINATION;
        @SerializedName("SOURCE_CODE")
        @Expose
        public String sOURCECODE;
        @SerializedName("START_DATE")
        @Expose
        public String sTARTDATE;
        /**
         * Gson matches this key exactly as written, including the trailing segment after the last
         * underscore.
         */
        @SerializedName("TWO_WAY_FLIGHT_SEARCH_LA")
        @Expose
        public String tWOWAYFLIGHTSEARCHLA;
        @SerializedName("START_TIME")
        @Expose
        public String sTARTTIME;
        @SerializedName("TRAVEL_CLASS")
        @Expose
        public String tRAVELCLASS;
        /**
         * TRAVEL_CLASS_RET is independent of TRAVEL_CLASS. A caller that wants both legs filled
         * must set both.
         */
        @SerializedName("TRAVEL_CLASS_RET")
        @Expose
        public String tRAVELCLASSRET;
        @SerializedName("ITENARY_RETURN_WAY")
        @Expose
        public String iTENARYRETURNWAY;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;

        public String getDESTINATIONCODE() {
            return dESTINATIONCODE;
        }

        public void setDESTINATIONCODE(String destinationCode) {
            this.dESTINATIONCODE = destinationCode;
        }

        public String getSOURCE() {
            return sOURCE;
        }

        public void setSOURCE(String source) {
            this.sOURCE = source;
        }

        public String getRETURNJRNFLAG() {
            return rETURNJRNFLAG;
        }

        public void setRETURNJRNFLAG(String returnJrnFlag) {
            this.rETURNJRNFLAG = returnJrnFlag;
        }

        public String getRETURNTIME() {
            return rETURNTIME;
        }

        public void setRETURNTIME(String returnTime) {
            this.rETURNTIME = returnTime;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String reinr) {
            this.rEINR = reinr;
        }

        public String getDESTINATION() {
            return dESTINATION;
        }

        public void setDESTINATION(String destination) {
            this.dESTINATION = destination;
        }

        public String getSOURCECODE() {
            return sOURCECODE;
        }

        public void setSOURCECODE(String sourceCode) {
            this.sOURCECODE = sourceCode;
        }

        public String getSTARTDATE() {
            return sTARTDATE;
        }

        public void setSTARTDATE(String startDate) {
            this.sTARTDATE = startDate;
        }

        public String getTWOWAYFLIGHTSEARCHLA() {
            return tWOWAYFLIGHTSEARCHLA;
        }

        public void setTWOWAYFLIGHTSEARCHLA(String twoWayFlightSearchLa) {
            this.tWOWAYFLIGHTSEARCHLA = twoWayFlightSearchLa;
        }

        public String getSTARTTIME() {
            return sTARTTIME;
        }

        public void setSTARTTIME(String startTime) {
            this.sTARTTIME = startTime;
        }

        public String getTRAVELCLASS() {
            return tRAVELCLASS;
        }

        public void setTRAVELCLASS(String travelClass) {
            this.tRAVELCLASS = travelClass;
        }

        public String getTRAVELCLASSRET() {
            return tRAVELCLASSRET;
        }

        public void setTRAVELCLASSRET(String travelClassRet) {
            this.tRAVELCLASSRET = travelClassRet;
        }

        public String getITENARYRETURNWAY() {
            return iTENARYRETURNWAY;
        }

        public void setITENARYRETURNWAY(String itenaryReturnWay) {
            this.iTENARYRETURNWAY = itenaryReturnWay;
        }

        public String getRETURNDATE() {
            return rETURNDATE;
        }

        public void setRETURNDATE(String returnDate) {
            this.rETURNDATE = returnDate;
        }

    }

    /**
     * Element with 21 text keys, several of them shared in name with top-level keys (TIME_BEG,
     * DATE_BEG, DATE_END, TIME_END, LOCATION_END). Each element holds its own copies, and none of
     * them is filled from the payload automatically.
     */
    public class NAVFINTOIT {

        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        /**
         * TIME_BEG here is distinct from the payload's TIME_BEG. Changing the payload value leaves
         * every element's value as it was.
         */
        @SerializedName("TIME_BEG")
        @Expose
        public String tIMEBEG;
        @SerializedName("PREFERRED_FLIGHT")
        @Expose
        public String pREFERREDFLIGHT;
        @SerializedName("DATE_END")
        @Expose
        public String dATEEND;
        @SerializedName("TIME_END")
        @Expose
        public String tIMEEND;
        @SerializedName("TRAVEL_CLASS")
        @Expose
        public String tRAVELCLASS;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        /**
         * TICKET_METHOD and TICK_METH_TXT are separate keys. No lookup fills one from the other,
         * so each must be set directly.
         */
        @SerializedName("TICKET_METHOD")
        @Expose
        public String tICKETMETHOD;
        /**
         * TRAVEL_MODE and TRAVEL_MODE_CODE are separate fields. Either can be null while the other
         * holds a value.
         */
        @SerializedName("TRAVEL_MODE")
        @Expose
        public String tRAVELMODE;
        @SerializedName("TRAVEL_MODE_CODE")
        @Expose
        public String tRAVELMODECODE;
        @SerializedName("COUNTRY_END")
        @Expose
        public String cOUNTRYEND;
        @SerializedName("DATE_BEG")
        @Expose
        public String dATEBEG;
        @SerializedName("TICK_METH_TXT")
        @Expose
        public String tICKMETHTXT;
        /**
         * Gson matches this key exactly, digits and underscores included. The Java field name
         * drops the underscores and does not affect the mapping.
         */
        @SerializedName("MRC_1_2_WAY_FLAG")
        @Expose
        public String mRC12WAYFLAG;
        @SerializedName("LOCATION_END")
        @Expose
        public String lOCATIONEND;
        @SerializedName("LOCATION_BEG")
        @Expose
        public String lOCATIONBEG;
        /**
         * TRAVEL_CLASS_TEXT is not derived from TRAVEL_CLASS, so a mismatch between them is stored
         * and sent as given.
         */
        @SerializedName("TRAVEL_CLASS_TEXT")
        @Expose
        public String tRAVELCLASSTEXT;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("COUNTRY_BEG")
        @Expose
        public String cOUNTRYBEG;
        @SerializedName("CITY_CLASS")
        @Expose
        public String cITYCLASS;

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public void setORIGINCODE(String originCode) {
            this.oRIGINCODE = originCode;
        }

        public String getTIMEBEG() {
            return tIMEBEG;
        }

        public void setTIMEBEG(String timeBeg) {
            this.tIMEBEG = timeBeg;
        }

        public String getPREFERREDFLIGHT() {
            return pREFERREDFLIGHT;
        }

        public void setPREFERREDFLIGHT(String preferredFlight) {
            this.pREFERREDFLIGHT = preferredFlight;
        }

        public String getDATEEND() {
            return dATEEND;
        }

        public void setDATEEND(String dateEnd) {
            this.dATEEND = dateEnd;
        }

        public String getTIMEEND() {
            return tIMEEND;
        }

        public void setTIMEEND(String timeEnd) {
            this.tIMEEND = timeEnd;
        }

        public String getTRAVELCLASS() {
            return tRAVELCLASS;
        }

        public void setTRAVELCLASS(String travelClass) {
            this.tRAVELCLASS = travelClass;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public void setDESTCODE(String destCode) {
            this.dESTCODE = destCode;
        }

        public String getTICKETMETHOD() {
            return tICKETMETHOD;
        }

        public void setTICKETMETHOD(String ticketMethod) {
            this.tICKETMETHOD = ticketMethod;
        }

        public String getTRAVELMODE() {
            return tRAVELMODE;
        }

        public void setTRAVELMODE(String travelMode) {
            this.tRAVELMODE = travelMode;
        }

        public String getTRAVELMODECODE() {
            return tRAVELMODECODE;
        }

        public void setTRAVELMODECODE(String travelModeCode) {
            this.tRAVELMODECODE = travelModeCode;
        }

        public String getCOUNTRYEND() {
            return cOUNTRYEND;
        }

        public void setCOUNTRYEND(String countryEnd) {
            this.cOUNTRYEND = countryEnd;
        }

        public String getDATEBEG() {
            return dATEBEG;
        }

        public void setDATEBEG(String dateBeg) {
            this.dATEBEG = dateBeg;
        }

        public String getTICKMETHTXT() {
            return tICKMETHTXT;
        }

        public void setTICKMETHTXT(String tickMethTxt) {
            this.tICKMETHTXT = tickMethTxt;
        }

        public String getMRC12WAYFLAG() {
            return mRC12WAYFLAG;
        }

        public void setMRC12WAYFLAG(String mrc12WayFlag) {
            this.mRC12WAYFLAG = mrc12WayFlag;
        }

        public String getLOCATIONEND() {
            return lOCATIONEND;
        }

        public void setLOCATIONEND(String locationEnd) {
            this.lOCATIONEND = locationEnd;
        }

        public String getLOCATIONBEG() {
            return lOCATIONBEG;
        }

        public void setLOCATIONBEG(String locationBeg) {
            this.lOCATIONBEG = locationBeg;
        }

        public String getTRAVELCLASSTEXT() {
            return tRAVELCLASSTEXT;
        }

        public void setTRAVELCLASSTEXT(String travelClassText) {
            this.tRAVELCLASSTEXT = travelClassText;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public void setITENARY(String itenary) {
            this.iTENARY = itenary;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pernr) {
            this.pERNR = pernr;
        }

        public String getCOUNTRYBEG() {
            return cOUNTRYBEG;
        }

        public void setCOUNTRYBEG(String countryBeg) {
            this.cOUNTRYBEG = countryBeg;
        }

        public String getCITYCLASS() {
            return cITYCLASS;
        }

        public void setCITYCLASS(String cityClass) {
            this.cITYCLASS = cityClass;
        }

    }

    /**
     * Cost-split element with five text keys and no PERNR. As with the other inner classes, code
     * outside Submitpayload needs payload.new NAVFINCOST() to create one.
     */
    public class NAVFINCOST {

        @SerializedName("AUFNR")
        @Expose
        public String aUFNR;
        @SerializedName("KOSTL")
        @Expose
        public String kOSTL;
        @SerializedName("POSNR")
        @Expose
        public String pOSNR;
        /**
         * PERCENT is text, and nothing here checks that the values across the cost list add to any
         * total. Two elements holding "60" and "40" sum to 100 only after parsing each, and a JSON
         * number 60 arrives as "60".
         */
        @SerializedName("PERCENT")
        @Expose
        public String pERCENT;
        /**
         * POSNR2W is a key separate from POSNR. Setting one leaves the other null unless it is set
         * as well.
         */
        @SerializedName("POSNR2W")
        @Expose
        public String pOSNR2W;

        public String getAUFNR() {
            return aUFNR;
        }

        public void setAUFNR(String aufnr) {
            this.aUFNR = aufnr;
        }

        public String getKOSTL() {
            return kOSTL;
        }

        public void setKOSTL(String kostl) {
            this.kOSTL = kostl;
        }

        public String getPOSNR() {
            return pOSNR;
        }

        public void setPOSNR(String posnr) {
            this.pOSNR = posnr;
        }

        public String getPERCENT() {
            return pERCENT;
        }

        /**
         * Accepts any text, so "150", "-5" or "abc" are stored unchanged. Any range check has to
         * happen before or after this model is used.
         */
        public void setPERCENT(String percent) {
            this.pERCENT = percent;
        }

        public String getPOSNR2W() {
            return pOSNR2W;
        }

        public void setPOSNR2W(String posnr2w) {
            this.pOSNR2W = posnr2w;
        }

    }
}
