/*
 * Gson binding for a JSON reply whose top-level "d" object holds one record of string fields plus
 * a nested "NAV_HDR_ITEM" object, whose "results" array Gson turns into a list of Result rows. On
 * read, Gson fills ExpenseDetailPojo.d, then d.nAVHDRITEM, then each Result by matching the
 * @SerializedName keys. Callers walk down through either the getters or the public fields, which
 * hold the same values. No method validates, converts or copies anything, so every value,
 * including amounts, dates and counts, stays a String that the caller must parse, and any key
 * missing from the JSON leaves its field null.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object whose only content is the "d" wrapper; a reply without a "d" key gives an instance
 * whose getD() returns null.
 */
public class ExpenseDetailPojo {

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
     * Holds the single record under "d". Like NAVHDRITEM and Result, it is a non-static inner
     * class, so code that builds one by hand needs an enclosing instance, as in outer.new D().
     */
    public class D {

        @SerializedName("EMPREMARKS")
        @Expose
        public String eMPREMARKS;
        @SerializedName("ExpenseType")
        @Expose
        public String expenseType;
        @SerializedName("ExpenseSubtype")
        @Expose
        public String expenseSubtype;
        @SerializedName("MANREMARKS")
        @Expose
        public String mANREMARKS;
        @SerializedName("CNAME")
        @Expose
        public String cNAME;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("ExpSubtypeDesc")
        @Expose
        public String expSubtypeDesc;
        @SerializedName("ExpTypeDesc")
        @Expose
        public String expTypeDesc;
        /**
         * The key WI_ID lands in wIID; field names drop underscores and shift case, so trace a
         * value by its JSON key rather than by the field name.
         */
        @SerializedName("WI_ID")
        @Expose
        public String wIID;
        /**
         * A single nested object, not a list; the rows sit one level deeper in its results.
         * getNAVHDRITEM().getResults() therefore needs a null check at both steps, since either
         * key can be absent.
         */
        @SerializedName("NAV_HDR_ITEM")
        @Expose
        public NAVHDRITEM nAVHDRITEM;
        /**
         * REINR and PERNR appear here and again in each Result; each copy is filled from its own
         * key, and nothing here checks that they agree.
         */
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        /**
         * Gson reads a JSON number given for a String field as its text, so CL_AMT sent as 1250.5
         * arrives as "1250.5"; any arithmetic needs parsing by the caller.
         */
        @SerializedName("CL_AMT")
        @Expose
        public String cLAMT;
        /**
         * Kept as the raw text the server sends, with no date parsing or format check.
         */
        @SerializedName("CL_DATE")
        @Expose
        public String cLDATE;
        @SerializedName("CL_CUK")
        @Expose
        public String cLCUK;

        /**
         * Each accessor in D only reads or assigns its public field, with no checks, so null is
         * accepted and either access path has the same effect.
         */
        public String getEMPREMARKS() { return eMPREMARKS;      }
        public void setEMPREMARKS(String eMPREMARKS) { this.eMPREMARKS = eMPREMARKS;   }

        public String getExpenseType() { return expenseType; }
        public void setExpenseType(String expenseType) {   this.expenseType = expenseType;  }

        public String getExpenseSubtype() { return expenseSubtype; }
        public void setExpenseSubtype(String expenseSubtype) {  this.expenseSubtype = expenseSubtype;    }

        public String getMANREMARKS() { return mANREMARKS; }
        public void setMANREMARKS(String mANREMARKS) { this.mANREMARKS = mANREMARKS; }

        public String getCNAME() { return cNAME; }
        public void setCNAME(String cNAME) {this.cNAME = cNAME; }

        public String getPERNR() {return pERNR; }
        public void setPERNR(String pERNR) {this.pERNR = pERNR; }

        public String getExpSubtypeDesc() {return expSubtypeDesc; }
        public void setExpSubtypeDesc(String expSubtypeDesc) {this.expSubtypeDesc = expSubtypeDesc;}

        public String getExpTypeDesc() { return expTypeDesc; }
        public void setExpTypeDesc(String expTypeDesc) { this.expTypeDesc = expTypeDesc; }

        public String getWIID() { return wIID; }
        public void setWIID(String wIID) {this.wIID = wIID; }

        public NAVHDRITEM getNAVHDRITEM() {return nAVHDRITEM; }
        /**
         * Stores the given reference, so later changes to that object show through
         * getNAVHDRITEM().
         */
        public void setNAVHDRITEM(NAVHDRITEM nAVHDRITEM) {
            this.nAVHDRITEM = nAVHDRITEM;
        }

        public String getREINR() {return rEINR; }
        public void setREINR(String rEINR) { this.rEINR = rEINR; }

        public String getCLAMT() { return cLAMT;}
        public void setCLAMT(String cLAMT) { this.cLAMT = cLAMT; }

        public String getCLDATE() {return cLDATE; }
        public void setCLDATE(String cLDATE) {this.cLDATE = cLDATE; }

        public String getCLCUK() { return cLCUK;}
        public void setCLCUK(String cLCUK) { this.cLCUK = cLCUK;}

    }

    /**
     * Exists only because the JSON nests the row array one level down, under "results".
     */
    public class NAVHDRITEM {

        /**
         * The explicit null matches the default. The field stays null when "results" is missing,
         * while "results": [] yields an empty list, so loops over getResults() must handle both
         * cases.
         */
        @SerializedName("results")
        @Expose
        public List<Result> results = null;

        public List<Result> getResults() {
            return results;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are visible through
         * getResults().
         */
        public void setResults(List<Result> results) {
            this.results = results;
        }
    }

    /**
     * One element of the results array. A key absent from a given row leaves only that field null,
     * so rows in the same list can differ in which fields are filled.
     */
    public class Result {
        @SerializedName("Violation")
        @Expose
        public String violation;
        /**
         * Filled independently of Violation; nothing here ties the text to the flag or requires
         * both.
         */
        @SerializedName("ViolationText")
        @Expose
        public String violationText;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("BLDAT")
        @Expose
        public String bLDAT;
        @SerializedName("BELNR")
        @Expose
        public String bELNR;
        /**
         * BETRG and ELIG_AMT both stay text. Comparing them needs parsing by the caller, and an
         * empty or non-numeric string would fail at that parse, not during deserialization.
         */
        @SerializedName("BETRG")
        @Expose
        public String bETRG;
        @SerializedName("WAERS")
        @Expose
        public String wAERS;
        @SerializedName("SUBTY")
        @Expose
        public String sUBTY;
        /**
         * DATB1 and DATV1 are stored as raw strings; nothing checks their format or their order
         * relative to each other.
         */
        @SerializedName("DATB1")
        @Expose
        public String dATB1;
        @SerializedName("DATV1")
        @Expose
        public String dATV1;
        @SerializedName("SPKZL")
        @Expose
        public String sPKZL;
        @SerializedName("SPKZL_TXT")
        @Expose
        public String sPKZLTXT;
        @SerializedName("P_DOC")
        @Expose
        public String pDOC;
        @SerializedName("DESCR")
        @Expose
        public String dESCR;
        @SerializedName("CITYGRP")
        @Expose
        public String cITYGRP;
        @SerializedName("ELIG_AMT")
        @Expose
        public String eLIGAMT;
        @SerializedName("CONMODE")
        @Expose
        public String cONMODE;
        @SerializedName("LOC_FROM")
        @Expose
        public String lOCFROM;
        @SerializedName("LOC_TO")
        @Expose
        public String lOCTO;
        /**
         * Distance, like NO_DAYS and ANZAL below, is kept as text even when the JSON sends a
         * number.
         */
        @SerializedName("DIST_KMS")
        @Expose
        public String dISTKMS;
        @SerializedName("TRVMODE")
        @Expose
        public String tRVMODE;
        @SerializedName("PLACE")
        @Expose
        public String pLACE;
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("FOOD_TYPE")
        @Expose
        public String fOODTYPE;
        @SerializedName("NO_DAYS")
        @Expose
        public String nODAYS;
        @SerializedName("APP_REJ")
        @Expose
        public String aPPREJ;
        @SerializedName("SUP_DOC")
        @Expose
        public String sUPDOC;
        @SerializedName("PNAME")
        @Expose
        public String pNAME;
        @SerializedName("ANZAL")
        @Expose
        public String aNZAL;
        @SerializedName("N_STF")
        @Expose
        public String nSTF;


        /**
         * ATT_FLAG and ATT_COUNT come from separate keys; nothing keeps the flag consistent with
         * the count.
         */
        @SerializedName("ATT_FLAG")
        @Expose
        public String aTTFLAG;

        @SerializedName("ATT_COUNT")
        @Expose
        public String aTTCOUNT;


        /**
         * These accessors, like those in D, only read or assign the matching public field.
         */
        public String getViolation() {
            return violation;
        }

        public void setViolation(String violation) {
            this.violation = violation;
        }

        public String getViolationText() {
            return violationText;
        }

        public void setViolationText(String violationText) {
            this.violationText = violationText;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getBLDAT() {
            return bLDAT;
        }

        public void setBLDAT(String bLDAT) {
            this.bLDAT = bLDAT;
        }

        public String getBELNR() {
            return bELNR;
        }

        public void setBELNR(String bELNR) {
            this.bELNR = bELNR;
        }

        public String getBETRG() {
            return bETRG;
        }

        public void setBETRG(String bETRG) {
            this.bETRG = bETRG;
        }

        public String getWAERS() {
            return wAERS;
        }

        public void setWAERS(String wAERS) {
            this.wAERS = wAERS;
        }

        public String getSUBTY() {
            return sUBTY;
        }

        public void setSUBTY(String sUBTY) {
            this.sUBTY = sUBTY;
        }

        public String getDATB1() {
            return dATB1;
        }

        public void setDATB1(String dATB1) {
            this.dATB1 = dATB1;
        }

        public String getDATV1() {
            return dATV1;
        }

        public void setDATV1(String dATV1) {
            this.dATV1 = dATV1;
        }

        public String getSPKZL() {
            return sPKZL;
        }

        public void setSPKZL(String sPKZL) {
            this.sPKZL = sPKZL;
        }

        public String getSPKZLTXT() {
            return sPKZLTXT;
        }

        public void setSPKZLTXT(String sPKZLTXT) {
            this.sPKZLTXT = sPKZLTXT;
        }

        public String getPDOC() {
            return pDOC;
        }

        public void setPDOC(String pDOC) {
            this.pDOC = pDOC;
        }

        public String getDESCR() {
            return dESCR;
        }

        public void setDESCR(String dESCR) {
            this.dESCR = dESCR;
        }

        public String getCITYGRP() {
            return cITYGRP;
        }

        public void setCITYGRP(String cITYGRP) {
            this.cITYGRP = cITYGRP;
        }

        public String getELIGAMT() {
            return eLIGAMT;
        }

        public void setELIGAMT(String eLIGAMT) {
            this.eLIGAMT = eLIGAMT;
        }

        public String getCONMODE() {
            return cONMODE;
        }

        public void setCONMODE(String cONMODE) {
            this.cONMODE = cONMODE;
        }

        public String getLOCFROM() {
            return lOCFROM;
        }

        public void setLOCFROM(String lOCFROM) {
            this.lOCFROM = lOCFROM;
        }

        public String getLOCTO() {
            return lOCTO;
        }

        public void setLOCTO(String lOCTO) {
            this.lOCTO = lOCTO;
        }

        public String getDISTKMS() {
            return dISTKMS;
        }

        public void setDISTKMS(String dISTKMS) {
            this.dISTKMS = dISTKMS;
        }

        public String getTRVMODE() {
            return tRVMODE;
        }

        public void setTRVMODE(String tRVMODE) {
            this.tRVMODE = tRVMODE;
        }

        public String getPLACE() {
            return pLACE;
        }

        public void setPLACE(String pLACE) {
            this.pLACE = pLACE;
        }

        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getFOODTYPE() {
            return fOODTYPE;
        }

        public void setFOODTYPE(String fOODTYPE) {
            this.fOODTYPE = fOODTYPE;
        }

        public String getNODAYS() {
            return nODAYS;
        }

        public void setNODAYS(String nODAYS) {
            this.nODAYS = nODAYS;
        }

        public String getAPPREJ() {
            return aPPREJ;
        }

        public void setAPPREJ(String aPPREJ) {
            this.aPPREJ = aPPREJ;
        }

        public String getSUPDOC() {
            return sUPDOC;
        }

        public void setSUPDOC(String sUPDOC) {
            this.sUPDOC = sUPDOC;
        }

        public String getPNAME() {
            return pNAME;
        }

        public void setPNAME(String pNAME) {
            this.pNAME = pNAME;
        }

        public String getANZAL() {
            return aNZAL;
        }

        public void setANZAL(String aNZAL) {
            this.aNZAL = aNZAL;
        }

        public String getNSTF() {
            return nSTF;
        }

        public void setNSTF(String nSTF) {
            this.nSTF = nSTF;
        }


        public String getATTFLAG() {     return aTTFLAG;   }
        public void setATTFLAG(String aTTFLAG) {  this.aTTFLAG = aTTFLAG;   }


        public String getATTCOUNT() {    return aTTCOUNT;  }
        public void setATTCOUNT(String aTTCOUNT) { this.aTTCOUNT = aTTCOUNT; }

    }

}
