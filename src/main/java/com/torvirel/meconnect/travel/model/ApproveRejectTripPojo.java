/*
 * Maps one JSON object onto Java fields through Gson's @SerializedName annotations: a group of
 * top-level text values, typed lists whose elements are the inner classes declared below, and one
 * list of untyped values. When parsing, Gson fills the fields by reflection. When writing, it
 * reads the same fields back. Application code reaches those public fields either directly or
 * through the get and set methods. Every method here only returns or assigns a single field, so no
 * call order is required and nothing is checked or converted. Every scalar field, amounts and
 * dates included, is a String.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApproveRejectTripPojo {
    @SerializedName("ACTION")
    @Expose
    public String aCTION;
    /**
     * Amounts are held as text, so arithmetic has to parse first. For example, {"ADVANCE_AMT":
     * 1500} is read as the string "1500", and Double.parseDouble("1500") gives 1500.0. An empty
     * string, or text such as "1,500", makes parseDouble throw NumberFormatException. Nothing here
     * relates this value to TOTAL_ADV_AMT or TCK_COST.
     */
    @SerializedName("ADVANCE_AMT")
    @Expose
    public String aDVANCEAMT;
    /**
     * Unlike its neighbours, this field keeps the JSON spelling as its Java name, and its
     * accessors are getCONFIRMATION_FLG and setCONFIRMATION_FLG. Gson still matches the JSON key
     * through the annotation, so the casing of the Java name has no effect on parsing.
     */
    @SerializedName("CONFIRMATION_FLG")
    @Expose
    public String CONFIRMATION_FLG;
    @SerializedName("DESTINATION")
    @Expose
    public String dESTINATION;
    /**
     * Free text is stored as Gson decodes it: JSON escapes such as \n or \" are already turned
     * into the real characters, and Gson writes them back escaped when this object is serialized.
     */
    @SerializedName("EMP_COMMENTS")
    @Expose
    public String eMPCOMMENTS;
    @SerializedName("EMPNAME")
    @Expose
    public String eMPNAME;
    /**
     * When this object is written with a default Gson instance, fields holding null are left out
     * of the output, so an unset EMPNO produces no key at all. GsonBuilder.serializeNulls()
     * changes that to an explicit null entry.
     */
    @SerializedName("EMPNO")
    @Expose
    public String eMPNO;
    @SerializedName("FLT_TCK_STATUS")
    @Expose
    public String fLTTCKSTATUS;
    /**
     * Flags here are strings, not booleans. Gson copies the JSON value as text, so a JSON false
     * becomes "false". A caller wanting a boolean would use Boolean.parseBoolean, which returns
     * true only for "true" ignoring case, and false for anything else, null included.
     */
    @SerializedName("LOWESTFARE_FLG")
    @Expose
    public String lOWESTFAREFLG;
    /**
     * A key that is absent leaves this field null, since no initializer is given, and an explicit
     * JSON null does the same. Callers that display or trim it should check for null before
     * calling String methods.
     */
    @SerializedName("MANAGER_COMMENTS")
    @Expose
    public String mANAGERCOMMENTS;
    @SerializedName("REASON_TRVL")
    @Expose
    public String rEASONTRVL;
    /**
     * The same REINR key appears in several of the nested element classes. Gson fills each copy
     * independently and nothing links them, so matching a list row to this object means comparing
     * the strings yourself, for example with equals. Note that equals treats "0042" and "42" as
     * different values.
     */
    @SerializedName("REINR")
    @Expose
    public String rEINR;
    @SerializedName("TCK_COST")
    @Expose
    public String tCKCOST;
    @SerializedName("TOTAL_ADV_AMT")
    @Expose
    public String tOTALADVAMT;
    @SerializedName("UNAME")
    @Expose
    public String uNAME;
    /**
     * The list fields start as empty ArrayLists, which matters in three cases. If the key is
     * absent, Gson leaves the empty list, so iteration works without a null check. If the JSON
     * holds an array, Gson builds a new list and replaces this one. If the JSON holds an explicit
     * null, Gson stores null, so a getter can still return null. A single JSON object where an
     * array is expected makes Gson throw JsonSyntaxException.
     */
    @SerializedName("NAV_MANAGER_OPTIONS")
    @Expose
    public List<NAVMANAGEROPTIONS> nAVMANAGEROPTIONS = new ArrayList<NAVMANAGEROPTIONS>();
    /**
     * Elements are instances of the inner class NAVSELECTM, whose key set is the same as
     * NAVSELECTE's. The two element types are still unrelated Java classes, so an element from one
     * list cannot be added to the other without copying each field into a new instance.
     */
    @SerializedName("NAV_SELECT_M")
    @Expose
    public List<NAVSELECTM> nAVSELECTM = new ArrayList<NAVSELECTM>();
    /**
     * Each element is one NAVCOSTASSIGNMENT row. The list can hold any number of rows, including
     * none, and Gson keeps them in the order they appear in the JSON array.
     */
    @SerializedName("NAV_COST_ASSIGNMENT")
    @Expose
    public List<NAVCOSTASSIGNMENT> nAVCOSTASSIGNMENT = new ArrayList<NAVCOSTASSIGNMENT>();
    /**
     * Rows here are NAVMTREQITN objects. Gson does not sort them, so any ordering by SEQNR or
     * INDEX has to be done by the caller after parsing.
     */
    @SerializedName("NAV_MTREQITN")
    @Expose
    public List<NAVMTREQITN> nAVMTREQITN = new ArrayList<NAVMTREQITN>();
    @SerializedName("NAV_SELECT_E")
    @Expose
    public List<NAVSELECTE> nAVSELECTE = new ArrayList<NAVSELECTE>();
    /**
     * NAVTRIPDATA rows repeat keys that also exist at the top level, such as EMPNO, DESTINATION
     * and REINR. The two copies are filled separately and may hold different text, since nothing
     * here copies one into the other.
     */
    @SerializedName("NAV_TRIP_DATA")
    @Expose
    public List<NAVTRIPDATA> nAVTRIPDATA = new ArrayList<NAVTRIPDATA>();
    /**
     * Gson reads the element type from this field's generic signature, so changing the type
     * argument changes how each array entry is parsed. With NAV_GETSEARCH as the argument, each
     * JSON object in the array becomes one instance of that inner class.
     */
    @SerializedName("NAV_GETSEARCH")
    @Expose
    public List<NAV_GETSEARCH> nAVGETSEARCH = new ArrayList<NAV_GETSEARCH>();
    /**
     * Declared as List<Object>, so Gson picks a Java type for each JSON value. Objects become
     * LinkedTreeMap instances keyed by string, arrays become lists, strings stay strings and
     * booleans become Boolean. Every number becomes Double, so 2 becomes 2.0. Code reading these
     * entries has to cast, and casting such a Double to Integer throws ClassCastException.
     */
    @SerializedName("NAV_REPRICE")
    @Expose
    public List<Object> NAV_REPRICE = new ArrayList<>();

    /**
     * Getters return the stored reference unchanged. A String field that was never set, or was
     * null in the JSON, returns null rather than an empty string.
     */
    public String getACTION() {
        return aCTION;
    }

    public String getADVANCEAMT() {
        return aDVANCEAMT;
    }

    public String getCONFIRMATION_FLG() {
        return CONFIRMATION_FLG;
    }

    public String getDESTINATION() {
        return dESTINATION;
    }

    public String getEMPCOMMENTS() {
        return eMPCOMMENTS;
    }

    public String getEMPNAME() {
        return eMPNAME;
    }

    public String getEMPNO() {
        return eMPNO;
    }

    public String getFLTTCKSTATUS() {
        return fLTTCKSTATUS;
    }

    public String getLOWESTFAREFLG() {
        return lOWESTFAREFLG;
    }

    public String getMANAGERCOMMENTS() {
        return mANAGERCOMMENTS;
    }

    /**
     * Returns the live list, not a copy. Adding or removing entries through the result changes
     * this object, and the change appears in any later Gson serialization of it.
     */
    public List<Object> getNAV_REPRICE() {
        return NAV_REPRICE;
    }

    public String getREASONTRVL() {
        return rEASONTRVL;
    }

    public String getREINR() {
        return rEINR;
    }

    public String getTCKCOST() {
        return tCKCOST;
    }

    public String getTOTALADVAMT() {
        return tOTALADVAMT;
    }

    public String getUNAME() {
        return uNAME;
    }

    /**
     * List getters use a lower-case n after get, following the Java field names rather than the
     * JSON keys. Like the other list getters, this returns the stored list itself, so the caller
     * shares it with this object.
     */
    public List<NAVCOSTASSIGNMENT> getnAVCOSTASSIGNMENT() {
        return nAVCOSTASSIGNMENT;
    }

    public List<NAV_GETSEARCH> getnAVGETSEARCH() {
        return nAVGETSEARCH;
    }

    public List<NAVMANAGEROPTIONS> getnAVMANAGEROPTIONS() {
        return nAVMANAGEROPTIONS;
    }

    public List<NAVMTREQITN> getnAVMTREQITN() {
        return nAVMTREQITN;
    }

    public List<NAVSELECTE> getnAVSELECTE() {
        return nAVSELECTE;
    }

    public List<NAVSELECTM> getnAVSELECTM() {
        return nAVSELECTM;
    }

    public List<NAVTRIPDATA> getnAVTRIPDATA() {
        return nAVTRIPDATA;
    }

    /**
     * Setters assign without checking, so null, empty strings and any text are accepted. Since the
     * fields are public, the same values can also be assigned without calling these methods.
     */
    public void setACTION(String aCTION) {
        this.aCTION = aCTION;
    }

    public void setADVANCEAMT(String aDVANCEAMT) {
        this.aDVANCEAMT = aDVANCEAMT;
    }

    public void setCONFIRMATION_FLG(String CONFIRMATION_FLG) {
        this.CONFIRMATION_FLG = CONFIRMATION_FLG;
    }

    public void setDESTINATION(String dESTINATION) {
        this.dESTINATION = dESTINATION;
    }

    public void setEMPCOMMENTS(String eMPCOMMENTS) {
        this.eMPCOMMENTS = eMPCOMMENTS;
    }

    public void setEMPNAME(String eMPNAME) {
        this.eMPNAME = eMPNAME;
    }

    public void setEMPNO(String eMPNO) {
        this.eMPNO = eMPNO;
    }

    public void setFLTTCKSTATUS(String fLTTCKSTATUS) {
        this.fLTTCKSTATUS = fLTTCKSTATUS;
    }

    public void setLOWESTFAREFLG(String lOWESTFAREFLG) {
        this.lOWESTFAREFLG = lOWESTFAREFLG;
    }

    public void setMANAGERCOMMENTS(String mANAGERCOMMENTS) {
        this.mANAGERCOMMENTS = mANAGERCOMMENTS;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this object. Passing null replaces the initial empty list with null.
     */
    public void setNAV_REPRICE(List<Object> NAV_REPRICE) {
        this.NAV_REPRICE = NAV_REPRICE;
    }

    public void setREASONTRVL(String rEASONTRVL) {
        this.rEASONTRVL = rEASONTRVL;
    }

    public void setREINR(String rEINR) {
        this.rEINR = rEINR;
    }

    public void setTCKCOST(String tCKCOST) {
        this.tCKCOST = tCKCOST;
    }

    public void setTOTALADVAMT(String tOTALADVAMT) {
        this.tOTALADVAMT = tOTALADVAMT;
    }

    public void setUNAME(String uNAME) {
        this.uNAME = uNAME;
    }

    /**
     * Replaces the list reference rather than copying its elements, so this object and the caller
     * then share one list. Setting null undoes the empty-list default that the field initializer
     * provides.
     */
    public void setnAVCOSTASSIGNMENT(List<NAVCOSTASSIGNMENT> nAVCOSTASSIGNMENT) {
        this.nAVCOSTASSIGNMENT = nAVCOSTASSIGNMENT;
    }

    public void setnAVGETSEARCH(List<NAV_GETSEARCH> nAVGETSEARCH) {
        this.nAVGETSEARCH = nAVGETSEARCH;
    }

    public void setnAVMANAGEROPTIONS(List<NAVMANAGEROPTIONS> nAVMANAGEROPTIONS) {
        this.nAVMANAGEROPTIONS = nAVMANAGEROPTIONS;
    }

    public void setnAVMTREQITN(List<NAVMTREQITN> nAVMTREQITN) {
        this.nAVMTREQITN = nAVMTREQITN;
    }

    public void setnAVSELECTE(List<NAVSELECTE> nAVSELECTE) {
        this.nAVSELECTE = nAVSELECTE;
    }

    public void setnAVSELECTM(List<NAVSELECTM> nAVSELECTM) {
        this.nAVSELECTM = nAVSELECTM;
    }

    public void setnAVTRIPDATA(List<NAVTRIPDATA> nAVTRIPDATA) {
        this.nAVTRIPDATA = nAVTRIPDATA;
    }


    /**
     * Declared as a non-static inner class, so constructing one in code needs an enclosing
     * ApproveRejectTripPojo, written outer.new NAV_GETSEARCH(), and each instance keeps a hidden
     * reference to that outer object. Its fields map the keys of one entry in the NAV_GETSEARCH
     * array. It declares no constructor or initializers, so every field starts null until Gson or
     * a setter assigns it.
     */
    public class NAV_GETSEARCH {

        /**
         * AIR_FARE and AIR_FARE2 are separate keys with separate fields. Gson fills whichever of
         * them the entry contains and leaves the other null, and no code here combines or compares
         * them.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("AIR_FARE2")
        @Expose
        public String aIRFARE2;
        @SerializedName("BAGGAGEREQUEST")
        @Expose
        public String bAGGAGEREQUEST;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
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
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String dEPARTURETERMINAL;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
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
        /**
         * FLIGHT_KEY and FLIGHT_KEY2 are read as opaque strings. Gson copies them exactly,
         * including any leading zeros or spaces, so they can be matched with equals against keys
         * held in other rows.
         */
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
        /**
         * Gson matches key names exactly, case and spelling included, so this field is filled only
         * from a key spelled ISSUPPORTFRIQUENTFLIER as written. NAVSELECTE and NAVSELECTM read a
         * key spelled differently, so a value sent under one spelling does not reach the other
         * classes' fields.
         */
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String nORMALFAREHEAD;
        /**
         * This key is ONE_WAY_OR_ROUND_TRIP, while NAVMANAGEROPTIONS, NAVSELECTE and NAVSELECTM
         * read ONE_ROUND_TRIP. Because the keys differ, Gson will not map one type onto another,
         * and copying between them has to be done field by field in code.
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
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        /**
         * Typed as String, so this field accepts a JSON string, number or boolean. If a nested
         * object or array arrives under this key, Gson throws JsonSyntaxException, and the whole
         * parse fails, not only this field.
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
         * A count held as text, so a value such as "1" must go through Integer.parseInt before any
         * numeric comparison. Comparing the strings directly orders "10" before "2".
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        /**
         * The key is read exactly as PRIARITY_FLIGHT, and the accessor names getPRIARITYFLIGHT and
         * setPRIARITYFLIGHT follow the same spelling. Searching the code for another spelling will
         * not find them.
         */
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;

        /**
         * The accessors in this class are plain pass-throughs that Gson never calls, since it
         * reads and writes the fields themselves. Logic added to a getter or setter here would
         * therefore not run during parsing or serialization.
         */
        public String getAIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setAIRLINELOGO(String aIRLINELOGO) {
            this.aIRLINELOGO = aIRLINELOGO;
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

        public String getPRIARITYFLIGHT() {
            return pRIARITYFLIGHT;
        }

        public void setPRIARITYFLIGHT(String pRIARITYFLIGHT) {
            this.pRIARITYFLIGHT = pRIARITYFLIGHT;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public String getAIRFARE2() {
            return aIRFARE2;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public String getBAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public String getCORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public String getCORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public String getDEPARTHEAD() {
            return dEPARTHEAD;
        }

        public String getDEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public String getDEPTDATE() {
            return dEPTDATE;
        }

        public String getDEPTIME() {
            return dEPTIME;
        }

        public String getDESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public String getDISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public String getDURATION() {
            return dURATION;
        }

        public String getDURATIONHEAD() {
            return dURATIONHEAD;
        }

        public String getFAREBASIS() {
            return fAREBASIS;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public String getFARETYPECHECK() {
            return fARETYPECHECK;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public String getFLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public String getFLIGHTNAME() {
            return fLIGHTNAME;
        }

        public String getFLIGHTNUMBER() {
            return fLIGHTNUMBER;
        }

        public String getFLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public String getISPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public String getISSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public String getNORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public String getONEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public String getOPTIONHEAD() {
            return oPTIONHEAD;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public String getORIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public String getPERNR() {
            return pERNR;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public String getVIACITYNAME() {
            return vIACITYNAME;
        }

        public void setVIACITYNAME(String vIACITYNAME) {
            this.vIACITYNAME = vIACITYNAME;
        }

        public String getVIACITYCODE() {
            return vIACITYCODE;
        }

        public void setVIACITYCODE(String vIACITYCODE) {
            this.vIACITYCODE = vIACITYCODE;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public String getVIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setVIAAIRPORTNAME(String vIAAIRPORTNAME) {
            this.vIAAIRPORTNAME = vIAAIRPORTNAME;
        }

        public String getSEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public String getSEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public String getSTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public void setAIRFARE2(String aIRFARE2) {
            this.aIRFARE2 = aIRFARE2;
        }

        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public void setBAGGAGEREQUEST(String bAGGAGEREQUEST) {
            this.bAGGAGEREQUEST = bAGGAGEREQUEST;
        }

        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public void setCORPFAREHEAD(String cORPFAREHEAD) {
            this.cORPFAREHEAD = cORPFAREHEAD;
        }

        public void setCORPREFUNDNONREFUND(String cORPREFUNDNONREFUND) {
            this.cORPREFUNDNONREFUND = cORPREFUNDNONREFUND;
        }

        public void setDEPARTHEAD(String dEPARTHEAD) {
            this.dEPARTHEAD = dEPARTHEAD;
        }

        public void setDEPARTURETERMINAL(String dEPARTURETERMINAL) {
            this.dEPARTURETERMINAL = dEPARTURETERMINAL;
        }

        public void setDEPTDATE(String dEPTDATE) {
            this.dEPTDATE = dEPTDATE;
        }

        public void setDEPTIME(String dEPTIME) {
            this.dEPTIME = dEPTIME;
        }

        public void setDESTAIRPORTNAME(String dESTAIRPORTNAME) {
            this.dESTAIRPORTNAME = dESTAIRPORTNAME;
        }

        public void setDESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public void setDISPLAYGROUP(String dISPLAYGROUP) {
            this.dISPLAYGROUP = dISPLAYGROUP;
        }

        public void setDURATION(String dURATION) {
            this.dURATION = dURATION;
        }

        public void setDURATIONHEAD(String dURATIONHEAD) {
            this.dURATIONHEAD = dURATIONHEAD;
        }

        public void setFAREBASIS(String fAREBASIS) {
            this.fAREBASIS = fAREBASIS;
        }

        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        public void setFARETYPECHECK(String fARETYPECHECK) {
            this.fARETYPECHECK = fARETYPECHECK;
        }

        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        public void setFLIGHTKEY2(String fLIGHTKEY2) {
            this.fLIGHTKEY2 = fLIGHTKEY2;
        }

        public void setFLIGHTNAME(String fLIGHTNAME) {
            this.fLIGHTNAME = fLIGHTNAME;
        }

        public void setFLIGHTNUMBER(String fLIGHTNUMBER) {
            this.fLIGHTNUMBER = fLIGHTNUMBER;
        }

        public void setFLIGHTTYPE(String fLIGHTTYPE) {
            this.fLIGHTTYPE = fLIGHTTYPE;
        }

        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        public void setISPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        public void setISSUPPORTFRIQUENTFLIER(String iSSUPPORTFRIQUENTFLIER) {
            this.iSSUPPORTFRIQUENTFLIER = iSSUPPORTFRIQUENTFLIER;
        }

        public void setITENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public void setNORMALFAREHEAD(String nORMALFAREHEAD) {
            this.nORMALFAREHEAD = nORMALFAREHEAD;
        }

        public void setONEWAYORROUNDTRIP(String oNEWAYORROUNDTRIP) {
            this.oNEWAYORROUNDTRIP = oNEWAYORROUNDTRIP;
        }

        public void setOPTIONHEAD(String oPTIONHEAD) {
            this.oPTIONHEAD = oPTIONHEAD;
        }

        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public void setORIGINAIRPORTNAME(String oRIGINAIRPORTNAME) {
            this.oRIGINAIRPORTNAME = oRIGINAIRPORTNAME;
        }

        public void setORIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        public void setSEARCHFORMDATA(String sEARCHFORMDATA) {
            this.sEARCHFORMDATA = sEARCHFORMDATA;
        }

        public void setSEARCHSEGMENTID(String sEARCHSEGMENTID) {
            this.sEARCHSEGMENTID = sEARCHSEGMENTID;
        }

        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public void setSTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }
    }

    /**
     * Another non-static inner class, created in code with outer.new NAVCOSTASSIGNMENT(). It maps
     * one entry of the NAV_COST_ASSIGNMENT array into six string fields. Like the other element
     * classes, it has no constructor or validation, so its fields start null.
     */
    public class NAVCOSTASSIGNMENT {

        /**
         * AUFNR and KOSTL are kept as opaque strings. Gson copies them as received, so any padding
         * or leading zeros in the JSON survive and must match exactly when compared.
         */
        @SerializedName("AUFNR")
        @Expose
        public String aUFNR;
        @SerializedName("EMPNO")
        @Expose
        public String eMPNO;
        @SerializedName("KOSTL")
        @Expose
        public String kOSTL;
        /**
         * The share is text and nothing sums the rows. For two rows holding "60" and "40", a
         * caller would parse each with Double.parseDouble and add them to get 100.0. A row holding
         * an empty string would make that parse throw NumberFormatException.
         */
        @SerializedName("PERCENT")
        @Expose
        public String pERCENT;
        @SerializedName("POSNR")
        @Expose
        public String pOSNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;

        public String getAUFNR() {
            return aUFNR;
        }

        public String getEMPNO() {
            return eMPNO;
        }

        public String getKOSTL() {
            return kOSTL;
        }

        public String getPERCENT() {
            return pERCENT;
        }

        public String getPOSNR() {
            return pOSNR;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setAUFNR(String aUFNR) {
            this.aUFNR = aUFNR;
        }

        public void setEMPNO(String eMPNO) {
            this.eMPNO = eMPNO;
        }

        public void setKOSTL(String kOSTL) {
            this.kOSTL = kOSTL;
        }

        public void setPERCENT(String pERCENT) {
            this.pERCENT = pERCENT;
        }

        public void setPOSNR(String pOSNR) {
            this.pOSNR = pOSNR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

    }

    /**
     * Maps one entry of NAV_MANAGER_OPTIONS and, like its siblings, is a non-static inner class,
     * so building rows by hand needs an enclosing instance, as in outer.new NAVMANAGEROPTIONS().
     * Its keys overlap with NAVSELECTE and NAVSELECTM, sharing names such as OPTION_ID, FLIGHT_KEY
     * and APPR_FLAG. It adds keys those classes lack, including CORP_FLIGHT_KEY, SENT_FARE,
     * SELECTED, RADIO_OPTION and ADDITIONAL_DETAILS.
     */
    public class NAVMANAGEROPTIONS {

        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * The flag is plain text and no method here interprets it. Because it is null when the key
         * is absent, a check written as "Y".equals(getAPPRFLAG()) returns false there, where
         * getAPPRFLAG().equals("Y") would throw NullPointerException.
         */
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oNEROUNDTRIP;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sOURCECITYCODE;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String dESTNCITYCODE;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DEPART_DATE")
        @Expose
        public String dEPARTDATE;
        @SerializedName("DEPART_TIME")
        @Expose
        public String dEPARTTIME;
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        /**
         * AIR_FARE, AIR_FARE_CORP and SENT_FARE are stored side by side as independent strings.
         * Nothing here chooses between them, so calling code decides, and it must parse before
         * comparing: as text, "999" compares greater than "1500".
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("CURRENCY_KEY")
        @Expose
        public String cURRENCYKEY;
        @SerializedName("FLT_NAME")
        @Expose
        public String fLTNAME;
        @SerializedName("FLT_NO")
        @Expose
        public String fLTNO;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("ITENARY_NO")
        @Expose
        public String iTENARYNO;
        @SerializedName("CORP_RETAIL")
        @Expose
        public String cORPRETAIL;
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String aIRFARECORP;
        @SerializedName("RADIO_OPTION")
        @Expose
        public String rADIOOPTION;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("CORP_FLIGHT_KEY")
        @Expose
        public String cORPFLIGHTKEY;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String vIAFLTRETURN;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String rETURNFLTNO;
        @SerializedName("SENT_FARE")
        @Expose
        public String sENTFARE;
        /**
         * Holds whatever text the JSON sends. Nothing here limits how many rows in the list carry
         * a given value.
         */
        @SerializedName("SELECTED")
        @Expose
        public String sELECTED;
        /**
         * OPTION_ID and OPTION_F are separate keys. OPTION_F's accessors come first in the method
         * list while OPTION_ID's come later, but placement has no effect on Gson, which looks only
         * at fields.
         */
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("ADDITIONAL_DETAILS")
        @Expose
        public String aDDITIONALDETAILS;
        @SerializedName("OPTION_F")
        @Expose
        public String oPTIONF;

        public String getOPTIONF() {
            return oPTIONF;
        }

        public void setOPTIONF(String oPTIONF) {
            this.oPTIONF = oPTIONF;
        }

        public String getADDITIONALDETAILS() {
            return aDDITIONALDETAILS;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getAIRFARECORP() {
            return aIRFARECORP;
        }

        public String getSENTFARE() {
            return sENTFARE;
        }

        public String getSELECTED() {
            return sELECTED;
        }

        public String getRETURNFLTNO() {
            return rETURNFLTNO;
        }

        public String getSTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public String getRADIOOPTION() {
            return rADIOOPTION;
        }

        public void setRADIOOPTION(String rADIOOPTION) {
            this.rADIOOPTION = rADIOOPTION;
        }

        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        public String getPERNR() {
            return pERNR;
        }

        public String getREINR() {
            return rEINR;
        }

        public String getONEROUNDTRIP() {
            return oNEROUNDTRIP;
        }

        public String getSOURCECITYCODE() {
            return sOURCECITYCODE;
        }

        public String getDESTNCITYCODE() {
            return dESTNCITYCODE;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public String getDEPARTDATE() {
            return dEPARTDATE;
        }

        public String getDEPARTTIME() {
            return dEPARTTIME;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public String getRETURNDATE() {
            return rETURNDATE;
        }

        public String getRETURNTIME() {
            return rETURNTIME;
        }

        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public String getCURRENCYKEY() {
            return cURRENCYKEY;
        }

        public String getFLTNAME() {
            return fLTNAME;
        }

        public String getFLTNO() {
            return fLTNO;
        }

        public String getFLIGHTCODE() {
            return fLIGHTCODE;
        }

        public String getITENARYNO() {
            return iTENARYNO;
        }

        public String getCORPRETAIL() {
            return cORPRETAIL;
        }

        public String getISFREEMEAL() {
            return iSFREEMEAL;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public String getFLIGHTKEY() {
            return fLIGHTKEY;
        }

        public String getCORPFLIGHTKEY() {
            return cORPFLIGHTKEY;
        }

        public String getVIAFLTRETURN() {
            return vIAFLTRETURN;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        /**
         * Changing a field through a setter only changes this in-memory object. The new value
         * leaves the process only if the enclosing object is serialized again afterwards, because
         * Gson writes whatever the fields hold at that moment.
         */
        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        public void setRETURNFLTNO(String rETURNFLTNO) {
            this.rETURNFLTNO = rETURNFLTNO;
        }

        public void setAIRFARECORP(String aIRFARECORP) {
            this.aIRFARECORP = aIRFARECORP;
        }

        public void setSENTFARE(String sENTFARE) {
            this.sENTFARE = sENTFARE;
        }

        public void setSELECTED(String sELECTED) {
            this.sELECTED = sELECTED;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public void setONEROUNDTRIP(String oNEROUNDTRIP) {
            this.oNEROUNDTRIP = oNEROUNDTRIP;
        }

        public void setSOURCECITYCODE(String sOURCECITYCODE) {
            this.sOURCECITYCODE = sOURCECITYCODE;
        }

        public void setDESTNCITYCODE(String dESTNCITYCODE) {
            this.dESTNCITYCODE = dESTNCITYCODE;
        }

        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public void setDEPARTDATE(String dEPARTDATE) {
            this.dEPARTDATE = dEPARTDATE;
        }

        public void setDEPARTTIME(String dEPARTTIME) {
            this.dEPARTTIME = dEPARTTIME;
        }

        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public void setCURRENCYKEY(String cURRENCYKEY) {
            this.cURRENCYKEY = cURRENCYKEY;
        }

        public void setFLTNAME(String fLTNAME) {
            this.fLTNAME = fLTNAME;
        }

        public void setFLTNO(String fLTNO) {
            this.fLTNO = fLTNO;
        }

        public void setFLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        public void setITENARYNO(String iTENARYNO) {
            this.iTENARYNO = iTENARYNO;
        }

        public void setCORPRETAIL(String cORPRETAIL) {
            this.cORPRETAIL = cORPRETAIL;
        }

        public void setISFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public void setFLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        public void setCORPFLIGHTKEY(String cORPFLIGHTKEY) {
            this.cORPFLIGHTKEY = cORPFLIGHTKEY;
        }

        public void setVIAFLTRETURN(String vIAFLTRETURN) {
            this.vIAFLTRETURN = vIAFLTRETURN;
        }

        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        public void setSTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }

        public void setADDITIONALDETAILS(String aDDITIONALDETAILS) {
            this.aDDITIONALDETAILS = aDDITIONALDETAILS;
        }
    }

    /**
     * Maps one entry of NAV_MTREQITN, covering start and end date, time and location, return legs
     * and several flags, all as strings. It is a non-static inner class like the others and
     * declares no constructor, so its fields start null. The row also carries PERNR, REINR and
     * SEQNR, which callers can compare with the same keys in other lists to relate rows.
     */
    public class NAVMTREQITN {

        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * Sequence values are text, so sorting rows with String.compareTo places "10" before "9".
         * Numeric ordering needs Integer.parseInt on each value, which throws
         * NumberFormatException for empty or non-numeric text.
         */
        @SerializedName("SEQNR")
        @Expose
        public String sEQNR;
        @SerializedName("DATE_BEG")
        @Expose
        public String dATEBEG;
        @SerializedName("TIME_BEG")
        @Expose
        public String tIMEBEG;
        @SerializedName("LOCATION_END")
        @Expose
        public String lOCATIONEND;
        /**
         * The key is LOCATIN_BEG exactly as written, and the Java names lOCATINBEG, getLOCATINBEG
         * and setLOCATINBEG follow it. A JSON value sent under any other spelling is not read, and
         * this field remains null.
         */
        @SerializedName("LOCATIN_BEG")
        @Expose
        public String lOCATINBEG;
        @SerializedName("DATE_END")
        @Expose
        public String dATEEND;
        @SerializedName("TIME_END")
        @Expose
        public String tIMEEND;
        @SerializedName("TRMODE")
        @Expose
        public String tRMODE;
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
        @SerializedName("TRIP_RET_ONE_WAY")
        @Expose
        public String tRIPRETONEWAY;
        /**
         * Despite the name, the value is a string and is not tied to the row's position in the
         * list. Gson assigns it as received, so it can differ from the position that indexOf
         * reports for the row.
         */
        @SerializedName("INDEX")
        @Expose
        public String iNDEX;
        @SerializedName("JRNY_TYPE")
        @Expose
        public String jRNYTYPE;
        @SerializedName("LOC_BEG_CODE")
        @Expose
        public String lOCBEGCODE;
        @SerializedName("LOC_END_CODE")
        @Expose
        public String lOCENDCODE;
        @SerializedName("SBT_FLAG")
        @Expose
        public String sBTFLAG;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("LOWESTFLIGHT")
        @Expose
        public String lOWESTFLIGHT;
        @SerializedName("FLIGHTNO")
        @Expose
        public String fLIGHTNO;
        /**
         * SYSTEM_DATE and SYSTEM_TIME are separate strings. Combining them into one point in time
         * needs a parser with a pattern matching the format the JSON actually uses, which this
         * class does not define.
         */
        @SerializedName("SYSTEM_DATE")
        @Expose
        public String sYSTEMDATE;
        @SerializedName("SYSTEM_TIME")
        @Expose
        public String sYSTEMTIME;
        @SerializedName("ITENERARY")
        @Expose
        public String iTENERARY;
        /**
         * getCLASS differs from Object.getClass only in letter case. Java method names are
         * case-sensitive, so it is a separate method and does not override or hide getClass.
         */
        @SerializedName("CLASS")
        @Expose
        public String cLASS;
        @SerializedName("METHOD")
        @Expose
        public String mETHOD;
        /**
         * Stored as text, not boolean. A JSON true arrives as "true" through Gson's String
         * adapter, and a JSON string is kept verbatim, so checks on this flag should compare
         * strings.
         */
        @SerializedName("HIDE_SHOW_FLAG")
        @Expose
        public String hIDESHOWFLAG;


        public String getLOWESTFLIGHT() {
            return lOWESTFLIGHT;
        }

        public void setLOWESTFLIGHT(String lOWESTFLIGHT) {
            this.lOWESTFLIGHT = lOWESTFLIGHT;
        }

        public String getSYSTEMDATE() {
            return sYSTEMDATE;
        }

        public void setSYSTEMDATE(String sYSTEMDATE) {
            this.sYSTEMDATE = sYSTEMDATE;
        }

        public String getSYSTEMTIME() {
            return sYSTEMTIME;
        }

        public void setSYSTEMTIME(String sYSTEMTIME) {
            this.sYSTEMTIME = sYSTEMTIME;
        }

        public String getPERNR() {
            return pERNR;
        }

        public String getREINR() {
            return rEINR;
        }

        public String getSEQNR() {
            return sEQNR;
        }

        public String getDATEBEG() {
            return dATEBEG;
        }

        public String getTIMEBEG() {
            return tIMEBEG;
        }

        public String getLOCATIONEND() {
            return lOCATIONEND;
        }

        public String getLOCATINBEG() {
            return lOCATINBEG;
        }

        public String getDATEEND() {
            return dATEEND;
        }

        public String getTIMEEND() {
            return tIMEEND;
        }

        public String getTRMODE() {
            return tRMODE;
        }

        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        public String getTRIPRETONEWAY() {
            return tRIPRETONEWAY;
        }

        public String getINDEX() {
            return iNDEX;
        }

        public String getJRNYTYPE() {
            return jRNYTYPE;
        }

        public String getLOCBEGCODE() {
            return lOCBEGCODE;
        }

        public String getLOCENDCODE() {
            return lOCENDCODE;
        }

        public String getSBTFLAG() {
            return sBTFLAG;
        }

        public String getRETURNTIME() {
            return rETURNTIME;
        }

        public String getRETURNDATE() {
            return rETURNDATE;
        }

        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        public String getFLIGHTNO() {
            return fLIGHTNO;
        }

        public String getITENERARY() {
            return iTENERARY;
        }

        public String getCLASS() {
            return cLASS;
        }

        public String getMETHOD() {
            return mETHOD;
        }

        public String getHIDESHOWFLAG() {
            return hIDESHOWFLAG;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public void setSEQNR(String sEQNR) {
            this.sEQNR = sEQNR;
        }

        public void setDATEBEG(String dATEBEG) {
            this.dATEBEG = dATEBEG;
        }

        public void setTIMEBEG(String tIMEBEG) {
            this.tIMEBEG = tIMEBEG;
        }

        public void setLOCATIONEND(String lOCATIONEND) {
            this.lOCATIONEND = lOCATIONEND;
        }

        public void setLOCATINBEG(String lOCATINBEG) {
            this.lOCATINBEG = lOCATINBEG;
        }

        public void setDATEEND(String dATEEND) {
            this.dATEEND = dATEEND;
        }

        public void setTIMEEND(String tIMEEND) {
            this.tIMEEND = tIMEEND;
        }

        public void setTRMODE(String tRMODE) {
            this.tRMODE = tRMODE;
        }

        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        public void setTRIPRETONEWAY(String tRIPRETONEWAY) {
            this.tRIPRETONEWAY = tRIPRETONEWAY;
        }

        public void setINDEX(String iNDEX) {
            this.iNDEX = iNDEX;
        }

        public void setJRNYTYPE(String jRNYTYPE) {
            this.jRNYTYPE = jRNYTYPE;
        }

        public void setLOCBEGCODE(String lOCBEGCODE) {
            this.lOCBEGCODE = lOCBEGCODE;
        }

        public void setLOCENDCODE(String lOCENDCODE) {
            this.lOCENDCODE = lOCENDCODE;
        }

        public void setSBTFLAG(String sBTFLAG) {
            this.sBTFLAG = sBTFLAG;
        }

        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        public void setFLIGHTNO(String fLIGHTNO) {
            this.fLIGHTNO = fLIGHTNO;
        }

        public void setITENERARY(String iTENERARY) {
            this.iTENERARY = iTENERARY;
        }

        public void setCLASS(String cLASS) {
            this.cLASS = cLASS;
        }

        public void setMETHOD(String mETHOD) {
            this.mETHOD = mETHOD;
        }

        public void setHIDESHOWFLAG(String hIDESHOWFLAG) {
            this.hIDESHOWFLAG = hIDESHOWFLAG;
        }
    }


    /**
     * Maps one entry of NAV_SELECT_E using the same JSON keys as NAVSELECTM, declared in a
     * different order. Gson ignores field order, so the same JSON entry fills either class
     * identically. Being a distinct non-static inner class, it is built in code with outer.new
     * NAVSELECTE(), and an instance of it is not assignable to NAVSELECTM.
     */
    public class NAVSELECTE {
        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String aIRFARECORP;
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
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
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String dESTNCITYCODE;
        /**
         * The duration is text, so parse it with Integer.parseInt before arithmetic. For example,
         * "135" gives 135, while an empty string or a decimal such as "135.0" makes parseInt throw
         * NumberFormatException.
         */
        @SerializedName("DURATION_MINS")
        @Expose
        public String dURATIONMINS;
        @SerializedName("FARETYPE")
        @Expose
        public String fARETYPE;
        /**
         * This class reads the key FLAG_SBT, while NAVMTREQITN reads SBT_FLAG. Gson matches each
         * key exactly, so the two fields are filled from different JSON names.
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
        @SerializedName("ITENARY_NO")
        @Expose
        public String iTENARYNO;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("OPTION_F")
        @Expose
        public String oPTIONF;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String vIAFLTRETURN;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String rETURNFLTNO;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("SEQNR")
        @Expose
        public String sEQNR;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sOURCECITYCODE;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oNEROUNDTRIP;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        /**
         * ERDAT and ERTIME arrive as two separate strings and stay that way. Nothing here parses
         * or merges them, so their format is whatever the JSON carries.
         */
        @SerializedName("ERDAT")
        @Expose
        public String eRDAT;
        @SerializedName("ERTIME")
        @Expose
        public String eRTIME;
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String iSSUPPORTFREQUENTFLIER;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public String getISSUPPORTFREQUENTFLIER() {
            return iSSUPPORTFREQUENTFLIER;
        }

        public void setISSUPPORTFREQUENTFLIER(String iSSUPPORTFREQUENTFLIER) {
            this.iSSUPPORTFREQUENTFLIER = iSSUPPORTFREQUENTFLIER;
        }

        public String getERDAT() {
            return eRDAT;
        }

        public void setERDAT(String eRDAT) {
            this.eRDAT = eRDAT;
        }

        public String getERTIME() {
            return eRTIME;
        }

        public void setERTIME(String eRTIME) {
            this.eRTIME = eRTIME;
        }

        public String getONEROUNDTRIP() {
            return oNEROUNDTRIP;
        }

        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public String getAIRFARECORP() {
            return aIRFARECORP;
        }

        public void setAIRFARECORP(String aIRFARECORP) {
            this.aIRFARECORP = aIRFARECORP;
        }

        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        public String getCORPRETAIL() {
            return cORPRETAIL;
        }

        public void setCORPRETAIL(String cORPRETAIL) {
            this.cORPRETAIL = cORPRETAIL;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public String getCURRENCYKEY() {
            return cURRENCYKEY;
        }

        public void setCURRENCYKEY(String cURRENCYKEY) {
            this.cURRENCYKEY = cURRENCYKEY;
        }

        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public String getDEPARTDATE() {
            return dEPARTDATE;
        }

        public void setDEPARTDATE(String dEPARTDATE) {
            this.dEPARTDATE = dEPARTDATE;
        }

        public String getDEPARTTIME() {
            return dEPARTTIME;
        }

        public void setDEPARTTIME(String dEPARTTIME) {
            this.dEPARTTIME = dEPARTTIME;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public String getDESTNCITYCODE() {
            return dESTNCITYCODE;
        }

        public void setDESTNCITYCODE(String dESTNCITYCODE) {
            this.dESTNCITYCODE = dESTNCITYCODE;
        }

        public String getDURATIONMINS() {
            return dURATIONMINS;
        }

        public void setDURATIONMINS(String dURATIONMINS) {
            this.dURATIONMINS = dURATIONMINS;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        /**
         * Accessor order in this class is irregular, with this setter placed far from its getter.
         * Neither Java nor Gson depends on member order, so members can be reordered without
         * changing behavior.
         */
        public void setONEROUNDTRIP(String oNEROUNDTRIP) {
            this.oNEROUNDTRIP = oNEROUNDTRIP;
        }

        public String getFLAGSBT() {
            return fLAGSBT;
        }

        public void setFLAGSBT(String fLAGSBT) {
            this.fLAGSBT = fLAGSBT;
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

        public String getFLTNAME() {
            return fLTNAME;
        }

        public void setFLTNAME(String fLTNAME) {
            this.fLTNAME = fLTNAME;
        }

        public String getFLTNO() {
            return fLTNO;
        }

        public void setFLTNO(String fLTNO) {
            this.fLTNO = fLTNO;
        }

        public String getITENARYNO() {
            return iTENARYNO;
        }

        public void setITENARYNO(String iTENARYNO) {
            this.iTENARYNO = iTENARYNO;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getOPTIONF() {
            return oPTIONF;
        }

        public void setOPTIONF(String oPTIONF) {
            this.oPTIONF = oPTIONF;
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

        public String getVIAFLTRETURN() {
            return vIAFLTRETURN;
        }

        public void setVIAFLTRETURN(String vIAFLTRETURN) {
            this.vIAFLTRETURN = vIAFLTRETURN;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        public String getRETURNDATE() {
            return rETURNDATE;
        }

        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        public String getRETURNTIME() {
            return rETURNTIME;
        }

        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        public String getRETURNFLTNO() {
            return rETURNFLTNO;
        }

        public void setRETURNFLTNO(String rETURNFLTNO) {
            this.rETURNFLTNO = rETURNFLTNO;
        }

        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        public String getSEQNR() {
            return sEQNR;
        }

        public void setSEQNR(String sEQNR) {
            this.sEQNR = sEQNR;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public String getSOURCECITYCODE() {
            return sOURCECITYCODE;
        }

        public void setSOURCECITYCODE(String sOURCECITYCODE) {
            this.sOURCECITYCODE = sOURCECITYCODE;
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
    }

    /**
     * Maps one entry of NAV_SELECT_M with the same keys as NAVSELECTE. These element classes share
     * no supertype other than Object, so a helper that works on both needs either two overloads or
     * a common interface added to both.
     */
    public class NAVSELECTM {

        @SerializedName("AIR_FARE_CORP")
        @Expose
        public String aIRFARECORP;
        @SerializedName("AIR_FARE")
        @Expose
        public String aIRFARE;
        @SerializedName("APPR_FLAG")
        @Expose
        public String aPPRFLAG;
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
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bOOKINGCLASS;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("DESTN_CITY_CODE")
        @Expose
        public String dESTNCITYCODE;
        @SerializedName("DURATION_MINS")
        @Expose
        public String dURATIONMINS;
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
        @SerializedName("ITENARY_NO")
        @Expose
        public String iTENARYNO;
        @SerializedName("OPTION_ID")
        @Expose
        public String oPTIONID;
        @SerializedName("OPTION_F")
        @Expose
        public String oPTIONF;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("VIA_FLT_RETURN")
        @Expose
        public String vIAFLTRETURN;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("RETURN_DATE")
        @Expose
        public String rETURNDATE;
        @SerializedName("RETURN_TIME")
        @Expose
        public String rETURNTIME;
        @SerializedName("RETURN_FLT_NO")
        @Expose
        public String rETURNFLTNO;
        @SerializedName("RETURN_ARR_DATE")
        @Expose
        public String rETURNARRDATE;
        @SerializedName("RETURN_ARR_TIME")
        @Expose
        public String rETURNARRTIME;
        @SerializedName("SEQNR")
        @Expose
        public String sEQNR;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("SOURCE_CITY_CODE")
        @Expose
        public String sOURCECITYCODE;
        @SerializedName("ONE_ROUND_TRIP")
        @Expose
        public String oNEROUNDTRIP;
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        @SerializedName("ERDAT")
        @Expose
        public String eRDAT;
        @SerializedName("ERTIME")
        @Expose
        public String eRTIME;
        @SerializedName("ISSUPPORTFREQUENTFLIER")
        @Expose
        public String iSSUPPORTFREQUENTFLIER;

        public String getISSUPPORTFREQUENTFLIER() {
            return iSSUPPORTFREQUENTFLIER;
        }

        public void setISSUPPORTFREQUENTFLIER(String iSSUPPORTFREQUENTFLIER) {
            this.iSSUPPORTFREQUENTFLIER = iSSUPPORTFREQUENTFLIER;
        }

        public String getBOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setBOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public String getERDAT() {
            return eRDAT;
        }

        public void setERDAT(String eRDAT) {
            this.eRDAT = eRDAT;
        }

        public String getERTIME() {
            return eRTIME;
        }

        public void setERTIME(String eRTIME) {
            this.eRTIME = eRTIME;
        }

        public String getONEROUNDTRIP() {
            return oNEROUNDTRIP;
        }

        /**
         * Returns the fare text as received. For {"AIR_FARE": 4500}, Gson stores "4500", and for
         * {"AIR_FARE": 4500.50} it stores the literal "4500.50", because Gson's String adapter
         * keeps the number's original text rather than reformatting it.
         */
        public String getAIRFARE() {
            return aIRFARE;
        }

        public void setAIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public String getAIRFARECORP() {
            return aIRFARECORP;
        }

        public void setAIRFARECORP(String aIRFARECORP) {
            this.aIRFARECORP = aIRFARECORP;
        }

        public String getAPPRFLAG() {
            return aPPRFLAG;
        }

        public void setAPPRFLAG(String aPPRFLAG) {
            this.aPPRFLAG = aPPRFLAG;
        }

        public String getCORPRETAIL() {
            return cORPRETAIL;
        }

        public void setCORPRETAIL(String cORPRETAIL) {
            this.cORPRETAIL = cORPRETAIL;
        }

        public String getARRDATE() {
            return aRRDATE;
        }

        public String getCURRENCYKEY() {
            return cURRENCYKEY;
        }

        public void setCURRENCYKEY(String cURRENCYKEY) {
            this.cURRENCYKEY = cURRENCYKEY;
        }

        public void setARRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public String getDEPARTDATE() {
            return dEPARTDATE;
        }

        public void setDEPARTDATE(String dEPARTDATE) {
            this.dEPARTDATE = dEPARTDATE;
        }

        public String getDEPARTTIME() {
            return dEPARTTIME;
        }

        public void setDEPARTTIME(String dEPARTTIME) {
            this.dEPARTTIME = dEPARTTIME;
        }

        public String getARRTIME() {
            return aRRTIME;
        }

        public void setARRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public String getREFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public String getDESTNCITY() {
            return dESTNCITY;
        }

        public void setDESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public String getDESTNCITYCODE() {
            return dESTNCITYCODE;
        }

        public void setDESTNCITYCODE(String dESTNCITYCODE) {
            this.dESTNCITYCODE = dESTNCITYCODE;
        }

        public String getDURATIONMINS() {
            return dURATIONMINS;
        }

        public void setDURATIONMINS(String dURATIONMINS) {
            this.dURATIONMINS = dURATIONMINS;
        }

        public String getFARETYPE() {
            return fARETYPE;
        }

        public void setFARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        public void setONEROUNDTRIP(String oNEROUNDTRIP) {
            this.oNEROUNDTRIP = oNEROUNDTRIP;
        }

        public String getFLAGSBT() {
            return fLAGSBT;
        }

        public void setFLAGSBT(String fLAGSBT) {
            this.fLAGSBT = fLAGSBT;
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

        public String getFLTNAME() {
            return fLTNAME;
        }

        public void setFLTNAME(String fLTNAME) {
            this.fLTNAME = fLTNAME;
        }

        public String getFLTNO() {
            return fLTNO;
        }

        public void setFLTNO(String fLTNO) {
            this.fLTNO = fLTNO;
        }

        public String getITENARYNO() {
            return iTENARYNO;
        }

        public void setITENARYNO(String iTENARYNO) {
            this.iTENARYNO = iTENARYNO;
        }

        public String getOPTIONID() {
            return oPTIONID;
        }

        public void setOPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getOPTIONF() {
            return oPTIONF;
        }

        public void setOPTIONF(String oPTIONF) {
            this.oPTIONF = oPTIONF;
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

        public String getVIAFLTRETURN() {
            return vIAFLTRETURN;
        }

        public void setVIAFLTRETURN(String vIAFLTRETURN) {
            this.vIAFLTRETURN = vIAFLTRETURN;
        }

        public String getVIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setVIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }

        public String getRETURNDATE() {
            return rETURNDATE;
        }

        public void setRETURNDATE(String rETURNDATE) {
            this.rETURNDATE = rETURNDATE;
        }

        public String getRETURNTIME() {
            return rETURNTIME;
        }

        public void setRETURNTIME(String rETURNTIME) {
            this.rETURNTIME = rETURNTIME;
        }

        public String getRETURNFLTNO() {
            return rETURNFLTNO;
        }

        public void setRETURNFLTNO(String rETURNFLTNO) {
            this.rETURNFLTNO = rETURNFLTNO;
        }

        public String getRETURNARRDATE() {
            return rETURNARRDATE;
        }

        public void setRETURNARRDATE(String rETURNARRDATE) {
            this.rETURNARRDATE = rETURNARRDATE;
        }

        public String getRETURNARRTIME() {
            return rETURNARRTIME;
        }

        public void setRETURNARRTIME(String rETURNARRTIME) {
            this.rETURNARRTIME = rETURNARRTIME;
        }

        public String getSEQNR() {
            return sEQNR;
        }

        public void setSEQNR(String sEQNR) {
            this.sEQNR = sEQNR;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public String getSOURCECITYCODE() {
            return sOURCECITYCODE;
        }

        public void setSOURCECITYCODE(String sOURCECITYCODE) {
            this.sOURCECITYCODE = sOURCECITYCODE;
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
    }

    /**
     * Maps one entry of NAV_TRIP_DATA into eight string fields. As a non-static inner class, it is
     * created in code with outer.new NAVTRIPDATA(), and its fields start null until Gson or a
     * setter assigns them.
     */
    public class NAVTRIPDATA {

        @SerializedName("EMPNO")
        @Expose
        public String eMPNO;
        @SerializedName("EMPNAME")
        @Expose
        public String eMPNAME;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * START_DATE and END_DATE are independent strings and no method compares them, so an end
         * date before the start date is stored without complaint. Ordering checks must parse both
         * using the format the JSON carries.
         */
        @SerializedName("START_DATE")
        @Expose
        public String sTARTDATE;
        @SerializedName("END_DATE")
        @Expose
        public String eNDDATE;
        @SerializedName("DESTINATION")
        @Expose
        public String dESTINATION;
        @SerializedName("REASON")
        @Expose
        public String rEASON;
        /**
         * Read from the key MOREI exactly. Like the other fields, it is plain text with no
         * interpretation in this class.
         */
        @SerializedName("MOREI")
        @Expose
        public String mOREI;

        public String getMOREI() {
            return mOREI;
        }

        public void setMOREI(String mOREI) {
            this.mOREI = mOREI;
        }

        public String getEMPNO() {
            return eMPNO;
        }

        public String getEMPNAME() {
            return eMPNAME;
        }

        public String getREINR() {
            return rEINR;
        }

        public String getSTARTDATE() {
            return sTARTDATE;
        }

        public String getENDDATE() {
            return eNDDATE;
        }

        public String getDESTINATION() {
            return dESTINATION;
        }

        public String getREASON() {
            return rEASON;
        }

        public void setEMPNO(String eMPNO) {
            this.eMPNO = eMPNO;
        }

        public void setEMPNAME(String eMPNAME) {
            this.eMPNAME = eMPNAME;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public void setSTARTDATE(String sTARTDATE) {
            this.sTARTDATE = sTARTDATE;
        }

        public void setENDDATE(String eNDDATE) {
            this.eNDDATE = eNDDATE;
        }

        public void setDESTINATION(String dESTINATION) {
            this.dESTINATION = dESTINATION;
        }

        /**
         * Like every setter here, this overwrites the field and returns void, so calls cannot be
         * chained. Each field has to be set in its own statement.
         */
        public void setREASON(String rEASON) {
            this.rEASON = rEASON;
        }
    }
}
