/*
 * Maps a nested JSON payload onto Java objects through Gson. The outer object holds a single D
 * object. D keeps its scalar values as Strings and has eleven NAV_ links, each an object whose
 * results array becomes a typed list of an item class declared further down. Data flows from JSON
 * text into public fields, which callers read through getters or directly. No method does more
 * than return or assign a field, so nothing is parsed, validated or derived here. Reaching any
 * list takes three steps that can each yield null, for example getD(), then getNAVKOSTL(), then
 * getResults().
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the mapping, matching a JSON object whose only key read here is "d". If that key is
 * missing or null in the input, d stays null and every chained call through getD() must check for
 * it first; other top-level keys are ignored by Gson's reflective mapping rather than rejected.
 */
public class
EditTravelHeaderPojo {

    @SerializedName("d")
    @Expose
    public EditTravelHeaderPojo.D d;


    /**
     * Returns the stored reference itself, so changes made through the returned object are visible
     * to anyone else holding this root.
     */
    public EditTravelHeaderPojo.D getD() {
        return d;
    }

    /**
     * Replaces the whole inner object; a caller building a payload by hand must create D as an
     * inner instance, for example root.new D(), because D is not declared static.
     */
    public void setD(EditTravelHeaderPojo.D d) {
        this.d = d;
    }

    /**
     * Holds the scalar values and the nested lists of one record. Every scalar field is a String,
     * so Gson stores numbers and booleans as text: a JSON 5.0 arrives as "5.0" and true as "true",
     * while a JSON object or array in one of these positions makes deserialization fail with an
     * exception.
     */
    public class D {

        /**
         * The visibility and mandatory markers for search and attachment are kept exactly as sent.
         * The class attaches no meaning to particular values, so any check on them is a String
         * comparison done by the caller, and a null here means the key was absent or null.
         */
        @SerializedName("SEARCHVISIBLE")
        @Expose
        public String searchVisible;

        @SerializedName("SEARCHMANDT")
        @Expose
        public String searchMandatory;

        @SerializedName("ATTACHVISIBLE")
        @Expose
        public String attachVisible;

        @SerializedName("ATTACHMANDT")
        @Expose
        public String attachMandatory;

        /**
         * TRAVADV is stored in travelAdvance and ADDADV, further down, in addAdv; the class keeps
         * the two as unrelated Strings and nothing ties one to the other.
         */
        @SerializedName("TRAVADV")
        @Expose
        public String travelAdvance;

        /**
         * ticketBook is plain text here, unlike ticketBooked in EmpFlightItem, which is a Boolean;
         * code that reads both must handle the two types separately.
         */
        @SerializedName("TICKETBOOK")
        @Expose
        public String ticketBook;

        @SerializedName("ADDADV")
        @Expose
        public String addAdv;

        /**
         * WBSMAND is the only key for which a mandatory marker appears without a matching
         * visibility marker; like the others it is stored unchanged.
         */
        @SerializedName("WBSMAND")
        @Expose
        public String wbsMandatory;

        /**
         * PERSA, PERSK and PERNR fill personnelArea, personnelSubarea and personnelNumber; their
         * getters keep the key spelling, getPERSA, getPERSK and getPERNR, while the setters use
         * the field names.
         */
        @SerializedName("PERSA")
        @Expose
        public String personnelArea;

        @SerializedName("PERSK")
        @Expose
        public String personnelSubarea;

        /**
         * PERNR also appears in EmpFlightItem and Result. Each class stores its own copy, and
         * nothing here checks that the values agree across the nested lists.
         */
        @SerializedName("PERNR")
        @Expose
        public String personnelNumber;

        /**
         * SOURCE_CITY and DESTINATION_CITY are single Strings on the record, independent of the
         * NAV_CITY and NAV_CITYLIST lists; the class does not check that these values occur in
         * those lists.
         */
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sourceCity;

        @SerializedName("DESTINATION_CITY")
        @Expose
        public String destinationCity;

        /**
         * REINR is kept as text, so any leading zeros survive; converting it to a number would
         * drop them, and comparing two values should use equals rather than numeric order.
         */
        @SerializedName("REINR")
        @Expose
        public String travelRequestNumber;

        /**
         * PAYMODE and SEARCHMODE are read through getPAYMODE and getSEARCHMODE, while their
         * setters use the field names.
         */
        @SerializedName("PAYMODE")
        @Expose
        public String payMode;

        @SerializedName("SEARCHMODE")
        @Expose
        public String searchMode;

        /**
         * ISSBT is stored under the field isSbt with accessors getIsSbt and setIsSbt; the value
         * stays a String even though the field name reads like a flag.
         */
        @SerializedName("ISSBT")
        @Expose
        public String isSbt;

        @SerializedName("TYPE_OF_TRAVEL")
        @Expose
        public String typeOfTravel;

        /**
         * LOCSTART is a single String read through getLOCSTART; no parsing or lookup is done on
         * it.
         */
        @SerializedName("LOCSTART")
        @Expose
        public String locStart;

        /**
         * TRIPDEL and TRIPEDIT are record-level markers; each Result in NAV_TRAVELDET carries its
         * own DEL_BUTTON_READ_ONLY and EDIT_BUTTON_READ_ONLY, and nothing here combines the two
         * levels.
         */
        @SerializedName("TRIPDEL")
        @Expose
        public String tripDelete;

        @SerializedName("TRIPEDIT")
        @Expose
        public String tripEdit;

        /**
         * PROCESS_ID and SUB_PROC_ID are kept as opaque text with getters that match the field
         * names.
         */
        @SerializedName("PROCESS_ID")
        @Expose
        public String processId;

        @SerializedName("SUB_PROC_ID")
        @Expose
        public String subProcessId;

        /**
         * STAT_TXT is kept as received for display or comparison by the caller.
         */
        @SerializedName("STAT_TXT")
        @Expose
        public String statusText;

        /**
         * PURPOSE and MODE hold one chosen value each, while NAV_PURPOSE and NAV_MODE hold lists
         * of options; the class keeps no link between the chosen value and the list, so any match
         * must be made by the caller.
         */
        @SerializedName("PURPOSE")
        @Expose
        public String purpose;

        @SerializedName("MODE")
        @Expose
        public String mode;

        /**
         * The start and end dates and times are four separate Strings in whatever format the
         * service sends. Nothing here parses or combines them, so any duration or ordering check
         * must first parse the text into date and time types.
         */
        @SerializedName("END_DATE")
        @Expose
        public String endDate;

        @SerializedName("END_TIME")
        @Expose
        public String endTime;

        @SerializedName("START_DATE")
        @Expose
        public String startDate;

        @SerializedName("START_TIME")
        @Expose
        public String startTime;

        /**
         * WAERS fills currency and is read back through getWAERS; amounts in EmpFlightItem are
         * separate Strings and carry no currency of their own.
         */
        @SerializedName("WAERS")
        @Expose
        public String currency;

        /**
         * ISSFUSERID is stored in isSfUserId and read through getISSFUSERID.
         */
        @SerializedName("ISSFUSERID")
        @Expose
        public String isSfUserId;

        /**
         * The three name parts are kept apart; MNAME can be null when the key is absent, so code
         * that joins them must skip nulls rather than print the word null.
         */
        @SerializedName("FNAME")
        @Expose
        public String firstName;

        @SerializedName("MNAME")
        @Expose
        public String middleName;

        @SerializedName("LNAME")
        @Expose
        public String lastName;

        /**
         * TITLE, NAME and UNAME are independent Strings; NAME is not built from FNAME, MNAME and
         * LNAME here.
         */
        @SerializedName("TITLE")
        @Expose
        public String title;

        /**
         * DOB and AGE are stored side by side as text; the class does not compute one from the
         * other, so the two can disagree if the service sends inconsistent values.
         */
        @SerializedName("DOB")
        @Expose
        public String dateOfBirth;

        @SerializedName("AGE")
        @Expose
        public String age;

        @SerializedName("SEX")
        @Expose
        public String sex;

        /**
         * MOBILE and EMAIL are stored without any format check.
         */
        @SerializedName("MOBILE")
        @Expose
        public String mobile;

        @SerializedName("EMAIL")
        @Expose
        public String email;

        @SerializedName("UNAME")
        @Expose
        public String userName;

        @SerializedName("NAME")
        @Expose
        public String name;

        /**
         * CREAT_DATE and ACTION_DATE are read through getCreateDate and getActionDate and, like
         * the trip dates, are not parsed.
         */
        @SerializedName("CREAT_DATE")
        @Expose
        public String createDate;

        @SerializedName("ACTION_DATE")
        @Expose
        public String actionDate;



        /**
         * Each NAV_ field maps a JSON object that wraps a results array, so there are two levels
         * that can be null: the wrapper when the key is missing, and its list when results is
         * missing. Checking only one of the two can still lead to a NullPointerException.
         */
        @SerializedName("NAV_CITYCLASS")
        @Expose
        public NAVCITYCLASS navCityClass;

        /**
         * NAV_TRAVELDET is the only link whose elements are Result objects; Result carries the
         * per-leg begin and end values.
         */
        @SerializedName("NAV_TRAVELDET")
        @Expose
        public NAVTRAVELDET navTravelDet;

        @SerializedName("NAV_KOSTL")
        @Expose
        public NAVKOSTL navKostl;

        @SerializedName("NAV_TRAVELCLASS")
        @Expose
        public NAVTRAVELCLASS navTravelClass;

        @SerializedName("NAV_CITYLIST")
        @Expose
        public NAVCITYLIST navCityList;

        @SerializedName("NAV_CITY")
        @Expose
        public NAVCITY navCity;

        /**
         * NAV_TICKMETHOD lists TicketMethodItem entries, while Result stores a chosen
         * TICKET_METHOD and its text per leg.
         */
        @SerializedName("NAV_TICKMETHOD")
        @Expose
        public NAVTICKMETHOD navTickMethod;

        /**
         * NAV_EMPFLIGHTS lists EmpFlightItem entries, the largest item type in this mapping.
         */
        @SerializedName("NAV_EMPFLIGHTS")
        @Expose
        public NAVEMPFLIGHTS navEmpFlights;

        /**
         * NAV_COSTASSIGN elements carry a PERCENT value each; this class does not check that the
         * shares add up to any total.
         */
        @SerializedName("NAV_COSTASSIGN")
        @Expose
        public NAVCOSTASSIGN navCostAssign;

        @SerializedName("NAV_PURPOSE")
        @Expose
        public NAVPURPOSE navPurpose;

        @SerializedName("NAV_MODE")
        @Expose
        public NAVMODE navMode;

        /**
         * Accessors follow in an order that differs from the field declarations; each only returns
         * or assigns its field, so their order has no effect.
         */
        public String getActionDate() {
            return actionDate;
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
        }

        /**
         * The getter is spelled after the JSON key while the setter uses the field name, so
         * bean-style tools that pair getX with setX treat them as different properties; direct
         * calls are unaffected.
         */
        public String getSEARCHVISIBLE() {
            return searchVisible;
        }

        public void setSearchVisible(String searchVisible) {
            this.searchVisible = searchVisible;
        }

        public String getSEARCHMANDT() {
            return searchMandatory;
        }

        public void setSearchMandatory(String searchMandatory) {
            this.searchMandatory = searchMandatory;
        }

        public String getATTACHVISIBLE() {
            return attachVisible;
        }

        public void setAttachVisible(String attachVisible) {
            this.attachVisible = attachVisible;
        }

        public String getATTACHMANDT() {
            return attachMandatory;
        }

        public void setAttachMandatory(String attachMandatory) {
            this.attachMandatory = attachMandatory;
        }

        public String getTRAVADV() {
            return travelAdvance;
        }

        public void setTravelAdvance(String travelAdvance) {
            this.travelAdvance = travelAdvance;
        }

        public String getTicketBook() {
            return ticketBook;
        }

        public void setTicketBook(String ticketBook) {
            this.ticketBook = ticketBook;
        }

        public String getADDADV() {
            return addAdv;
        }

        public void setAddAdv(String addAdv) {
            this.addAdv = addAdv;
        }

        public String getWBSMAND() {
            return wbsMandatory;
        }

        public void setWbsMandatory(String wbsMandatory) {
            this.wbsMandatory = wbsMandatory;
        }

        /**
         * Returns the request number as received; see the note on leading zeros at the field.
         */
        public String getREINR() {
            return travelRequestNumber;
        }

        public void setTravelRequestNumber(String travelRequestNumber) {
            this.travelRequestNumber = travelRequestNumber;
        }

        public String getPAYMODE() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getSEARCHMODE() {
            return searchMode;
        }

        public void setSearchMode(String searchMode) {
            this.searchMode = searchMode;
        }

        /**
         * Returns the raw text; it is not converted to a boolean even though the name suggests
         * one.
         */
        public String getIsSbt() {
            return isSbt;
        }

        public void setIsSbt(String isSbt) {
            this.isSbt = isSbt;
        }

        public String getTypeOfTravel() {
            return typeOfTravel;
        }

        public void setTypeOfTravel(String typeOfTravel) {
            this.typeOfTravel = typeOfTravel;
        }

        public String getLOCSTART() {
            return locStart;
        }

        public void setLocStart(String locStart) {
            this.locStart = locStart;
        }

        public String getTRIPDEL() {
            return tripDelete;
        }

        public void setTripDelete(String tripDelete) {
            this.tripDelete = tripDelete;
        }

        public String getTripEdit() {
            return tripEdit;
        }

        public void setTripEdit(String tripEdit) {
            this.tripEdit = tripEdit;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getSubProcessId() {
            return subProcessId;
        }

        public void setSubProcessId(String subProcessId) {
            this.subProcessId = subProcessId;
        }

        /**
         * Null when the key was absent, so display code should supply its own fallback.
         */
        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getPURPOSE() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Returns the end date text unparsed; the start and end getters below behave the same way.
         */
        public String getENDDATE() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getENDTIME() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSTARTDATE() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getSTARTTIME() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getWAERS() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getISSFUSERID() {
            return isSfUserId;
        }

        public void setIsSfUserId(String isSfUserId) {
            this.isSfUserId = isSfUserId;
        }

        public String getFNAME() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getLNAME() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getTITLE() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored text for DOB; no age is computed from it.
         */
        public String getDOB() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        /**
         * Returns AGE as a String; arithmetic needs Integer.parseInt or similar, which throws
         * NumberFormatException on non-numeric text.
         */
        public String getAGE() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSEX() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMOBILE() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEMAIL() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUNAME() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNAME() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }


        /**
         * The NAV_ getters return the wrapper object, not its list; callers still need
         * getResults() on the wrapper, for example getNAVCITY().getResults().
         */
        public NAVCITYCLASS getNavCityClass() {
            return navCityClass;
        }

        public void setNavCityClass(NAVCITYCLASS navCityClass) {
            this.navCityClass = navCityClass;
        }

        /**
         * Returns the NAV_TRAVELDET wrapper; its results list holds one Result per entry in the
         * JSON array, in array order.
         */
        public NAVTRAVELDET getNAVTRAVELDET() {
            return navTravelDet;
        }

        public void setNavTravelDet(NAVTRAVELDET navTravelDet) {
            this.navTravelDet = navTravelDet;
        }

        public NAVKOSTL getNAVKOSTL() {
            return navKostl;
        }

        public void setNavKostl(NAVKOSTL navKostl) {
            this.navKostl = navKostl;
        }

        public NAVTRAVELCLASS getNAVTRAVELCLASS() {
            return navTravelClass;
        }

        public void setNavTravelClass(NAVTRAVELCLASS navTravelClass) {
            this.navTravelClass = navTravelClass;
        }

        /**
         * Returns the NAV_CITYLIST wrapper, whose list holds CityListItem entries; NAV_CITY holds
         * CityAirportItem entries instead.
         */
        public NAVCITYLIST getNavCityList() {
            return navCityList;
        }

        public void setNavCityList(NAVCITYLIST navCityList) {
            this.navCityList = navCityList;
        }

        public NAVCITY getNAVCITY() {
            return navCity;
        }

        public void setNavCity(NAVCITY navCity) {
            this.navCity = navCity;
        }

        public NAVTICKMETHOD getNAVTICKMETHOD() {
            return navTickMethod;
        }

        public void setNavTickMethod(NAVTICKMETHOD navTickMethod) {
            this.navTickMethod = navTickMethod;
        }

        /**
         * Returns the NAV_EMPFLIGHTS wrapper; its list is null if the JSON object had no results
         * key.
         */
        public NAVEMPFLIGHTS getNavEmpFlights() {
            return navEmpFlights;
        }

        public void setNavEmpFlights(NAVEMPFLIGHTS navEmpFlights) {
            this.navEmpFlights = navEmpFlights;
        }

        public NAVCOSTASSIGN getNAVCOSTASSIGN() {
            return navCostAssign;
        }

        public void setNavCostAssign(NAVCOSTASSIGN navCostAssign) {
            this.navCostAssign = navCostAssign;
        }

        public NAVPURPOSE getNAVPURPOSE() {
            return navPurpose;
        }

        public void setNavPurpose(NAVPURPOSE navPurpose) {
            this.navPurpose = navPurpose;
        }

        public NAVMODE getNAVMODE() {
            return navMode;
        }

        public void setNavMode(NAVMODE navMode) {
            this.navMode = navMode;
        }

        /**
         * The personnel accessors sit after the NAV_ accessors but work on the scalar fields
         * declared near the top of D.
         */
        public String getPERSA() {
            return personnelArea;
        }

        public void setPersonnelArea(String personnelArea) {
            this.personnelArea = personnelArea;
        }

        public String getPERSK() {
            return personnelSubarea;
        }

        public void setPersonnelSubarea(String personnelSubarea) {
            this.personnelSubarea = personnelSubarea;
        }

        public String getPERNR() {
            return personnelNumber;
        }

        public void setPersonnelNumber(String personnelNumber) {
            this.personnelNumber = personnelNumber;
        }

        /**
         * Returns the SOURCE_CITY text stored on the record, not an entry from the city lists.
         */
        public String getSOURCECITY() {
            return sourceCity;
        }

        public void setSourceCity(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getDESTINATIONCITY() {
            return destinationCity;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }


    }

    /**
     * Unlike the other wrappers, results is a List of Object, so Gson picks element types from the
     * JSON itself: objects become maps, arrays become lists, numbers become Double, and strings
     * and booleans stay as they are. Callers must cast each element and check its type before use.
     */
    public class NAVCITYCLASS {
        @SerializedName("results")
        @Expose
        public List<Object> results = null;

        /**
         * Returns the live list held by this wrapper; adding or removing entries through it
         * changes this object.
         */
        public List<Object> getResults() {
            return results;
        }

        public void setResults(List<Object> results) {
            this.results = results;
        }
    }

    /**
     * Gson reads the generic type from the field declaration, so results becomes a list of
     * CityAirportItem rather than raw maps; the explicit null initial value means an absent key
     * leaves results null instead of an empty list.
     */
    public class NAVCITY {
        @SerializedName("results")
        @Expose
        public List<CityAirportItem> results = null;

        public List<CityAirportItem> getResults() {
            return results;
        }

        public void setResults(List<CityAirportItem> results) {
            this.results = results;
        }

    }

    /**
     * Wraps the results array of CityListItem entries under NAV_CITYLIST, with the same two-level
     * null handling as the other wrappers.
     */
    public class NAVCITYLIST {
        @SerializedName("results")
        @Expose
        public List<CityListItem> results = null;

        public List<CityListItem> getResults() {
            return results;
        }

        public void setResults(List<CityListItem> results) {
            this.results = results;
        }

    }

    /**
     * Wraps the cost-center entries; each CostCenterItem pairs a KOSTL with its KTEXT, and the
     * list order is the order of the JSON array.
     */
    public class NAVKOSTL {
        @SerializedName("results")
        @Expose
        public List<CostCenterItem> results = null;

        public List<CostCenterItem> getResults() {
            return results;
        }

        public void setResults(List<CostCenterItem> results) {
            this.results = results;
        }
    }

    /**
     * Wraps the cost assignment entries; duplicates are kept as separate elements, since nothing
     * here merges items with the same POSNR or KOSTL.
     */
    public class NAVCOSTASSIGN {
        @SerializedName("results")
        @Expose
        public List<CostAssignItem> results = null;

        public List<CostAssignItem> getResults() {
            return results;
        }

        public void setResults(List<CostAssignItem> results) {
            this.results = results;
        }
    }

    /**
     * Wraps TravelClassItem entries, which share the KZPMF key with ModeItem but are a separate
     * type.
     */
    public class NAVTRAVELCLASS {
        @SerializedName("results")
        @Expose
        public List<TravelClassItem> results = null;

        public List<TravelClassItem> getResults() {
            return results;
        }

        public void setResults(List<TravelClassItem> results) {
            this.results = results;
        }
    }

    /**
     * Wraps the per-leg Result entries; an empty JSON array gives an empty list, while a missing
     * key gives null.
     */
    public class NAVTRAVELDET {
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
     * Wraps PurposeItem entries, each a KEY and TEXT pair.
     */
    public class NAVPURPOSE {
        @SerializedName("results")
        @Expose
        public List<PurposeItem> results = null;

        public List<PurposeItem> getResults() {
            return results;
        }

        public void setResults(List<PurposeItem> results) {
            this.results = results;
        }
    }

    /**
     * Wraps ModeItem entries, each a KZPMF and FZTXT pair.
     */
    public class NAVMODE {
        @SerializedName("results")
        @Expose
        public List<ModeItem> results = null;

        public List<ModeItem> getResults() {
            return results;
        }

        public void setResults(List<ModeItem> results) {
            this.results = results;
        }
    }

    /**
     * Wraps EmpFlightItem entries; a large response keeps every element in memory at once, because
     * Gson builds the whole list before the getter can be called.
     */
    public class NAVEMPFLIGHTS {
        @SerializedName("results")
        @Expose
        public List<EmpFlightItem> results = null;

        public List<EmpFlightItem> getResults() {
            return results;
        }

        public void setResults(List<EmpFlightItem> results) {
            this.results = results;
        }
    }

    /**
     * Wraps TicketMethodItem entries with the same KEY and TEXT shape as PurposeItem.
     */
    public class NAVTICKMETHOD {
        @SerializedName("results")
        @Expose
        public List<TicketMethodItem> results = null;

        public List<TicketMethodItem> getResults() {
            return results;
        }

        public void setResults(List<TicketMethodItem> results) {
            this.results = results;
        }
    }

    /**
     * One element of NAV_CITY, with four text values. Its getters mix spellings, getCITYAIRPORT
     * and getTEXT next to getValue and getShortText, so callers must use the exact names below.
     */
    public class CityAirportItem {

        @SerializedName("CITY_AIRPORT")
        @Expose
        public String cityAirport;

        @SerializedName("VALUE")
        @Expose
        public String value;

        @SerializedName("TEXT")
        @Expose
        public String text;

        /**
         * The key TEXT25 is also mapped in CityListItem and TravelClassItem; each class stores its
         * own field, so the same key name does not link them.
         */
        @SerializedName("TEXT25")
        @Expose
        public String shortText;

        public String getCITYAIRPORT() {
            return cityAirport;
        }

        public void setCityAirport(String cityAirport) {
            this.cityAirport = cityAirport;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTEXT() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getShortText() {
            return shortText;
        }

        public void setShortText(String shortText) {
            this.shortText = shortText;
        }


    }

    /**
     * One element of NAV_CITYLIST. The five keys map to description, cityCode, region, country and
     * shortText, and every getter here matches its field name.
     */
    public class CityListItem {
        @SerializedName("BEZEI")
        @Expose
        public String description;

        @SerializedName("CITYC")
        @Expose
        public String cityCode;

        @SerializedName("RGION")
        @Expose
        public String region;

        @SerializedName("LAND1")
        @Expose
        public String country;

        @SerializedName("TEXT25")
        @Expose
        public String shortText;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getShortText() {
            return shortText;
        }

        public void setShortText(String shortText) {
            this.shortText = shortText;
        }

    }

    /**
     * One element of NAV_KOSTL. The KOSTL key also appears in CostAssignItem, where it fills a
     * field of the same name in a different class.
     */
    public class CostCenterItem {

        @SerializedName("BUKRS")
        @Expose
        public String companyCode;

        @SerializedName("KOSTL")
        @Expose
        public String costCenter;

        @SerializedName("KTEXT")
        @Expose
        public String costCenterText;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        /**
         * Getter spelled after the key, getKOSTL, while the setter is setCostCenter.
         */
        public String getKOSTL() {
            return costCenter;
        }

        public void setCostCenter(String costCenter) {
            this.costCenter = costCenter;
        }

        public String getKTEXT() {
            return costCenterText;
        }

        public void setCostCenterText(String costCenterText) {
            this.costCenterText = costCenterText;
        }

    }

    /**
     * One element of NAV_COSTASSIGN; PERCENT is text, so adding shares as Strings concatenates
     * them: "60" + "40" gives "6040", while parsing each with Double.parseDouble first gives
     * 100.0.
     */
    public class CostAssignItem {
        @SerializedName("POSNR")
        @Expose
        public String itemNumber;

        @SerializedName("KOSTL")
        @Expose
        public String costCenter;

        @SerializedName("AUFNR")
        @Expose
        public String orderNumber;

        /**
         * POSNR2W is stored separately from POSNR; nothing here relates the two numbers.
         */
        @SerializedName("POSNR2W")
        @Expose
        public String twoWayItemNumber;

        @SerializedName("PERCENT")
        @Expose
        public String percent;

        public String getPOSNR() {
            return itemNumber;
        }

        public void setItemNumber(String itemNumber) {
            this.itemNumber = itemNumber;
        }

        public String getKOSTL() {
            return costCenter;
        }

        public void setCostCenter(String costCenter) {
            this.costCenter = costCenter;
        }

        public String getAUFNR() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getTwoWayItemNumber() {
            return twoWayItemNumber;
        }

        public void setTwoWayItemNumber(String twoWayItemNumber) {
            this.twoWayItemNumber = twoWayItemNumber;
        }

        /**
         * Returns the share as received; a null or non-numeric value makes Double.parseDouble
         * throw, so callers summing shares must guard each one.
         */
        public String getPERCENT() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

    }

    /**
     * One element of NAV_PURPOSE with getters getKey and getTEXT; TicketMethodItem has the same
     * keys but spells its key getter getKEY.
     */
    public class PurposeItem {
        @SerializedName("KEY")
        @Expose
        public String key;

        @SerializedName("TEXT")
        @Expose
        public String text;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTEXT() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * One element of NAV_TICKMETHOD; its shape matches PurposeItem, yet the two are distinct types
     * and one cannot stand in for the other in a typed list.
     */
    public class TicketMethodItem {
        @SerializedName("KEY")
        @Expose
        public String key;

        @SerializedName("TEXT")
        @Expose
        public String text;

        public String getKEY() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTEXT() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * One element of NAV_EMPFLIGHTS. Every field is a String except ticketBooked, which is a
     * Boolean, so fares, times and durations arrive as text and must be parsed before any
     * comparison or arithmetic.
     */
    public class EmpFlightItem {
        @SerializedName("DISPLAYGROUP")
        @Expose
        public String displayGroup;

        /**
         * The annotation string must match the key sent by the service character for character;
         * the Java field name can be changed freely because it does not take part in matching.
         */
        @SerializedName("PRIARITY_FLIGHT")
        @Expose
        public String priorityFlight;

        @SerializedName("OPTION_ID")
        @Expose
        public String optionId;

        @SerializedName("FLIGHT_CODE")
        @Expose
        public String flightCode;

        @SerializedName("FLIGHT_NAME")
        @Expose
        public String flightName;

        /**
         * AIR_FARE and AIR_FARE2 are two independent text values; nothing here decides which one
         * applies.
         */
        @SerializedName("AIR_FARE")
        @Expose
        public String airFare;

        @SerializedName("OPTION_HEAD")
        @Expose
        public String optionHead;

        @SerializedName("AIRLINE_LOGO")
        @Expose
        public String airlineLogo;

        @SerializedName("FLIGHT_TYPE")
        @Expose
        public String flightType;

        @SerializedName("DEPART_HEAD")
        @Expose
        public String departHead;

        /**
         * Departure and arrival times, dates and terminals are kept as separate Strings, so
         * building one moment from a date and a time is up to the caller.
         */
        @SerializedName("DEP_TIME")
        @Expose
        public String departureTime;

        @SerializedName("SOURCE_CITY")
        @Expose
        public String sourceCity;

        @SerializedName("ORIGIN_CODE")
        @Expose
        public String originCode;

        @SerializedName("ORIGIN_AIRPORT_NAME")
        @Expose
        public String originAirportName;

        @SerializedName("DURATION_HEAD")
        @Expose
        public String durationHead;

        @SerializedName("DURATION")
        @Expose
        public String duration;

        /**
         * The key ITENARY is matched exactly as spelled in the annotation and fills itinerary;
         * Result maps the same key into its own field.
         */
        @SerializedName("ITENARY")
        @Expose
        public String itinerary;

        @SerializedName("ARRIVAL_HEAD")
        @Expose
        public String arrivalHead;

        @SerializedName("ARR_TIME")
        @Expose
        public String arrivalTime;

        @SerializedName("DESTN_CITY")
        @Expose
        public String destCity;

        @SerializedName("DEST_CODE")
        @Expose
        public String destCode;

        @SerializedName("DEST_AIRPORT_NAME")
        @Expose
        public String destAirportName;

        @SerializedName("FLIGHT_NUMBER")
        @Expose
        public String flightNumber;

        /**
         * The three VIA_ values may all be null for a flight with no stop; the class does not fill
         * them in or check them against VIA_FLIGHT.
         */
        @SerializedName("VIA_CITY_CODE")
        @Expose
        public String viaCityCode;

        @SerializedName("VIA_CITY_NAME")
        @Expose
        public String viaCityName;

        @SerializedName("VIA_AIRPORT_NAME")
        @Expose
        public String viaAirportName;

        @SerializedName("FARE_TYPE")
        @Expose
        public String fareType;

        @SerializedName("BOOKINGCLASS")
        @Expose
        public String bookingClass;

        @SerializedName("REFUND_NONREFUND")
        @Expose
        public String refundNonRefund;

        /**
         * FLIGHT_KEY and FLIGHT_KEY2 are stored independently; no method here builds or compares
         * them.
         */
        @SerializedName("FLIGHT_KEY")
        @Expose
        public String flightKey;

        @SerializedName("PERNR")
        @Expose
        public String personnelNumber;

        @SerializedName("CORP_FARE_HEAD")
        @Expose
        public String corpFareHead;

        @SerializedName("NORMAL_FARE_HEAD")
        @Expose
        public String normalFareHead;

        @SerializedName("CORP_REFUND_NONREFUND")
        @Expose
        public String corpRefundNonRefund;

        @SerializedName("DEPT_DATE")
        @Expose
        public String departureDate;

        @SerializedName("ARR_DATE")
        @Expose
        public String arrivalDate;

        @SerializedName("DEPARTURETERMINAL")
        @Expose
        public String departureTerminal;

        @SerializedName("ARRIVALTERMINAL")
        @Expose
        public String arrivalTerminal;

        @SerializedName("AIR_FARE2")
        @Expose
        public String airFare2;

        /**
         * ONE_WAY_OR_ROUND_TRIP is text; the class does not decide from it whether FLIGHT_KEY2 or
         * AIR_FARE2 is present.
         */
        @SerializedName("ONE_WAY_OR_ROUND_TRIP")
        @Expose
        public String oneWayOrRoundTrip;

        @SerializedName("FLIGHT_KEY2")
        @Expose
        public String flightKey2;

        @SerializedName("VIA_FLIGHT")
        @Expose
        public String viaFlight;

        @SerializedName("FARETYPE_CHECK")
        @Expose
        public String fareTypeCheck;

        @SerializedName("FAREBASIS")
        @Expose
        public String fareBasis;

        @SerializedName("ISFREEMEAL")
        @Expose
        public String isFreeMeal;

        @SerializedName("ISSUPPORTFRIQUENTFLIER")
        @Expose
        public String isSupportFrequentFlier;

        /**
         * A Boxed Boolean, so a missing or null key leaves it null, and unboxing that null into a
         * boolean throws NullPointerException. Gson also accepts a JSON string here, reading it
         * with Boolean.parseBoolean, so any text other than true, in any letter case, becomes
         * false.
         */
        @SerializedName("TICKET_BOOKED")
        @Expose
        public Boolean ticketBooked;

        /**
         * The accessors below only return or assign their fields; their names all follow the field
         * names in this class.
         */
        public String getDisplayGroup() {
            return displayGroup;
        }

        public void setDisplayGroup(String displayGroup) {
            this.displayGroup = displayGroup;
        }

        public String getPriorityFlight() {
            return priorityFlight;
        }

        public void setPriorityFlight(String priorityFlight) {
            this.priorityFlight = priorityFlight;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getFlightCode() {
            return flightCode;
        }

        public void setFlightCode(String flightCode) {
            this.flightCode = flightCode;
        }

        public String getFlightName() {
            return flightName;
        }

        public void setFlightName(String flightName) {
            this.flightName = flightName;
        }

        /**
         * Returns the fare text unchanged; comparing two fares as Strings orders them character by
         * character, so "900" sorts after "1000".
         */
        public String getAirFare() {
            return airFare;
        }

        public void setAirFare(String airFare) {
            this.airFare = airFare;
        }

        public String getOptionHead() {
            return optionHead;
        }

        public void setOptionHead(String optionHead) {
            this.optionHead = optionHead;
        }

        public String getAirlineLogo() {
            return airlineLogo;
        }

        public void setAirlineLogo(String airlineLogo) {
            this.airlineLogo = airlineLogo;
        }

        public String getFlightType() {
            return flightType;
        }

        public void setFlightType(String flightType) {
            this.flightType = flightType;
        }

        public String getDepartHead() {
            return departHead;
        }

        public void setDepartHead(String departHead) {
            this.departHead = departHead;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getSourceCity() {
            return sourceCity;
        }

        public void setSourceCity(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getOriginCode() {
            return originCode;
        }

        public void setOriginCode(String originCode) {
            this.originCode = originCode;
        }

        public String getOriginAirportName() {
            return originAirportName;
        }

        public void setOriginAirportName(String originAirportName) {
            this.originAirportName = originAirportName;
        }

        public String getDurationHead() {
            return durationHead;
        }

        public void setDurationHead(String durationHead) {
            this.durationHead = durationHead;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getItinerary() {
            return itinerary;
        }

        public void setItinerary(String itinerary) {
            this.itinerary = itinerary;
        }

        public String getArrivalHead() {
            return arrivalHead;
        }

        public void setArrivalHead(String arrivalHead) {
            this.arrivalHead = arrivalHead;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getDestCity() {
            return destCity;
        }

        public void setDestCity(String destCity) {
            this.destCity = destCity;
        }

        public String getDestCode() {
            return destCode;
        }

        public void setDestCode(String destCode) {
            this.destCode = destCode;
        }

        public String getDestAirportName() {
            return destAirportName;
        }

        public void setDestAirportName(String destAirportName) {
            this.destAirportName = destAirportName;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public String getViaCityCode() {
            return viaCityCode;
        }

        public void setViaCityCode(String viaCityCode) {
            this.viaCityCode = viaCityCode;
        }

        public String getViaCityName() {
            return viaCityName;
        }

        public void setViaCityName(String viaCityName) {
            this.viaCityName = viaCityName;
        }

        public String getViaAirportName() {
            return viaAirportName;
        }

        public void setViaAirportName(String viaAirportName) {
            this.viaAirportName = viaAirportName;
        }

        public String getFareType() {
            return fareType;
        }

        public void setFareType(String fareType) {
            this.fareType = fareType;
        }

        public String getBookingClass() {
            return bookingClass;
        }

        public void setBookingClass(String bookingClass) {
            this.bookingClass = bookingClass;
        }

        public String getRefundNonRefund() {
            return refundNonRefund;
        }

        public void setRefundNonRefund(String refundNonRefund) {
            this.refundNonRefund = refundNonRefund;
        }

        public String getFlightKey() {
            return flightKey;
        }

        public void setFlightKey(String flightKey) {
            this.flightKey = flightKey;
        }

        public String getPersonnelNumber() {
            return personnelNumber;
        }

        public void setPersonnelNumber(String personnelNumber) {
            this.personnelNumber = personnelNumber;
        }

        public String getCorpFareHead() {
            return corpFareHead;
        }

        public void setCorpFareHead(String corpFareHead) {
            this.corpFareHead = corpFareHead;
        }

        public String getNormalFareHead() {
            return normalFareHead;
        }

        public void setNormalFareHead(String normalFareHead) {
            this.normalFareHead = normalFareHead;
        }

        public String getCorpRefundNonRefund() {
            return corpRefundNonRefund;
        }

        public void setCorpRefundNonRefund(String corpRefundNonRefund) {
            this.corpRefundNonRefund = corpRefundNonRefund;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public String getDepartureTerminal() {
            return departureTerminal;
        }

        public void setDepartureTerminal(String departureTerminal) {
            this.departureTerminal = departureTerminal;
        }

        public String getArrivalTerminal() {
            return arrivalTerminal;
        }

        public void setArrivalTerminal(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
        }

        public String getAirFare2() {
            return airFare2;
        }

        public void setAirFare2(String airFare2) {
            this.airFare2 = airFare2;
        }

        public String getOneWayOrRoundTrip() {
            return oneWayOrRoundTrip;
        }

        public void setOneWayOrRoundTrip(String oneWayOrRoundTrip) {
            this.oneWayOrRoundTrip = oneWayOrRoundTrip;
        }

        public String getFlightKey2() {
            return flightKey2;
        }

        public void setFlightKey2(String flightKey2) {
            this.flightKey2 = flightKey2;
        }

        public String getViaFlight() {
            return viaFlight;
        }

        public void setViaFlight(String viaFlight) {
            this.viaFlight = viaFlight;
        }

        public String getFareTypeCheck() {
            return fareTypeCheck;
        }

        public void setFareTypeCheck(String fareTypeCheck) {
            this.fareTypeCheck = fareTypeCheck;
        }

        public String getFareBasis() {
            return fareBasis;
        }

        public void setFareBasis(String fareBasis) {
            this.fareBasis = fareBasis;
        }

        public String getIsFreeMeal() {
            return isFreeMeal;
        }

        public void setIsFreeMeal(String isFreeMeal) {
            this.isFreeMeal = isFreeMeal;
        }

        public String getIsSupportFrequentFlier() {
            return isSupportFrequentFlier;
        }

        public void setIsSupportFrequentFlier(String isSupportFrequentFlier) {
            this.isSupportFrequentFlier = isSupportFrequentFlier;
        }

        /**
         * Returns the boxed value; use Boolean.TRUE.equals(getTicketBooked()) to test it without
         * risking an unboxing NullPointerException.
         */
        public Boolean getTicketBooked() {
            return ticketBooked;
        }

        public void setTicketBooked(Boolean ticketBooked) {
            this.ticketBooked = ticketBooked;
        }

    }

    /**
     * One element of NAV_TRAVELCLASS with three values; KZPMF is read through getKZPMF and PKWKL
     * through getPKWKL.
     */
    public class TravelClassItem {
        @SerializedName("KZPMF")
        @Expose
        public String indicator;

        @SerializedName("PKWKL")
        @Expose
        public String carClass;

        @SerializedName("TEXT25")
        @Expose
        public String shortText;

        public String getKZPMF() {
            return indicator;
        }

        public void setIndicator(String indicator) {
            this.indicator = indicator;
        }

        public String getPKWKL() {
            return carClass;
        }

        public void setCarClass(String carClass) {
            this.carClass = carClass;
        }

        /**
         * Getter spelled after the key, getTEXT25, while CityAirportItem and CityListItem name the
         * same value getShortText.
         */
        public String getTEXT25() {
            return shortText;
        }

        public void setShortText(String shortText) {
            this.shortText = shortText;
        }

    }

    /**
     * One element of NAV_TRAVELDET, holding the begin and end values of a leg together with chosen
     * codes and their texts. Every field is a public String.
     */
    public class Result {
        /**
         * These two fields keep the key spelling as their Java names and have getters but no
         * setters, so outside Gson they can only be changed by assigning the public field.
         */
        @SerializedName("DEL_BUTTON_READ_ONLY")
        @Expose
        public String DEL_BUTTON_READ_ONLY;

        @SerializedName("EDIT_BUTTON_READ_ONLY")
        @Expose
        public String EDIT_BUTTON_READ_ONLY;

        /**
         * TRAVEL_MODE and TRAVEL_MODE_CODE are separate values; nothing here derives the text from
         * the code or checks that they match.
         */
        @SerializedName("TRAVEL_MODE")
        @Expose
        public String travelMode;

        @SerializedName("DATE_BEG")
        @Expose
        public String dateBeg;

        @SerializedName("TIME_BEG")
        @Expose
        public String timeBeg;

        @SerializedName("LOCATION_BEG")
        @Expose
        public String locationBeg;

        @SerializedName("COUNTRY_BEG")
        @Expose
        public String countryBeg;

        @SerializedName("DATE_END")
        @Expose
        public String dateEnd;

        @SerializedName("TIME_END")
        @Expose
        public String timeEnd;

        @SerializedName("LOCATION_END")
        @Expose
        public String locationEnd;

        @SerializedName("COUNTRY_END")
        @Expose
        public String countryEnd;

        /**
         * TRAVEL_CLASS_TEXT and TICK_METH_TXT sit beside TRAVEL_CLASS and TICKET_METHOD; the class
         * stores both forms without linking them.
         */
        @SerializedName("TRAVEL_CLASS_TEXT")
        @Expose
        public String travelClassText;

        @SerializedName("TICK_METH_TXT")
        @Expose
        public String ticketMethodText;

        @SerializedName("PERNR")
        @Expose
        public String personnelNumber;

        @SerializedName("ITENARY")
        @Expose
        public String itinerary;

        /**
         * The key string MRC_1_2_WAY_FLAG is matched exactly; the field mrc12WayFlag carries no
         * meaning of its own here.
         */
        @SerializedName("MRC_1_2_WAY_FLAG")
        @Expose
        public String mrc12WayFlag;

        @SerializedName("ORIGIN_CODE")
        @Expose
        public String originCode;

        @SerializedName("PREFERRED_FLIGHT")
        @Expose
        public String preferredFlight;

        @SerializedName("DEST_CODE")
        @Expose
        public String destCode;

        @SerializedName("TRAVEL_CLASS")
        @Expose
        public String travelClass;

        @SerializedName("TICKET_METHOD")
        @Expose
        public String ticketMethod;

        @SerializedName("TRAVEL_MODE_CODE")
        @Expose
        public String travelModeCode;

        @SerializedName("CITY_CLASS")
        @Expose
        public String cityClass;

        /**
         * Read-only accessor for the delete marker; it returns whatever text Gson stored, or null.
         */
        public String getDEL_BUTTON_READ_ONLY() {
            return DEL_BUTTON_READ_ONLY;
        }

        public String getEDIT_BUTTON_READ_ONLY() {
            return EDIT_BUTTON_READ_ONLY;
        }

        public String getTravelMode() {
            return travelMode;
        }

        public void setTravelMode(String travelMode) {
            this.travelMode = travelMode;
        }

        /**
         * Returns DATE_BEG unparsed; DATE_END and the two times behave the same way.
         */
        public String getDATEBEG() {
            return dateBeg;
        }

        public void setDateBeg(String dateBeg) {
            this.dateBeg = dateBeg;
        }

        public String getTIMEBEG() {
            return timeBeg;
        }

        public void setTimeBeg(String timeBeg) {
            this.timeBeg = timeBeg;
        }

        public String getLOCATIONBEG() {
            return locationBeg;
        }

        public void setLocationBeg(String locationBeg) {
            this.locationBeg = locationBeg;
        }

        public String getCountryBeg() {
            return countryBeg;
        }

        public void setCountryBeg(String countryBeg) {
            this.countryBeg = countryBeg;
        }

        public String getDATEEND() {
            return dateEnd;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public String getTIMEEND() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getLOCATIONEND() {
            return locationEnd;
        }

        public void setLocationEnd(String locationEnd) {
            this.locationEnd = locationEnd;
        }

        public String getCountryEnd() {
            return countryEnd;
        }

        public void setCountryEnd(String countryEnd) {
            this.countryEnd = countryEnd;
        }

        public String getTravelClassText() {
            return travelClassText;
        }

        public void setTravelClassText(String travelClassText) {
            this.travelClassText = travelClassText;
        }

        public String getTicketMethodText() {
            return ticketMethodText;
        }

        public void setTicketMethodText(String ticketMethodText) {
            this.ticketMethodText = ticketMethodText;
        }

        public String getPersonnelNumber() {
            return personnelNumber;
        }

        public void setPersonnelNumber(String personnelNumber) {
            this.personnelNumber = personnelNumber;
        }

        public String getItinerary() {
            return itinerary;
        }

        public void setItinerary(String itinerary) {
            this.itinerary = itinerary;
        }

        public String getMrc12WayFlag() {
            return mrc12WayFlag;
        }

        public void setMrc12WayFlag(String mrc12WayFlag) {
            this.mrc12WayFlag = mrc12WayFlag;
        }

        public String getORIGINCODE() {
            return originCode;
        }

        public void setOriginCode(String originCode) {
            this.originCode = originCode;
        }

        public String getPreferredFlight() {
            return preferredFlight;
        }

        public void setPreferredFlight(String preferredFlight) {
            this.preferredFlight = preferredFlight;
        }

        public String getDESTCODE() {
            return destCode;
        }

        public void setDestCode(String destCode) {
            this.destCode = destCode;
        }

        public String getTRAVELCLASS() {
            return travelClass;
        }

        public void setTravelClass(String travelClass) {
            this.travelClass = travelClass;
        }

        public String getTICKETMETHOD() {
            return ticketMethod;
        }

        public void setTicketMethod(String ticketMethod) {
            this.ticketMethod = ticketMethod;
        }

        public String getTRAVELMODECODE() {
            return travelModeCode;
        }

        public void setTravelModeCode(String travelModeCode) {
            this.travelModeCode = travelModeCode;
        }

        public String getCityClass() {
            return cityClass;
        }

        public void setCityClass(String cityClass) {
            this.cityClass = cityClass;
        }

    }

    /**
     * One element of NAV_MODE. KZPMF is mapped again here, separate from TravelClassItem, and
     * FZTXT fills text.
     */
    public class ModeItem {
        @SerializedName("KZPMF")
        @Expose
        public String indicator;

        @SerializedName("FZTXT")
        @Expose
        public String text;

        /**
         * Getter named after the key, getFZTXT, while the setter is setText.
         */
        public String getFZTXT() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns the KZPMF text as received; any matching against TravelClassItem entries with
         * the same key is left to callers.
         */
        public String getKZPMF() {
            return indicator;
        }

        public void setIndicator(String indicator) {
            this.indicator = indicator;
        }

    }
}
