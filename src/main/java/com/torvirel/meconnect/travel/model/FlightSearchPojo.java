/*
 * Holds one flight search payload as a flat JSON object that Gson maps field by field. Each
 * @SerializedName gives the exact upper-case key on the wire, and the Java field names only echo
 * those keys. Scalar values stay raw strings, so dates, times, flags and codes are never parsed or
 * checked here. Nested arrays hang off the top level: NAV_TRAVELDET is typed as NAVTRAVELDET rows,
 * and the other arrays are untyped List<Object>. The fields are public and also have getters and
 * setters that add no copying or validation, so both routes read and change the same state.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlightSearchPojo {

    @Expose
    @SerializedName("ACTION")
    public String aCTION;
    @Expose
    @SerializedName("ADDADV")
    public String aDDADV;
    @Expose
    @SerializedName("DATE_BEG")
    public String dATEBEG;
    @Expose
    @SerializedName("DATE_END")
    public String dATEEND;
    @Expose
    @SerializedName("FLAG")
    public String fLAG;
    @Expose
    @SerializedName("LOCATION_END")
    public String lOCATIONEND;
    /**
     * LOC_START and LOCSTART are two different JSON keys with two different fields. Gson fills
     * each field only from its own key, so a payload that sends just one of them leaves the other
     * field null.
     */
    @Expose
    @SerializedName("LOC_START")
    public String lOCSTART;
    @Expose
    @SerializedName("LOCSTART")
    public String lOCSTARTS;
    @Expose
    @SerializedName("MOBILE")
    public String mOBILE;
    /**
     * The list fields start as empty ArrayLists. A freshly built object therefore serializes them
     * as [] instead of omitting them. When Gson builds the object through the no-argument
     * constructor, a key missing from the input leaves the empty list in place rather than null.
     */
    @Expose
    @SerializedName("NAV_APPROVERS")
    public List<Object> nAVAPPROVERS = new ArrayList<>();
    @Expose
    @SerializedName("NAV_GETSEARCH")
    public List<Object> nAVGETSEARCH = new ArrayList<>();
    @Expose
    @SerializedName("NAV_J12WAY")
    public List<Object> nAVJ12WAY = new ArrayList<>();

    @Expose
    @SerializedName("NAV_PREFERRED_FLIGHT")
    public List<Object> nAVPREFERREDFLIGHT = new ArrayList<>();
    /**
     * NAV_TRAVELDET is the one typed array; Gson binds each of its elements to a NAVTRAVELDET
     * through that class's annotated keys.
     */
    @Expose
    @SerializedName("NAV_TRAVELDET")
    public List<NAVTRAVELDET> nAVTRAVELDET = new ArrayList<>();


    /**
     * This field has no getter or setter, so it is reached only through the public field. Like the
     * other lists, it serializes as [] when left untouched.
     */
    @Expose
    @SerializedName("NAV_REPRICE")
    public List<Object> NAV_REPRICE=new ArrayList<>();


    /**
     * The O-prefixed location keys are separate from LOCATION_END and LOC_START, and each field is
     * filled only from its own key.
     */
    @Expose
    @SerializedName("OLOCATION_END")
    public String oLOCATIONEND;
    @Expose
    @SerializedName("OLOC_START")
    public String oLOCSTART;
    @Expose
    @SerializedName("OTHERREASON")
    public String oTHERREASON;
    @Expose
    @SerializedName("PAYMODE")
    public String pAYMODE;
    @Expose
    @SerializedName("PERNR")
    public String pERNR;
    @Expose
    @SerializedName("PERSA")
    public String pERSA;
    @Expose
    @SerializedName("PERSK")
    public String pERSK;
    @Expose
    @SerializedName("REASON")
    public String rEASON;
    @Expose
    @SerializedName("REINR")
    public String rEINR;
    @Expose
    @SerializedName("SEARCHMANDT")
    public String sEARCHMANDT;
    @Expose
    @SerializedName("SEARCHVISIBLE")
    public String sEARCHVISIBLE;
    @Expose
    @SerializedName("TIME_BEG")
    public String tIMEBEG;
    @Expose
    @SerializedName("TIME_END")
    public String tIMEEND;
    @Expose
    @SerializedName("TRAVADV")
    public String tRAVADV;

    /**
     * Gson reads and writes the fields directly by reflection and never calls these accessors.
     * Logic added to a getter or setter would therefore not run during serialization or
     * deserialization.
     */
    public String getACTION() {
        return aCTION;
    }

    public String getADDADV() {
        return aDDADV;
    }

    public String getDATEBEG() {
        return dATEBEG;
    }

    public String getDATEEND() {
        return dATEEND;
    }

    public String getFLAG() {
        return fLAG;
    }

    public String getLOCATIONEND() {
        return lOCATIONEND;
    }

    public String getLOCSTART() {
        return lOCSTART;
    }

    public String getLOCSTARTS() {
        return lOCSTARTS;
    }

    public String getMOBILE() {
        return mOBILE;
    }

    /**
     * List getters return the stored list itself, not a copy. Anything a caller adds to or removes
     * from the returned list changes what this object serializes next.
     */
    public List<Object> getNAVAPPROVERS() {
        return nAVAPPROVERS;
    }

    public List<Object> getNAVGETSEARCH() {
        return nAVGETSEARCH;
    }

    public List<Object> getNAVJ12WAY() {
        return nAVJ12WAY;
    }

    public List<Object> getNAVPREFERREDFLIGHT() {
        return nAVPREFERREDFLIGHT;
    }

    /**
     * Returns the live row list. On an object built with new and never deserialized, this list is
     * empty until rows are added.
     */
    public List<NAVTRAVELDET> getNAVTRAVELDET() {
        return nAVTRAVELDET;
    }

    public String getOLOCATIONEND() {
        return oLOCATIONEND;
    }

    public String getOLOCSTART() {
        return oLOCSTART;
    }

    public String getOTHERREASON() {
        return oTHERREASON;
    }

    public String getPAYMODE() {
        return pAYMODE;
    }

    public String getPERNR() {
        return pERNR;
    }

    public String getPERSA() {
        return pERSA;
    }

    public String getPERSK() {
        return pERSK;
    }

    public String getREASON() {
        return rEASON;
    }

    public String getREINR() {
        return rEINR;
    }

    public String getSEARCHMANDT() {
        return sEARCHMANDT;
    }

    public String getSEARCHVISIBLE() {
        return sEARCHVISIBLE;
    }

    public String getTIMEBEG() {
        return tIMEBEG;
    }

    public String getTIMEEND() {
        return tIMEEND;
    }

    public String getTRAVADV() {
        return tRAVADV;
    }

    public void setACTION(String aCTION) {
        this.aCTION = aCTION;
    }

    public void setADDADV(String aDDADV) {
        this.aDDADV = aDDADV;
    }

    public void setDATEBEG(String dATEBEG) {
        this.dATEBEG = dATEBEG;
    }

    public void setDATEEND(String dATEEND) {
        this.dATEEND = dATEEND;
    }

    public void setFLAG(String fLAG) {
        this.fLAG = fLAG;
    }

    public void setLOCATIONEND(String lOCATIONEND) {
        this.lOCATIONEND = lOCATIONEND;
    }

    public void setLOCSTART(String lOCSTART) {
        this.lOCSTART = lOCSTART;
    }

    public void setLOCSTARTS(String lOCSTARTS) {
        this.lOCSTARTS = lOCSTARTS;
    }

    public void setMOBILE(String mOBILE) {
        this.mOBILE = mOBILE;
    }

    /**
     * List setters store the given reference as-is. Passing null replaces the empty default, so
     * the getter then returns null, and Gson's default settings omit the key when writing.
     */
    public void setNAVAPPROVERS(List<Object> nAVAPPROVERS) {
        this.nAVAPPROVERS = nAVAPPROVERS;
    }

    public void setNAVGETSEARCH(List<Object> nAVGETSEARCH) {
        this.nAVGETSEARCH = nAVGETSEARCH;
    }

    public void setNAVJ12WAY(List<Object> nAVJ12WAY) {
        this.nAVJ12WAY = nAVJ12WAY;
    }

    public void setNAVPREFERREDFLIGHT(List<Object> nAVPREFERREDFLIGHT) {
        this.nAVPREFERREDFLIGHT = nAVPREFERREDFLIGHT;
    }

    public void setNAVTRAVELDET(List<NAVTRAVELDET> nAVTRAVELDET) {
        this.nAVTRAVELDET = nAVTRAVELDET;
    }

    public void setOLOCATIONEND(String oLOCATIONEND) {
        this.oLOCATIONEND = oLOCATIONEND;
    }

    public void setOLOCSTART(String oLOCSTART) {
        this.oLOCSTART = oLOCSTART;
    }

    public void setOTHERREASON(String oTHERREASON) {
        this.oTHERREASON = oTHERREASON;
    }

    public void setPAYMODE(String pAYMODE) {
        this.pAYMODE = pAYMODE;
    }

    public void setPERNR(String pERNR) {
        this.pERNR = pERNR;
    }

    public void setPERSA(String pERSA) {
        this.pERSA = pERSA;
    }

    public void setPERSK(String pERSK) {
        this.pERSK = pERSK;
    }

    public void setREASON(String rEASON) {
        this.rEASON = rEASON;
    }

    public void setREINR(String rEINR) {
        this.rEINR = rEINR;
    }

    public void setSEARCHMANDT(String sEARCHMANDT) {
        this.sEARCHMANDT = sEARCHMANDT;
    }

    public void setSEARCHVISIBLE(String sEARCHVISIBLE) {
        this.sEARCHVISIBLE = sEARCHVISIBLE;
    }

    public void setTIMEBEG(String tIMEBEG) {
        this.tIMEBEG = tIMEBEG;
    }

    public void setTIMEEND(String tIMEEND) {
        this.tIMEEND = tIMEEND;
    }

    public void setTRAVADV(String tRAVADV) {
        this.tRAVADV = tRAVADV;
    }

    /**
     * Because NAVTRAVELDET is a non-static inner class, code outside FlightSearchPojo must create
     * a row as outer.new NAVTRAVELDET(), and each such row holds a reference to that outer object.
     * The reference is a synthetic field, which Gson skips, so a serialized row contains only the
     * annotated keys.
     */
    public class NAVTRAVELDET {

        /**
         * Row values are strings, like the parent's. DATE_BEG, DATE_END, TIME_BEG, TIME_END,
         * LOCATION_END and PERNR reuse key names from the top level, but here they belong to each
         * row and are filled independently of the parent's fields.
         */
        @Expose
        @SerializedName("COUNTRY_BEG")
        public String cOUNTRYBEG;
        @Expose
        @SerializedName("COUNTRY_END")
        public String cOUNTRYEND;
        @Expose
        @SerializedName("DATE_BEG")
        public String dATEBEG;
        @Expose
        @SerializedName("DATE_END")
        public String dATEEND;
        @Expose
        @SerializedName("DEST_CODE")
        public String dESTCODE;
        @Expose
        @SerializedName("ITENARY")
        public String iTENARY;
        @Expose
        @SerializedName("LOCATION_BEG")
        public String lOCATIONBEG;
        @Expose
        @SerializedName("LOCATION_END")
        public String lOCATIONEND;
        /**
         * MRC_1_2_WAY_FLAG maps to mRC12WAYFLAG; the underscores are dropped only in the Java
         * name, while the wire key stays as annotated.
         */
        @Expose
        @SerializedName("MRC_1_2_WAY_FLAG")
        public String mRC12WAYFLAG;
        @Expose
        @SerializedName("ORIGIN_CODE")
        public String oRIGINCODE;
        @Expose
        @SerializedName("PERNR")
        public String pERNR;
        @Expose
        @SerializedName("PREFERRED_FLIGHT")
        public String pREFERREDFLIGHT;
        /**
         * TICKET_METHOD and TICK_METH_TXT, like TRAVEL_CLASS and TRAVEL_CLASS_TEXT, are separate
         * keys stored independently. Nothing here keeps one in step with the other.
         */
        @Expose
        @SerializedName("TICKET_METHOD")
        public String tICKETMETHOD;
        @Expose
        @SerializedName("TICK_METH_TXT")
        public String tICKMETHTXT;
        @Expose
        @SerializedName("TIME_BEG")
        public String tIMEBEG;
        @Expose
        @SerializedName("TIME_END")
        public String tIMEEND;
        @Expose
        @SerializedName("TRAVEL_CLASS")
        public String tRAVELCLASS;
        @Expose
        @SerializedName("TRAVEL_CLASS_TEXT")
        public String tRAVELCLASSTEXT;
        @Expose
        @SerializedName("TRAVEL_MODE")
        public String tRAVELMODE;
        @Expose
        @SerializedName("TRAVEL_MODE_CODE")
        public String tRAVELMODECODE;

        /**
         * These row accessors bypass nothing and add nothing; they return the field exactly as
         * Gson left it, which is null when the key was absent.
         */
        public String getCOUNTRYBEG() {
            return cOUNTRYBEG;
        }

        public String getCOUNTRYEND() {
            return cOUNTRYEND;
        }

        public String getDATEBEG() {
            return dATEBEG;
        }

        public String getDATEEND() {
            return dATEEND;
        }

        public String getDESTCODE() {
            return dESTCODE;
        }

        public String getITENARY() {
            return iTENARY;
        }

        public String getLOCATIONBEG() {
            return lOCATIONBEG;
        }

        public String getLOCATIONEND() {
            return lOCATIONEND;
        }

        public String getMRC12WAYFLAG() {
            return mRC12WAYFLAG;
        }

        public String getORIGINCODE() {
            return oRIGINCODE;
        }

        public String getPERNR() {
            return pERNR;
        }

        public String getPREFERREDFLIGHT() {
            return pREFERREDFLIGHT;
        }

        public String getTICKETMETHOD() {
            return tICKETMETHOD;
        }

        public String getTICKMETHTXT() {
            return tICKMETHTXT;
        }

        public String getTIMEBEG() {
            return tIMEBEG;
        }

        public String getTIMEEND() {
            return tIMEEND;
        }

        public String getTRAVELCLASS() {
            return tRAVELCLASS;
        }

        public String getTRAVELCLASSTEXT() {
            return tRAVELCLASSTEXT;
        }

        public String getTRAVELMODE() {
            return tRAVELMODE;
        }

        public String getTRAVELMODECODE() {
            return tRAVELMODECODE;
        }

        /**
         * Row setters store values unchanged. A null makes the key disappear from default Gson
         * output for that row only.
         */
        public void setCOUNTRYBEG(String cOUNTRYBEG) {
            this.cOUNTRYBEG = cOUNTRYBEG;
        }

        public void setCOUNTRYEND(String cOUNTRYEND) {
            this.cOUNTRYEND = cOUNTRYEND;
        }

        public void setDATEBEG(String dATEBEG) {
            this.dATEBEG = dATEBEG;
        }

        public void setDATEEND(String dATEEND) {
            this.dATEEND = dATEEND;
        }

        public void setDESTCODE(String dESTCODE) {
            this.dESTCODE = dESTCODE;
        }

        public void setITENARY(String iTENARY) {
            this.iTENARY = iTENARY;
        }

        public void setLOCATIONBEG(String lOCATIONBEG) {
            this.lOCATIONBEG = lOCATIONBEG;
        }

        public void setLOCATIONEND(String lOCATIONEND) {
            this.lOCATIONEND = lOCATIONEND;
        }

        public void setMRC12WAYFLAG(String mRC12WAYFLAG) {
            this.mRC12WAYFLAG = mRC12WAYFLAG;
        }

        public void setORIGINCODE(String oRIGINCODE) {
            this.oRIGINCODE = oRIGINCODE;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public void setPREFERREDFLIGHT(String pREFERREDFLIGHT) {
            this.pREFERREDFLIGHT = pREFERREDFLIGHT;
        }

        public void setTICKETMETHOD(String tICKETMETHOD) {
            this.tICKETMETHOD = tICKETMETHOD;
        }

        public void setTICKMETHTXT(String tICKMETHTXT) {
            this.tICKMETHTXT = tICKMETHTXT;
        }

        public void setTIMEBEG(String tIMEBEG) {
            this.tIMEBEG = tIMEBEG;
        }

        public void setTIMEEND(String tIMEEND) {
            this.tIMEEND = tIMEEND;
        }

        public void setTRAVELCLASS(String tRAVELCLASS) {
            this.tRAVELCLASS = tRAVELCLASS;
        }

        public void setTRAVELCLASSTEXT(String tRAVELCLASSTEXT) {
            this.tRAVELCLASSTEXT = tRAVELCLASSTEXT;
        }

        public void setTRAVELMODE(String tRAVELMODE) {
            this.tRAVELMODE = tRAVELMODE;
        }

        public void setTRAVELMODECODE(String tRAVELMODECODE) {
            this.tRAVELMODECODE = tRAVELMODECODE;
        }
    }


}
