/*
 * Maps one leave request awaiting approval from a JSON response. Each field is bound to a
 * same-named key through @SerializedName and stored as a String, including the day count and the
 * dates. Gson fills the public fields directly, so the setters are only for manual construction.
 */
package com.torvirel.meconnect.pojo.manager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any key missing from the response leaves its field null, and no field carries a default value.
 */
public class EconnectLeaveApprovalPOJO {

    /**
     * The blank line between the two annotations has no effect. Both still apply to the field that
     * follows.
     */
    @SerializedName("requestId")

    @Expose
    public String requestId;
    @SerializedName("requestSubType")

    @Expose
    public String requestSubType;
    @SerializedName("requestStatus")

    @Expose
    public String requestStatus;
    @SerializedName("creationDate")

    @Expose
    public String creationDate;
    /**
     * The day count arrives as text, so a caller doing arithmetic must parse it and handle null or
     * fractional values.
     */
    @SerializedName("noOfDaysLeave")

    @Expose
    public String noOfDaysLeave;
    @SerializedName("personName")

    @Expose
    public String personName;
    @SerializedName("personNumber")

    @Expose
    public String personNumber;
    /**
     * Start and end dates are kept in whatever string format the response uses. No parsing or
     * validation happens here.
     */
    @SerializedName("startDate")

    @Expose
    public String startDate;
    @SerializedName("endDate")

    @Expose
    public String endDate;
    /**
     * Bound to the all-lowercase key "paycode", and the match against the JSON key is
     * case-sensitive.
     */
    @SerializedName("paycode")

    @Expose
    public String paycode;


    public String getCreationDate() {
        return creationDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNoOfDaysLeave() {
        return noOfDaysLeave;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestStatus() {
        return requestStatus;
    }


    /**
     * Returns the raw sub-type string exactly as it was received.
     */
    public String getRequestSubType() {
        return requestSubType;
    }

    public String getStartDate() {
        return startDate;
    }



    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }


    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 
     * @param noOfDaysLeave
     *     The noOfDaysLeave
     */
    public void setNoOfDaysLeave(String noOfDaysLeave) {
        this.noOfDaysLeave = noOfDaysLeave;
    }

    /**
     * 
     * @param paycode
     *     The paycode
     */
    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    /**
     * 
     * @param personName
     *     The personName
     */
    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * 
     * @param personNumber
     *     The personNumber
     */
    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    /**
     * 
     * @param requestId
     *     The requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 
     * @param requestStatus
     *     The requestStatus
     */
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }



    /**
     * 
     * @param requestSubType
     *     The requestSubType
     */
    public void setRequestSubType(String requestSubType) {
        this.requestSubType = requestSubType;
    }

    /**
     * 
     * @param startDate
     *     The startDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


}
