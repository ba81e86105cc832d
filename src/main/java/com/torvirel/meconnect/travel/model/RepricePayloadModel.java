/*
 * Holds the parsed form of a JSON reprice response that has two top-level arrays: one kept as
 * untyped objects and one mapped field by field onto flight-option records. Gson fills each field
 * from the key named in its @SerializedName annotation, and @Expose marks every field for
 * inclusion when Gson is built to honour only exposed fields. Every value on a flight option is
 * kept as a String, so fares, dates, times and counts reach callers as raw text and any parsing
 * happens outside. The outer object and its nested records implement Serializable, so a whole
 * payload can be passed along as one object.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, so a fresh instance, or one read from JSON that omits a key, gives an
 * empty list rather than null until a setter or the parser puts something else there.
 */
public class RepricePayloadModel implements Serializable {

	/**
	 * Declared as List<Object>, so Gson builds each element from the JSON value itself: objects
	 * come back as maps, arrays as lists, numbers as Double and text as String, and callers must
	 * inspect or cast each element before use.
	 */
	@SerializedName("NAV_REPRICE")
	@Expose
	public List<Object> nAVREPRICE = new ArrayList<>();

	/**
	 * Each element of the NAV_REP_FLT array becomes one NAVREPFLT; Gson reads that element type
	 * from the generic declaration, which is why the field is typed List<NAVREPFLT> rather than a
	 * raw List.
	 */
	@SerializedName("NAV_REP_FLT")
	@Expose
	public List<NAVREPFLT> nAVREPFLT = new ArrayList<>();

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this payload.
	 */
	public List<NAVREPFLT> getNAVREPFLT() {
		return nAVREPFLT;
	}

	public List<Object> getNAVREPRICE() {
		return nAVREPRICE;
	}

	/**
	 * Stores the given reference as is; passing null makes later getNAVREPFLT calls return null
	 * instead of the empty list set up at construction.
	 */
	public void setNAVREPFLT(List<NAVREPFLT> nAVREPFLT) {
		this.nAVREPFLT = nAVREPFLT;
	}

	/**
	 * Same rule as setNAVREPFLT: the reference is kept, and null replaces the initial empty list.
	 */
	public void setNAVREPRICE(List<Object> nAVREPRICE) {
		this.nAVREPRICE = nAVREPRICE;
	}

	/**
	 * A non-static inner class, so every instance carries a hidden reference to a
	 * RepricePayloadModel; code building one by hand needs an enclosing object, as in payload.new
	 * NAVREPFLT(), and Java serialization writes that enclosing payload along with the record.
	 */
	public class NAVREPFLT implements Serializable {

		/**
		 * AIR_FARE and AIR_FARE2 are separate keys, each kept as the exact text received, so
		 * nothing here checks that either is numeric; comparing or adding fares needs parsing by
		 * the caller.
		 */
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

		@SerializedName("ARRIVAL_HEAD")
		@Expose
		public String aRRIVALHEAD;

		@SerializedName("ARRIVALTERMINAL")
		@Expose
		public String aRRIVALTERMINAL;

		@SerializedName("ARR_TIME")
		@Expose
		public String aRRTIME;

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
		 * FLIGHT_KEY and FLIGHT_KEY2 come from two distinct JSON keys into two fields; neither is
		 * derived from or checked against the other in this class.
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

		/**
		 * ISFREEMEAL and ISPRIVATEFARE are Strings rather than booleans, so they hold whatever
		 * text the response sends; a JSON true arrives as the string "true" and is not turned into
		 * a boolean here.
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

		@SerializedName("ORIGIN_AIRPORT_NAME")
		@Expose
		public String oRIGINAIRPORTNAME;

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

		/**
		 * Kept as one String, so any structured content the response puts under SEARCHFORMDATA
		 * stays unparsed text for the caller to handle.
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
		 * Kept as text like the rest, so a count of zero and a missing key differ: the first gives
		 * the string "0", the second leaves the field null.
		 */
		@SerializedName("STOPOVERCOUNT")
		@Expose
		public String sTOPOVERCOUNT;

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
		 * Getters return the fields directly with no defaulting, so any key absent from the
		 * response gives null here.
		 */
		public String getaIRFARE() {
			return aIRFARE;
		}

		public String getaIRFARE2() {
			return aIRFARE2;
		}

		public String getaIRLINELOGO() {
			return aIRLINELOGO;
		}

		public String getaRRDATE() {
			return aRRDATE;
		}

		public String getaRRIVALHEAD() {
			return aRRIVALHEAD;
		}

		public String getaRRIVALTERMINAL() {
			return aRRIVALTERMINAL;
		}

		public String getaRRTIME() {
			return aRRTIME;
		}

		public String getbAGGAGEREQUEST() {
			return bAGGAGEREQUEST;
		}

		public String getbOOKINGCLASS() {
			return bOOKINGCLASS;
		}

		public String getcORPFAREHEAD() {
			return cORPFAREHEAD;
		}

		public String getcORPREFUNDNONREFUND() {
			return cORPREFUNDNONREFUND;
		}

		public String getdEPARTHEAD() {
			return dEPARTHEAD;
		}

		public String getdEPARTURETERMINAL() {
			return dEPARTURETERMINAL;
		}

		public String getdEPTDATE() {
			return dEPTDATE;
		}

		public String getdEPTIME() {
			return dEPTIME;
		}

		public String getdESTAIRPORTNAME() {
			return dESTAIRPORTNAME;
		}

		public String getdESTCODE() {
			return dESTCODE;
		}

		public String getdESTNCITY() {
			return dESTNCITY;
		}

		public String getdISPLAYGROUP() {
			return dISPLAYGROUP;
		}

		public String getdURATION() {
			return dURATION;
		}

		public String getdURATIONHEAD() {
			return dURATIONHEAD;
		}

		public String getfAREBASIS() {
			return fAREBASIS;
		}

		public String getfARETYPE() {
			return fARETYPE;
		}

		public String getfARETYPECHECK() {
			return fARETYPECHECK;
		}

		public String getfLIGHTCODE() {
			return fLIGHTCODE;
		}

		public String getfLIGHTKEY() {
			return fLIGHTKEY;
		}

		public String getfLIGHTKEY2() {
			return fLIGHTKEY2;
		}

		public String getfLIGHTNAME() {
			return fLIGHTNAME;
		}

		public String getfLIGHTNUMBER() {
			return fLIGHTNUMBER;
		}

		public String getfLIGHTTYPE() {
			return fLIGHTTYPE;
		}

		public String getiSFREEMEAL() {
			return iSFREEMEAL;
		}

		public String getiSPRIVATEFARE() {
			return iSPRIVATEFARE;
		}

		public String getiSSUPPORTFRIQUENTFLIER() {
			return iSSUPPORTFRIQUENTFLIER;
		}

		public String getiTENARY() {
			return iTENARY;
		}

		public String getnORMALFAREHEAD() {
			return nORMALFAREHEAD;
		}

		public String getoNEWAYORROUNDTRIP() {
			return oNEWAYORROUNDTRIP;
		}

		public String getoPTIONHEAD() {
			return oPTIONHEAD;
		}

		public String getoPTIONID() {
			return oPTIONID;
		}

		public String getoRIGINAIRPORTNAME() {
			return oRIGINAIRPORTNAME;
		}

		public String getoRIGINCODE() {
			return oRIGINCODE;
		}

		public String getpERNR() {
			return pERNR;
		}

		public String getpRIARITYFLIGHT() {
			return pRIARITYFLIGHT;
		}

		public String getrEFUNDNONREFUND() {
			return rEFUNDNONREFUND;
		}

		public String getsEARCHFORMDATA() {
			return sEARCHFORMDATA;
		}

		public String getsEARCHSEGMENTID() {
			return sEARCHSEGMENTID;
		}

		public String getsOURCECITY() {
			return sOURCECITY;
		}

		public String getsTOPOVERCOUNT() {
			return sTOPOVERCOUNT;
		}

		public String getvIAAIRPORTNAME() {
			return vIAAIRPORTNAME;
		}

		public String getvIACITYCODE() {
			return vIACITYCODE;
		}

		public String getvIACITYNAME() {
			return vIACITYNAME;
		}

		public String getvIAFLIGHT() {
			return vIAFLIGHT;
		}

		/**
		 * Each setter overwrites one field without validation; since the fields are public, direct
		 * assignment changes them just the same.
		 */
		public void setaIRFARE(String aIRFARE) {
			this.aIRFARE = aIRFARE;
		}

		public void setaIRFARE2(String aIRFARE2) {
			this.aIRFARE2 = aIRFARE2;
		}

		public void setaIRLINELOGO(String aIRLINELOGO) {
			this.aIRLINELOGO = aIRLINELOGO;
		}

		public void setaRRDATE(String aRRDATE) {
			this.aRRDATE = aRRDATE;
		}

		public void setaRRIVALHEAD(String aRRIVALHEAD) {
			this.aRRIVALHEAD = aRRIVALHEAD;
		}

		public void setaRRIVALTERMINAL(String aRRIVALTERMINAL) {
			this.aRRIVALTERMINAL = aRRIVALTERMINAL;
		}

		public void setaRRTIME(String aRRTIME) {
			this.aRRTIME = aRRTIME;
		}

		public void setbAGGAGEREQUEST(String bAGGAGEREQUEST) {
			this.bAGGAGEREQUEST = bAGGAGEREQUEST;
		}

		public void setbOOKINGCLASS(String bOOKINGCLASS) {
			this.bOOKINGCLASS = bOOKINGCLASS;
		}

		public void setcORPFAREHEAD(String cORPFAREHEAD) {
			this.cORPFAREHEAD = cORPFAREHEAD;
		}

		public void setcORPREFUNDNONREFUND(String cORPREFUNDNONREFUND) {
			this.cORPREFUNDNONREFUND = cORPREFUNDNONREFUND;
		}

		public void setdEPARTHEAD(String dEPARTHEAD) {
			this.dEPARTHEAD = dEPARTHEAD;
		}

		public void setdEPARTURETERMINAL(String dEPARTURETERMINAL) {
			this.dEPARTURETERMINAL = dEPARTURETERMINAL;
		}

		public void setdEPTDATE(String dEPTDATE) {
			this.dEPTDATE = dEPTDATE;
		}

		public void setdEPTIME(String dEPTIME) {
			this.dEPTIME = dEPTIME;
		}

		public void setdESTAIRPORTNAME(String dESTAIRPORTNAME) {
			this.dESTAIRPORTNAME = dESTAIRPORTNAME;
		}

		public void setdESTCODE(String dESTCODE) {
			this.dESTCODE = dESTCODE;
		}

		public void setdESTNCITY(String dESTNCITY) {
			this.dESTNCITY = dESTNCITY;
		}

		public void setdISPLAYGROUP(String dISPLAYGROUP) {
			this.dISPLAYGROUP = dISPLAYGROUP;
		}

		public void setdURATION(String dURATION) {
			this.dURATION = dURATION;
		}

		public void setdURATIONHEAD(String dURATIONHEAD) {
			this.dURATIONHEAD = dURATIONHEAD;
		}

		public void setfAREBASIS(String fAREBASIS) {
			this.fAREBASIS = fAREBASIS;
		}

		public void setfARETYPE(String fARETYPE) {
			this.fARETYPE = fARETYPE;
		}

		public void setfARETYPECHECK(String fARETYPECHECK) {
			this.fARETYPECHECK = fARETYPECHECK;
		}

		public void setfLIGHTCODE(String fLIGHTCODE) {
			this.fLIGHTCODE = fLIGHTCODE;
		}

		public void setfLIGHTKEY(String fLIGHTKEY) {
			this.fLIGHTKEY = fLIGHTKEY;
		}

		public void setfLIGHTKEY2(String fLIGHTKEY2) {
			this.fLIGHTKEY2 = fLIGHTKEY2;
		}

		public void setfLIGHTNAME(String fLIGHTNAME) {
			this.fLIGHTNAME = fLIGHTNAME;
		}

		public void setfLIGHTNUMBER(String fLIGHTNUMBER) {
			this.fLIGHTNUMBER = fLIGHTNUMBER;
		}

		public void setfLIGHTTYPE(String fLIGHTTYPE) {
			this.fLIGHTTYPE = fLIGHTTYPE;
		}

		public void setiSFREEMEAL(String iSFREEMEAL) {
			this.iSFREEMEAL = iSFREEMEAL;
		}

		public void setiSPRIVATEFARE(String iSPRIVATEFARE) {
			this.iSPRIVATEFARE = iSPRIVATEFARE;
		}

		public void setiSSUPPORTFRIQUENTFLIER(String iSSUPPORTFRIQUENTFLIER) {
			this.iSSUPPORTFRIQUENTFLIER = iSSUPPORTFRIQUENTFLIER;
		}

		public void setiTENARY(String iTENARY) {
			this.iTENARY = iTENARY;
		}

		public void setnORMALFAREHEAD(String nORMALFAREHEAD) {
			this.nORMALFAREHEAD = nORMALFAREHEAD;
		}

		public void setoNEWAYORROUNDTRIP(String oNEWAYORROUNDTRIP) {
			this.oNEWAYORROUNDTRIP = oNEWAYORROUNDTRIP;
		}

		public void setoPTIONHEAD(String oPTIONHEAD) {
			this.oPTIONHEAD = oPTIONHEAD;
		}

		public void setoPTIONID(String oPTIONID) {
			this.oPTIONID = oPTIONID;
		}

		public void setoRIGINAIRPORTNAME(String oRIGINAIRPORTNAME) {
			this.oRIGINAIRPORTNAME = oRIGINAIRPORTNAME;
		}

		public void setoRIGINCODE(String oRIGINCODE) {
			this.oRIGINCODE = oRIGINCODE;
		}

		public void setpERNR(String pERNR) {
			this.pERNR = pERNR;
		}

		public void setpRIARITYFLIGHT(String pRIARITYFLIGHT) {
			this.pRIARITYFLIGHT = pRIARITYFLIGHT;
		}

		public void setrEFUNDNONREFUND(String rEFUNDNONREFUND) {
			this.rEFUNDNONREFUND = rEFUNDNONREFUND;
		}

		public void setsEARCHFORMDATA(String sEARCHFORMDATA) {
			this.sEARCHFORMDATA = sEARCHFORMDATA;
		}

		public void setsEARCHSEGMENTID(String sEARCHSEGMENTID) {
			this.sEARCHSEGMENTID = sEARCHSEGMENTID;
		}

		public void setsOURCECITY(String sOURCECITY) {
			this.sOURCECITY = sOURCECITY;
		}

		public void setsTOPOVERCOUNT(String sTOPOVERCOUNT) {
			this.sTOPOVERCOUNT = sTOPOVERCOUNT;
		}

		public void setvIAAIRPORTNAME(String vIAAIRPORTNAME) {
			this.vIAAIRPORTNAME = vIAAIRPORTNAME;
		}

		public void setvIACITYCODE(String vIACITYCODE) {
			this.vIACITYCODE = vIACITYCODE;
		}

		public void setvIACITYNAME(String vIACITYNAME) {
			this.vIACITYNAME = vIACITYNAME;
		}

		public void setvIAFLIGHT(String vIAFLIGHT) {
			this.vIAFLIGHT = vIAFLIGHT;
		}

	}

}
