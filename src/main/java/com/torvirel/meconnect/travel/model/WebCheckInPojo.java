/*
 * Holds flight details read from a flat JSON object with upper-case keys: airports by name and
 * code, dates, times and terminals for both ends, flight name and number, cart and PNR
 * identifiers, price and web check-in values. Gson maps each key through @SerializedName onto a
 * public field and reads the fields directly, so the paired getters and setters do not shape the
 * JSON. Every field is a String with no default, so a key missing from the payload leaves its
 * field null. No check in the class ties one field to another.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebCheckInPojo {

    /**
     * Airport names and the *_CODE fields are separate keys; nothing derives one from the other,
     * so setting one leaves the other as it was.
     */
    @SerializedName("ARRAIRPORT")
    @Expose
    public String aRRAIRPORT;
    /**
     * Dates and times arrive as separate strings with no format enforced here; combining
     * ARRIVALDATE with ARRIVALTIME, or DEPARTUREDATE with DEPARTURETIME, is left to the reader.
     */
    @SerializedName("ARRIVALDATE")
    @Expose
    public String aRRIVALDATE;
    @SerializedName("DEPTAIRPORT")
    @Expose
    public String dEPTAIRPORT;
    @SerializedName("DEPARTUREDATE")
    @Expose
    public String dEPARTUREDATE;
    @SerializedName("VIAFLIGHT")
    @Expose
    public String vIAFLIGHT;
    /**
     * The JSON key contains an underscore that the Java name drops; the annotation, not the field
     * name, decides the key, so renaming the field does not change parsing but editing the
     * annotation string changes which key is matched.
     */
    @SerializedName("DEPTAIRPORT_CODE")
    @Expose
    public String dEPTAIRPORTCODE;
    @SerializedName("ARRAIRPORT_CODE")
    @Expose
    public String aRRAIRPORTCODE;
    @SerializedName("FLIGHTNAME")
    @Expose
    public String fLIGHTNAME;
    @SerializedName("FLIGHTNO")
    @Expose
    public String fLIGHTNO;
    @SerializedName("CARTBOOKINGID")
    @Expose
    public String cARTBOOKINGID;
    @SerializedName("CORP_RETAIL")
    @Expose
    public String cORPRETAIL;
    @SerializedName("CARTID")
    @Expose
    public String cARTID;
    @SerializedName("DEPARTURETIME")
    @Expose
    public String dEPARTURETIME;
    @SerializedName("ARRIVALTIME")
    @Expose
    public String aRRIVALTIME;
    @SerializedName("ARRIVALTERMINAL")
    @Expose
    public String aRRIVALTERMINAL;
    @SerializedName("DEPARTURETERMINAL")
    @Expose
    public String dEPARTURETERMINAL;
    /**
     * PERNR and TRIPNO share key names with the values the trip-validation calls in APIInterface
     * send, though this class holds no link to those calls.
     */
    @SerializedName("PERNR")
    @Expose
    public String pERNR;
    @SerializedName("TRIPNO")
    @Expose
    public String tRIPNO;
    @SerializedName("REFUND_NONREFUND")
    @Expose
    public String rEFUNDNONREFUND;
    @SerializedName("AIRLINEPNR")
    @Expose
    public String aIRLINEPNR;
    /**
     * TOTALPRICE is text, not a number, so no rounding or locale parsing happens on read;
     * TOTALPRICEINWORDS is a separate key and is never computed from it.
     */
    @SerializedName("TOTALPRICE")
    @Expose
    public String tOTALPRICE;
    /**
     * WEBCHECK_URL and WEBCHECK_FLG are independent strings; nothing here checks that a URL is
     * present whatever the flag holds, so a caller opening the URL should test it for null.
     */
    @SerializedName("WEBCHECK_URL")
    @Expose
    public String wEBCHECKURL;
    @SerializedName("TOTALPRICEINWORDS")
    @Expose
    public String tOTALPRICEINWORDS;
    @SerializedName("WEBCHECK_FLG")
    @Expose
    public String wEBCHECKFLG;
    @SerializedName("AIRLINEMESSAGE")
    @Expose
    public String aIRLINEMESSAGE;

    /**
     * Accessors are plain field reads and writes with no checks or conversion; since the fields
     * are public as well, direct access and the accessors give the same value.
     */
    public String getAIRLINEMESSAGE() {
        return aIRLINEMESSAGE;
    }

    public String getAIRLINEPNR() {
        return aIRLINEPNR;
    }

    public String getARRAIRPORT() {
        return aRRAIRPORT;
    }

    public String getARRAIRPORTCODE() {
        return aRRAIRPORTCODE;
    }

    public String getARRIVALDATE() {
        return aRRIVALDATE;
    }

    public String getARRIVALTERMINAL() {
        return aRRIVALTERMINAL;
    }

    public String getARRIVALTIME() {
        return aRRIVALTIME;
    }

    public String getCARTBOOKINGID() {
        return cARTBOOKINGID;
    }

    public String getCARTID() {
        return cARTID;
    }

    public String getCORPRETAIL() {
        return cORPRETAIL;
    }

    public String getDEPARTUREDATE() {
        return dEPARTUREDATE;
    }

    public String getDEPARTURETERMINAL() {
        return dEPARTURETERMINAL;
    }

    public String getDEPARTURETIME() {
        return dEPARTURETIME;
    }

    public String getDEPTAIRPORT() {
        return dEPTAIRPORT;
    }

    public String getDEPTAIRPORTCODE() {
        return dEPTAIRPORTCODE;
    }

    public String getFLIGHTNAME() {
        return fLIGHTNAME;
    }

    public String getFLIGHTNO() {
        return fLIGHTNO;
    }

    public String getPERNR() {
        return pERNR;
    }

    public String getREFUNDNONREFUND() {
        return rEFUNDNONREFUND;
    }

    public String getTOTALPRICE() {
        return tOTALPRICE;
    }

    public String getTOTALPRICEINWORDS() {
        return tOTALPRICEINWORDS;
    }

    public String getTRIPNO() {
        return tRIPNO;
    }

    public String getVIAFLIGHT() {
        return vIAFLIGHT;
    }

    public String getWEBCHECKFLG() {
        return wEBCHECKFLG;
    }

    public String getWEBCHECKURL() {
        return wEBCHECKURL;
    }

    public void setAIRLINEMESSAGE(String aIRLINEMESSAGE) {
        this.aIRLINEMESSAGE = aIRLINEMESSAGE;
    }

    public void setAIRLINEPNR(String aIRLINEPNR) {
        this.aIRLINEPNR = aIRLINEPNR;
    }

    public void setARRAIRPORT(String aRRAIRPORT) {
        this.aRRAIRPORT = aRRAIRPORT;
    }

    public void setARRAIRPORTCODE(String aRRAIRPORTCODE) {
        this.aRRAIRPORTCODE = aRRAIRPORTCODE;
    }

    public void setARRIVALDATE(String aRRIVALDATE) {
        this.aRRIVALDATE = aRRIVALDATE;
    }

    public void setARRIVALTERMINAL(String aRRIVALTERMINAL) {
        this.aRRIVALTERMINAL = aRRIVALTERMINAL;
    }

    public void setARRIVALTIME(String aRRIVALTIME) {
        this.aRRIVALTIME = aRRIVALTIME;
    }

    public void setCARTBOOKINGID(String cARTBOOKINGID) {
        this.cARTBOOKINGID = cARTBOOKINGID;
    }

    public void setCARTID(String cARTID) {
        this.cARTID = cARTID;
    }

    public void setCORPRETAIL(String cORPRETAIL) {
        this.cORPRETAIL = cORPRETAIL;
    }

    public void setDEPARTUREDATE(String dEPARTUREDATE) {
        this.dEPARTUREDATE = dEPARTUREDATE;
    }

    public void setDEPARTURETERMINAL(String dEPARTURETERMINAL) {
        this.dEPARTURETERMINAL = dEPARTURETERMINAL;
    }

    public void setDEPARTURETIME(String dEPARTURETIME) {
        this.dEPARTURETIME = dEPARTURETIME;
    }

    public void setDEPTAIRPORT(String dEPTAIRPORT) {
        this.dEPTAIRPORT = dEPTAIRPORT;
    }

    public void setDEPTAIRPORTCODE(String dEPTAIRPORTCODE) {
        this.dEPTAIRPORTCODE = dEPTAIRPORTCODE;
    }

    public void setFLIGHTNAME(String fLIGHTNAME) {
        this.fLIGHTNAME = fLIGHTNAME;
    }

    public void setFLIGHTNO(String fLIGHTNO) {
        this.fLIGHTNO = fLIGHTNO;
    }

    public void setPERNR(String pERNR) {
        this.pERNR = pERNR;
    }

    public void setREFUNDNONREFUND(String rEFUNDNONREFUND) {
        this.rEFUNDNONREFUND = rEFUNDNONREFUND;
    }

    public void setTOTALPRICE(String tOTALPRICE) {
        this.tOTALPRICE = tOTALPRICE;
    }

    public void setTOTALPRICEINWORDS(String tOTALPRICEINWORDS) {
        this.tOTALPRICEINWORDS = tOTALPRICEINWORDS;
    }

    public void setTRIPNO(String tRIPNO) {
        this.tRIPNO = tRIPNO;
    }

    public void setVIAFLIGHT(String vIAFLIGHT) {
        this.vIAFLIGHT = vIAFLIGHT;
    }

    public void setWEBCHECKFLG(String wEBCHECKFLG) {
        this.wEBCHECKFLG = wEBCHECKFLG;
    }

    public void setWEBCHECKURL(String wEBCHECKURL) {
        this.wEBCHECKURL = wEBCHECKURL;
    }

}
