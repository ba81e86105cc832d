/*
 * Holds eight public String fields about a requestor query and an advisor response, with getters
 * and setters that only read and assign them; no constructor is declared, so each field starts
 * null.
 */
package com.torvirel.meconnect.pd.model;

/**
 * Unlike MyClarificationTask it does not implement Serializable, so passing an instance to
 * ObjectOutputStream throws NotSerializableException.
 */
public class SeekClarificationDetail {
    /**
     * advisor and advisorDetails are separate fields; setting one leaves the other untouched.
     */
    public String advisor;
    public String advisorRemarks;
    public String advisorStatus;
    /**
     * advisorReplyDate and requestedDate are text; nothing checks that the reply comes after the
     * request, and comparing them as Strings orders characters, not times.
     */
    public String advisorReplyDate;
    public String requestedDate;
    public String requestorDetails;
    public String requestorQuery;
    public String advisorDetails;

    public String getAdvisor() {
        return advisor;
    }

    public String getAdvisorDetails() {
        return advisorDetails;
    }

    public String getAdvisorRemarks() {
        return advisorRemarks;
    }

    public String getAdvisorReplyDate() {
        return advisorReplyDate;
    }

    public String getAdvisorStatus() {
        return advisorStatus;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public String getRequestorDetails() {
        return requestorDetails;
    }

    public String getRequestorQuery() {
        return requestorQuery;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setAdvisorDetails(String advisorDetails) {
        this.advisorDetails = advisorDetails;
    }

    public void setAdvisorRemarks(String advisorRemarks) {
        this.advisorRemarks = advisorRemarks;
    }

    public void setAdvisorReplyDate(String advisorReplyDate) {
        this.advisorReplyDate = advisorReplyDate;
    }

    public void setAdvisorStatus(String advisorStatus) {
        this.advisorStatus = advisorStatus;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public void setRequestorDetails(String requestorDetails) {
        this.requestorDetails = requestorDetails;
    }

    public void setRequestorQuery(String requestorQuery) {
        this.requestorQuery = requestorQuery;
    }
}
