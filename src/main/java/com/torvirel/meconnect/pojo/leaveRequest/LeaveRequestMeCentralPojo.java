/*
 * Gson mapping for a JSON response of leave request records, read from root key "d" into D, then
 * its "results" array into Result objects. Each Result holds plain string and boolean fields plus
 * a set of navigation wrappers, each wrapping a "__deferred" object that carries a single uri.
 * Every field is bound to its JSON key by @SerializedName; a key missing from the JSON leaves its
 * field null, so chained getters need null checks at each level.
 */
package com.torvirel.meconnect.pojo.leaveRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveRequestMeCentralPojo {

    /**
     * Sole top-level key read; the outer object is only an envelope, and getD returns null if the
     * response lacks "d".
     */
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
     * Envelope for the results array; a separate type from LeaveBalance.D despite the same shape,
     * so one cannot be assigned to the other.
     */
    public class D {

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
     * One leave request record; scalar fields keep the raw JSON strings, and each field ending in
     * Nav reaches a related record only by URI.
     */
    public class Result {

        /**
         * Bound to "__metadata" through the annotation because the JSON key differs from the field
         * name; it uses this file's own Metadata class.
         */
        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;
        @SerializedName("externalCode")
        @Expose
        public String externalCode;
        /**
         * Timestamps here and in lastModifiedDateTime stay unparsed strings; any date arithmetic
         * must convert them first, in whatever format the service sends.
         */
        @SerializedName("createdDateTime")
        @Expose
        public String createdDateTime;
        /**
         * Only the deferred URI for the last modifier arrives here, not that record's own fields.
         */
        @SerializedName("lastModifiedByNav")
        @Expose
        public LastModifiedByNav lastModifiedByNav;
        @SerializedName("mdfSystemRecordStatusNav")
        @Expose
        public MdfSystemRecordStatusNav mdfSystemRecordStatusNav;
        @SerializedName("createdByNav")
        @Expose
        public CreatedByNav createdByNav;
        /**
         * lastModifiedBy and createdBy hold their values as strings alongside the Nav wrappers,
         * which hold only a URI.
         */
        @SerializedName("lastModifiedBy")
        @Expose
        public String lastModifiedBy;
        @SerializedName("createdBy")
        @Expose
        public String createdBy;
        /**
         * Status as a string; mdfSystemRecordStatusNav holds only the URI for the matching record.
         */
        @SerializedName("mdfSystemRecordStatus")
        @Expose
        public String mdfSystemRecordStatus;
        @SerializedName("lastModifiedDateTime")
        @Expose
        public String lastModifiedDateTime;
        @SerializedName("mdfSystemStatusNav")
        @Expose
        public MdfSystemStatusNav mdfSystemStatusNav;
        @SerializedName("mdfSystemStatus")
        @Expose
        public String mdfSystemStatus;
        @SerializedName("userIdNav")
        @Expose
        public UserIdNav userIdNav;
        /**
         * endDate and startDate, like the booking dates below, are raw strings, so comparing them
         * as text orders them correctly only if the service sends a sortable format.
         */
        @SerializedName("endDate")
        @Expose
        public String endDate;
        @SerializedName("startDate")
        @Expose
        public String startDate;
        /**
         * Named without the Nav suffix but shaped like the other navigation wrappers: one
         * "__deferred" object with a uri.
         */
        @SerializedName("timeAccountDetails")
        @Expose
        public TimeAccountDetails timeAccountDetails;
        /**
         * Wraps the deferred URI under wfRequestNav; null when the key is absent, as with every
         * object field here.
         */
        @SerializedName("wfRequestNav")
        @Expose
        public WfRequestNav wfRequestNav;
        /**
         * accountType is the string; accountTypeNav below wraps only a URI for it.
         */
        @SerializedName("accountType")
        @Expose
        public String accountType;
        @SerializedName("accountTypeNav")
        @Expose
        public AccountTypeNav accountTypeNav;
        @SerializedName("bookingStartDate")
        @Expose
        public String bookingStartDate;
        /**
         * Boxed Boolean, so a missing key yields null rather than false; unboxing it in a
         * condition would throw NullPointerException.
         */
        @SerializedName("accountClosed")
        @Expose
        public Boolean accountClosed;
        @SerializedName("bookingEndDate")
        @Expose
        public String bookingEndDate;
        @SerializedName("userId")
        @Expose
        public String userId;

        public Metadata getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public String getExternalCode() {
            return externalCode;
        }

        public void setExternalCode(String externalCode) {
            this.externalCode = externalCode;
        }

        public String getCreatedDateTime() {
            return createdDateTime;
        }

        public void setCreatedDateTime(String createdDateTime) {
            this.createdDateTime = createdDateTime;
        }

        public LastModifiedByNav getLastModifiedByNav() {
            return lastModifiedByNav;
        }

        public void setLastModifiedByNav(LastModifiedByNav lastModifiedByNav) {
            this.lastModifiedByNav = lastModifiedByNav;
        }

        public MdfSystemRecordStatusNav getMdfSystemRecordStatusNav() {
            return mdfSystemRecordStatusNav;
        }

        public void setMdfSystemRecordStatusNav(MdfSystemRecordStatusNav mdfSystemRecordStatusNav) {
            this.mdfSystemRecordStatusNav = mdfSystemRecordStatusNav;
        }

        public CreatedByNav getCreatedByNav() {
            return createdByNav;
        }

        public void setCreatedByNav(CreatedByNav createdByNav) {
            this.createdByNav = createdByNav;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getMdfSystemRecordStatus() {
            return mdfSystemRecordStatus;
        }

        public void setMdfSystemRecordStatus(String mdfSystemRecordStatus) {
            this.mdfSystemRecordStatus = mdfSystemRecordStatus;
        }

        public String getLastModifiedDateTime() {
            return lastModifiedDateTime;
        }

        public void setLastModifiedDateTime(String lastModifiedDateTime) {
            this.lastModifiedDateTime = lastModifiedDateTime;
        }

        public MdfSystemStatusNav getMdfSystemStatusNav() {
            return mdfSystemStatusNav;
        }

        public void setMdfSystemStatusNav(MdfSystemStatusNav mdfSystemStatusNav) {
            this.mdfSystemStatusNav = mdfSystemStatusNav;
        }

        public String getMdfSystemStatus() {
            return mdfSystemStatus;
        }

        public void setMdfSystemStatus(String mdfSystemStatus) {
            this.mdfSystemStatus = mdfSystemStatus;
        }

        public UserIdNav getUserIdNav() {
            return userIdNav;
        }

        public void setUserIdNav(UserIdNav userIdNav) {
            this.userIdNav = userIdNav;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public TimeAccountDetails getTimeAccountDetails() {
            return timeAccountDetails;
        }

        public void setTimeAccountDetails(TimeAccountDetails timeAccountDetails) {
            this.timeAccountDetails = timeAccountDetails;
        }

        public WfRequestNav getWfRequestNav() {
            return wfRequestNav;
        }

        public void setWfRequestNav(WfRequestNav wfRequestNav) {
            this.wfRequestNav = wfRequestNav;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public AccountTypeNav getAccountTypeNav() {
            return accountTypeNav;
        }

        public void setAccountTypeNav(AccountTypeNav accountTypeNav) {
            this.accountTypeNav = accountTypeNav;
        }

        public String getBookingStartDate() {
            return bookingStartDate;
        }

        public void setBookingStartDate(String bookingStartDate) {
            this.bookingStartDate = bookingStartDate;
        }

        public Boolean getAccountClosed() {
            return accountClosed;
        }

        public void setAccountClosed(Boolean accountClosed) {
            this.accountClosed = accountClosed;
        }

        public String getBookingEndDate() {
            return bookingEndDate;
        }

        public void setBookingEndDate(String bookingEndDate) {
            this.bookingEndDate = bookingEndDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        }

    /**
     * Same two keys as LeaveBalance.Metadata, but a distinct nested type, so code handling both
     * responses cannot share one Metadata parameter type.
     */
    public class Metadata {

        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper whose only content is the "__deferred" object; reading the URI goes
     * getLastModifiedByNav().getDeferred().getUri(), and any step may return null.
     */
    public class LastModifiedByNav {

        @SerializedName("__deferred")
        @Expose
        public LastModifiedByNavDeferred deferred;

        public LastModifiedByNavDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(LastModifiedByNavDeferred deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * Holds the single uri string of the deferred link; no other keys of the deferred object are
     * mapped.
     */
    public class LastModifiedByNavDeferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Same wrapper pattern for the record status link; its deferred type is separate from the
     * others even though each holds only a uri.
     */
    public class MdfSystemRecordStatusNav {

        @SerializedName("__deferred")
        @Expose
        public MdfSystemRecordStatusNavDeferred deferred;

        public MdfSystemRecordStatusNavDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(MdfSystemRecordStatusNavDeferred deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * Each of the eight deferred types repeats the one uri field, so a change to the deferred
     * shape must be made in all of them.
     */
    public class MdfSystemRecordStatusNavDeferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Wrapper for the link read from "createdByNav".
     */
    public class CreatedByNav {

        @SerializedName("__deferred")
        @Expose
        public CreatedByNavDeferred deferred;

        public CreatedByNavDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(CreatedByNavDeferred deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * uri of the createdByNav link; null when "__deferred" has no uri key.
     */
    public class CreatedByNavDeferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Wrapper for mdfSystemStatusNav, parallel to the mdfSystemStatus string.
     */
    public class MdfSystemStatusNav {

        @SerializedName("__deferred")
        @Expose
        public MdfSystemStatusNavDeferred deferred;

        public MdfSystemStatusNavDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(MdfSystemStatusNavDeferred deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * Holds the uri for mdfSystemStatusNav.
     */
    public class MdfSystemStatusNavDeferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Unlike the other wrappers, this one uses the generically named Deferred type rather than a
     * UserIdNavDeferred class.
     */
    public class UserIdNav {

        @SerializedName("__deferred")
        @Expose
        public Deferred deferred;

        public Deferred getDeferred() {
            return deferred;
        }

        public void setDeferred(Deferred deferred) {
            this.deferred = deferred;
        }

    }

    /**
     * Used only by UserIdNav in this file; renaming or reusing it changes the type that the
     * userIdNav deferred field expects.
     */
    public class Deferred {

        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * Wrapper for timeAccountDetails, mapped from its "__deferred" key like the Nav classes.
     */
    public class TimeAccountDetails {
        @SerializedName("__deferred")
        @Expose
        public TimeAccountDetailsDeferred deferred;

        public TimeAccountDetailsDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(TimeAccountDetailsDeferred deferred) {
            this.deferred = deferred;
        }
    }

    /**
     * uri for timeAccountDetails; stays null if that object lacks a uri key.
     */
    public class TimeAccountDetailsDeferred {
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Wrapper under wfRequestNav holding the deferred object.
     */
    public class WfRequestNav {
        @SerializedName("__deferred")
        @Expose
        public WfRequestNavDeferred deferred;

        public WfRequestNavDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(WfRequestNavDeferred deferred) {
            this.deferred = deferred;
        }
    }

    /**
     * uri for wfRequestNav.
     */
    public class WfRequestNavDeferred {
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Wrapper under accountTypeNav, the link that sits next to the accountType string.
     */
    public class AccountTypeNav {
        @SerializedName("__deferred")
        @Expose
        public AccountTypeNavDeferred deferred;

        public AccountTypeNavDeferred getDeferred() {
            return deferred;
        }

        public void setDeferred(AccountTypeNavDeferred deferred) {
            this.deferred = deferred;
        }
    }

    /**
     * Last deferred type: the same single uri field, read from the accountTypeNav "__deferred"
     * object.
     */
    public class AccountTypeNavDeferred {
        @SerializedName("uri")
        @Expose
        public String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }


}
