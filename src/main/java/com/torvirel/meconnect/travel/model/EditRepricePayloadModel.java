/*
 * Describes a request body for Gson: a top level with ACTION, PERNR and TRIPID strings plus the
 * NAV_REPRICE and NAV_REP_FLT arrays, where each NAV_REP_FLT element is a NAVREPFLT row made only
 * of String fields. The JSON keys come from the @SerializedName values alone, so Java field names
 * may be renamed while those strings must stay exactly as they are. Callers fill the model through
 * the public fields or the matching getters and setters, which reach the same fields with no
 * checks or copies. Both types implement Serializable, so a filled model can also go through Java
 * serialization.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditRepricePayloadModel implements Serializable {

    /**
     * Sent as given with no check on its value; under Gson defaults a null here is left out of the
     * JSON instead of being written as null.
     */
    @SerializedName("ACTION")
    @Expose
    public String ACTION;
    /**
     * This top-level PERNR is separate from the pERNR of each NAVREPFLT row; nothing copies one
     * into the other, so a request that needs both must set both.
     */
    @SerializedName("PERNR")
    @Expose
    public String PERNR;
    /**
     * Kept as text, so a value such as 00123 keeps its leading zeros through serialization, which
     * a numeric field would lose.
     */
    @SerializedName("TRIPID")
    @Expose
    public String TRIPID;
    /**
     * Typed as List<Object>: Gson writes each element by its runtime type, and on reading builds
     * maps for JSON objects, lists for arrays and Doubles, Strings or Booleans for the rest, never
     * NAVREPFLT or other model classes. The empty initial list makes a fresh model send this key
     * as an empty array rather than omit it.
     */
    @SerializedName("NAV_REPRICE")
    @Expose
    public List<Object> nAVREPRICE = new ArrayList<Object>();
    /**
     * Because Gson builds this class through its no-argument constructor, the empty initial list
     * survives when the key is absent from incoming JSON, while an explicit null sets the field to
     * null. Since NAVREPFLT is a non-static inner class, code outside this class creates rows with
     * model.new NAVREPFLT().
     */
    @SerializedName("NAV_REP_FLT")
    @Expose
    public List<NAVREPFLT> nAVREPFLT = new ArrayList<NAVREPFLT>();

    public String getACTION() {
        return ACTION;
    }

    public void setACTION(String aCTION) {
        this.ACTION = aCTION;
    }

    /**
     * Returns the live list, not a copy, so rows added through it are part of the next
     * serialization of this model.
     */
    public List<NAVREPFLT> getNAVREPFLT() {
        return nAVREPFLT;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show here;
     * passing null makes getNAVREPFLT return null, and callers that then add to it fail with
     * NullPointerException.
     */
    public void setNAVREPFLT(List<NAVREPFLT> nAVREPFLT) {
        this.nAVREPFLT = nAVREPFLT;
    }

    /**
     * Like getNAVREPFLT, hands out the stored list itself; elements added here are written by
     * their runtime type.
     */
    public List<Object> getNAVREPRICE() {
        return nAVREPRICE;
    }

    /**
     * No copy and no null check; a null list drops NAV_REPRICE from Gson output under default
     * settings.
     */
    public void setNAVREPRICE(List<Object> nAVREPRICE) {
        this.nAVREPRICE = nAVREPRICE;
    }

    /**
     * The PERNR and TRIPID accessors do no trimming or validation, so empty or padded strings go
     * out exactly as stored.
     */
    public String getPERNR() {
        return PERNR;
    }

    public void setPERNR(String pERNR) {
        this.PERNR = pERNR;
    }

    public String getTRIPID() {
        return TRIPID;
    }

    public void setTRIPID(String tRIPID) {
        this.TRIPID = tRIPID;
    }

    /**
     * One NAV_REP_FLT row with 51 String fields, each tied to its own JSON key; no two share a
     * key, and Gson rejects a class where two fields map to the same name, so a new field needs a
     * key not used below. An instance made with model.new NAVREPFLT() keeps a hidden reference to
     * that model, and Java serialization of such a row writes the model too.
     */
    public class NAVREPFLT implements Serializable {

        /**
         * Dates and times arrive as separate strings, ARR_DATE with ARR_TIME here and DEPT_DATE
         * with DEP_TIME further down; no format is enforced, so any code joining or comparing them
         * must parse them itself.
         */
        @SerializedName("ARR_DATE")
        @Expose
        public String aRRDATE;
        @SerializedName("ARR_TIME")
        @Expose
        public String aRRTIME;
        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String aIRLINELOGO;
        @SerializedName("DEP_TIME")
        @Expose
        public String dEPTIME;
        @SerializedName("DEST_CODE")
        @Expose
        public String dESTCODE;
        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String dESTAIRPORTNAME;
        /**
         * DURATION is text with no unit attached in this class; comparing or summing durations
         * requires parsing first.
         */
        @SerializedName("DURATION")
        @Expose
        public String dURATION;
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String dISPLAYGROUP;
        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String fLIGHTNUMBER;
        @SerializedName("FLIGHT_NAME")
        @Expose
        public String fLIGHTNAME;
        /**
         * Keys match character for character, so ITENARY, PRIARITY_FLIGHT and
         * ISSUPPORTFRIQUENTFLIER must keep exactly this spelling; changing these strings changes
         * the JSON keys that are written and looked for, while only the Java field names are free
         * to change.
         */
        @SerializedName("ITENARY")
        @Expose
        public String iTENARY;
        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String oRIGINAIRPORTNAME;
        @SerializedName("ORIGIN_CODE")
        @Expose
        public String oRIGINCODE;
        @SerializedName("SEARCHFORMDATA")
        @Expose
        public String sEARCHFORMDATA;
        @SerializedName("SEARCHSEGMENTID")
        @Expose
        public String sEARCHSEGMENTID;
        /**
         * AIR_FARE and AIR_FARE2 are independent strings; nothing here parses or relates them, and
         * a JSON number read under either key is stored as its text, so a fare of 4500 arrives as
         * "4500".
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
        /**
         * FLIGHT_KEY and FLIGHT_KEY2 are set and read separately; updating one leaves the other as
         * it was.
         */
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String fLIGHTKEY;
        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String fLIGHTKEY2;
        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String fLIGHTTYPE;
        /**
         * Though named like flags, ISFREEMEAL and ISPRIVATEFARE are Strings, so a JSON true read
         * into one becomes the text "true" and must be compared as a string, not used as a
         * boolean.
         */
        @SerializedName("ISFREEMEAL")
        @Expose
        public String iSFREEMEAL;
        @SerializedName("ISPRIVATEFARE")
        @Expose
        public String iSPRIVATEFARE;
        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String iSSUPPORTFRIQUENTFLIER;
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
        /**
         * Row-level PERNR, read and written apart from the enclosing model's PERNR.
         */
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String pRIARITYFLIGHT;
        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String rEFUNDNONREFUND;
        /**
         * A count held as text; when the key is missing it stays null, so parse it only after a
         * null check.
         */
        @SerializedName("STOPOVERCOUNT")
        @Expose
        public String sTOPOVERCOUNT;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("FLIGHT_CODE")
        @Expose
        public String fLIGHTCODE;
        @SerializedName("DEPT_DATE")
        @Expose
        public String dEPTDATE;
        @SerializedName("DESTN_CITY")
        @Expose
        public String dESTNCITY;
        @SerializedName("VIA_FLIGHT")
        @Expose
        public String vIAFLIGHT;
        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String aRRIVALTERMINAL;
        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String vIAAIRPORTNAME;
        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String vIACITYNAME;
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String vIACITYCODE;
        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String aRRIVALHEAD;


        /**
         * The accessors from here on only read or assign the public fields, with no conversion,
         * trimming or null handling, so a field and its getter always agree.
         */
        public String getaIRFARE() {
            return aIRFARE;
        }

        public void setaIRFARE(String aIRFARE) {
            this.aIRFARE = aIRFARE;
        }

        public String getaIRFARE2() {
            return aIRFARE2;
        }

        public void setaIRFARE2(String aIRFARE2) {
            this.aIRFARE2 = aIRFARE2;
        }

        public String getaIRLINELOGO() {
            return aIRLINELOGO;
        }

        public void setaIRLINELOGO(String aIRLINELOGO) {
            this.aIRLINELOGO = aIRLINELOGO;
        }

        public String getaRRDATE() {
            return aRRDATE;
        }

        public void setaRRDATE(String aRRDATE) {
            this.aRRDATE = aRRDATE;
        }

        public String getaRRIVALHEAD() {
            return aRRIVALHEAD;
        }

        public void setaRRIVALHEAD(String aRRIVALHEAD) {
            this.aRRIVALHEAD = aRRIVALHEAD;
        }

        public String getaRRIVALTERMINAL() {
            return aRRIVALTERMINAL;
        }

        public void setaRRIVALTERMINAL(String aRRIVALTERMINAL) {
            this.aRRIVALTERMINAL = aRRIVALTERMINAL;
        }

        public String getaRRTIME() {
            return aRRTIME;
        }

        public void setaRRTIME(String aRRTIME) {
            this.aRRTIME = aRRTIME;
        }

        public String getbAGGAGEREQUEST() {
            return bAGGAGEREQUEST;
        }

        public void setbAGGAGEREQUEST(String bAGGAGEREQUEST) {
            this.bAGGAGEREQUEST = bAGGAGEREQUEST;
        }

        public String getbOOKINGCLASS() {
            return bOOKINGCLASS;
        }

        public void setbOOKINGCLASS(String bOOKINGCLASS) {
            this.bOOKINGCLASS = bOOKINGCLASS;
        }

        public String getcORPFAREHEAD() {
            return cORPFAREHEAD;
        }

        public void setcORPFAREHEAD(String cORPFAREHEAD) {
            this.cORPFAREHEAD = cORPFAREHEAD;
        }

        public String getcORPREFUNDNONREFUND() {
            return cORPREFUNDNONREFUND;
        }

        public void setcORPREFUNDNONREFUND(String cORPREFUNDNONREFUND) {
            this.cORPREFUNDNONREFUND = cORPREFUNDNONREFUND;
        }

        public String getdEPARTHEAD() {
            return dEPARTHEAD;
        }

        public void setdEPARTHEAD(String dEPARTHEAD) {
            this.dEPARTHEAD = dEPARTHEAD;
        }

        public String getdEPARTURETERMINAL() {
            return dEPARTURETERMINAL;
        }

        public void setdEPARTURETERMINAL(String dEPARTURETERMINAL) {
            this.dEPARTURETERMINAL = dEPARTURETERMINAL;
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

        public String getdESTAIRPORTNAME() {
            return dESTAIRPORTNAME;
        }

        public void setdESTAIRPORTNAME(String dESTAIRPORTNAME) {
            this.dESTAIRPORTNAME = dESTAIRPORTNAME;
        }

        public String getdESTCODE() {
            return dESTCODE;
        }

        public void setdESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        public String getdESTNCITY() {
            return dESTNCITY;
        }

        public void setdESTNCITY(String dESTNCITY) {
            this.dESTNCITY = dESTNCITY;
        }

        public String getdISPLAYGROUP() {
            return dISPLAYGROUP;
        }

        public void setdISPLAYGROUP(String dISPLAYGROUP) {
            this.dISPLAYGROUP = dISPLAYGROUP;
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

        public String getfAREBASIS() {
            return fAREBASIS;
        }

        public void setfAREBASIS(String fAREBASIS) {
            this.fAREBASIS = fAREBASIS;
        }

        public String getfARETYPE() {
            return fARETYPE;
        }

        public void setfARETYPE(String fARETYPE) {
            this.fARETYPE = fARETYPE;
        }

        public String getfARETYPECHECK() {
            return fARETYPECHECK;
        }

        public void setfARETYPECHECK(String fARETYPECHECK) {
            this.fARETYPECHECK = fARETYPECHECK;
        }

        public String getfLIGHTCODE() {
            return fLIGHTCODE;
        }

        public void setfLIGHTCODE(String fLIGHTCODE) {
            this.fLIGHTCODE = fLIGHTCODE;
        }

        public String getfLIGHTKEY() {
            return fLIGHTKEY;
        }

        public void setfLIGHTKEY(String fLIGHTKEY) {
            this.fLIGHTKEY = fLIGHTKEY;
        }

        public String getfLIGHTKEY2() {
            return fLIGHTKEY2;
        }

        public void setfLIGHTKEY2(String fLIGHTKEY2) {
            this.fLIGHTKEY2 = fLIGHTKEY2;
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

        public String getfLIGHTTYPE() {
            return fLIGHTTYPE;
        }

        public void setfLIGHTTYPE(String fLIGHTTYPE) {
            this.fLIGHTTYPE = fLIGHTTYPE;
        }

        public String getiSFREEMEAL() {
            return iSFREEMEAL;
        }

        public void setiSFREEMEAL(String iSFREEMEAL) {
            this.iSFREEMEAL = iSFREEMEAL;
        }

        public String getiSPRIVATEFARE() {
            return iSPRIVATEFARE;
        }

        public void setiSPRIVATEFARE(String iSPRIVATEFARE) {
            this.iSPRIVATEFARE = iSPRIVATEFARE;
        }

        public String getiSSUPPORTFRIQUENTFLIER() {
            return iSSUPPORTFRIQUENTFLIER;
        }

        public void setiSSUPPORTFRIQUENTFLIER(String iSSUPPORTFRIQUENTFLIER) {
            this.iSSUPPORTFRIQUENTFLIER = iSSUPPORTFRIQUENTFLIER;
        }

        public String getiTENARY() {
            return iTENARY;
        }

        public void setiTENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public String getnORMALFAREHEAD() {
            return nORMALFAREHEAD;
        }

        public void setnORMALFAREHEAD(String nORMALFAREHEAD) {
            this.nORMALFAREHEAD = nORMALFAREHEAD;
        }

        public String getoNEWAYORROUNDTRIP() {
            return oNEWAYORROUNDTRIP;
        }

        public void setoNEWAYORROUNDTRIP(String oNEWAYORROUNDTRIP) {
            this.oNEWAYORROUNDTRIP = oNEWAYORROUNDTRIP;
        }

        public String getoPTIONHEAD() {
            return oPTIONHEAD;
        }

        public void setoPTIONHEAD(String oPTIONHEAD) {
            this.oPTIONHEAD = oPTIONHEAD;
        }

        public String getoPTIONID() {
            return oPTIONID;
        }

        public void setoPTIONID(String oPTIONID) {
            this.oPTIONID = oPTIONID;
        }

        public String getoRIGINAIRPORTNAME() {
            return oRIGINAIRPORTNAME;
        }

        public void setoRIGINAIRPORTNAME(String oRIGINAIRPORTNAME) {
            this.oRIGINAIRPORTNAME = oRIGINAIRPORTNAME;
        }

        public String getoRIGINCODE() {
            return oRIGINCODE;
        }

        public void setoRIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }

        /**
         * Returns this row's own pERNR, never the enclosing model's PERNR.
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

        public String getrEFUNDNONREFUND() {
            return rEFUNDNONREFUND;
        }

        public void setrEFUNDNONREFUND(String rEFUNDNONREFUND) {
            this.rEFUNDNONREFUND = rEFUNDNONREFUND;
        }

        public String getsEARCHFORMDATA() {
            return sEARCHFORMDATA;
        }

        public void setsEARCHFORMDATA(String sEARCHFORMDATA) {
            this.sEARCHFORMDATA = sEARCHFORMDATA;
        }

        public String getsEARCHSEGMENTID() {
            return sEARCHSEGMENTID;
        }

        public void setsEARCHSEGMENTID(String sEARCHSEGMENTID) {
            this.sEARCHSEGMENTID = sEARCHSEGMENTID;
        }

        public String getsOURCECITY() {
            return sOURCECITY;
        }

        public void setsOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public String getsTOPOVERCOUNT() {
            return sTOPOVERCOUNT;
        }

        public void setsTOPOVERCOUNT(String sTOPOVERCOUNT) {
            this.sTOPOVERCOUNT = sTOPOVERCOUNT;
        }

        public String getvIAAIRPORTNAME() {
            return vIAAIRPORTNAME;
        }

        public void setvIAAIRPORTNAME(String vIAAIRPORTNAME) {
            this.vIAAIRPORTNAME = vIAAIRPORTNAME;
        }

        public String getvIACITYCODE() {
            return vIACITYCODE;
        }

        public void setvIACITYCODE(String vIACITYCODE) {
            this.vIACITYCODE = vIACITYCODE;
        }

        public String getvIACITYNAME() {
            return vIACITYNAME;
        }

        public void setvIACITYNAME(String vIACITYNAME) {
            this.vIACITYNAME = vIACITYNAME;
        }

        public String getvIAFLIGHT() {
            return vIAFLIGHT;
        }

        public void setvIAFLIGHT(String vIAFLIGHT) {
            this.vIAFLIGHT = vIAFLIGHT;
        }
    }
}
