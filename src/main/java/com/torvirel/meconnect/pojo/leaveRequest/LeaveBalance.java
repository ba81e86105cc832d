/*
 * Gson mapping for a JSON response of time-account balances: the root key "d" fills D, whose
 * "results" array becomes a list of Result records, each with a Metadata object read from
 * "__metadata". Fields are bound to JSON keys by @SerializedName, and any key absent from the JSON
 * leaves its field null.
 */
package com.torvirel.meconnect.pojo.leaveRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveBalance {

    /**
     * Only top-level key read; getD returns null if the response has no "d".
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
     * One balance record; the JSON keys match the field names here except "__metadata".
     */
    public class Result {

        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;
        @SerializedName("timeAccountType")
        @Expose
        public String timeAccountType;
        @SerializedName("timeUnit")
        @Expose
        public String timeUnit;
        /**
         * balance and timeUnit are kept as strings, so any numeric use needs parsing by the
         * caller.
         */
        @SerializedName("balance")
        @Expose
        public String balance;
        /**
         * Boxed Boolean: null when the key is absent, so unboxing it directly throws
         * NullPointerException.
         */
        @SerializedName("accountClosed")
        @Expose
        public Boolean accountClosed;
        @SerializedName("userId")
        @Expose
        public String userId;
        @SerializedName("timeAccount")
        @Expose
        public String timeAccount;

        public Metadata getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public String getTimeAccountType() {
            return timeAccountType;
        }

        public void setTimeAccountType(String timeAccountType) {
            this.timeAccountType = timeAccountType;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public Boolean getAccountClosed() {
            return accountClosed;
        }

        public void setAccountClosed(Boolean accountClosed) {
            this.accountClosed = accountClosed;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTimeAccount() {
            return timeAccount;
        }

        public void setTimeAccount(String timeAccount) {
            this.timeAccount = timeAccount;
        }

    }

    /**
     * Holds the two keys of the "__metadata" object; a separate type from the same-named class in
     * LeaveRequestMeCentralPojo.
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
    }
