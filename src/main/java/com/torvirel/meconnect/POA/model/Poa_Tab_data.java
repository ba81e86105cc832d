/*
 * Holds the detail response for one request, split into four lists: approvers, attachments, powers
 * and status history. Gson fills each list from the JSON key named in its annotation and turns
 * each array element into an instance of the matching inner class. Each inner class is a flat
 * group of String fields with getters and setters. The lists are not linked to each other by index
 * or by key, so each list can be read on its own. Any list is null when its key is missing from
 * the response.
 */
package com.torvirel.meconnect.POA.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Poa_Tab_data {

    @SerializedName("ApproverDetails")
    @Expose
    public List<ApproverDetail> approverDetails = null;
    /**
     * Null rather than empty when the response has no "Attachment" key, so callers must check for
     * null before reading its size.
     */
    @SerializedName("Attachment")
    @Expose
    public List<Attachment> attachment = null;
    @SerializedName("PowerDetails")
    @Expose
    public List<PowerDetail> powerDetails = null;
    /**
     * The element type is spelled Requeststatus, while the field and JSON key use RequestStatus.
     */
    @SerializedName("RequestStatus")
    @Expose
    public List<Requeststatus> requestStatus = null;

    public List<ApproverDetail> getApproverDetails() {
        return approverDetails;
    }

    public void setApproverDetails(List<ApproverDetail> approverDetails) {
        this.approverDetails = approverDetails;
    }

    public List<Attachment> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<Attachment> attachment) {
        this.attachment = attachment;
    }

    public List<PowerDetail> getPowerDetails() {
        return powerDetails;
    }

    public void setPowerDetails(List<PowerDetail> powerDetails) {
        this.powerDetails = powerDetails;
    }

    public List<Requeststatus> getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(List<Requeststatus> requestStatus) {
        this.requestStatus = requestStatus;
    }

    /**
     * Every inner class here is non-static, so creating one by hand needs an enclosing
     * Poa_Tab_data instance.
     */
    public class ApproverDetail {

        @SerializedName("ApproverName")
        @Expose
        public String approverName;
        /**
         * Held as a String, so leading zeros or other non-digit characters in the token are kept
         * as sent.
         */
        @SerializedName("TokenNo")
        @Expose
        public String tokenNo;

        public String getApproverName() {
            return approverName;
        }

        public void setApproverName(String approverName) {
            this.approverName = approverName;
        }

        public String getTokenNo() {
            return tokenNo;
        }

        public void setTokenNo(String tokenNo) {
            this.tokenNo = tokenNo;
        }

    }

    public class Attachment {

        @SerializedName("FileName")
        @Expose
        public String fileName;
        /**
         * The path is stored exactly as the server sent it. No code here resolves it or checks
         * that it exists.
         */
        @SerializedName("FilePath")
        @Expose
        public String filePath;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

    }

    public class PowerDetail {

        @SerializedName("Entity")
        @Expose
        public String entity;
        @SerializedName("Function")
        @Expose
        public String function;
        /**
         * Like powerNo below, this is kept as text and is never converted to a number.
         */
        @SerializedName("POADocNumber")
        @Expose
        public String pOADocNumber;
        @SerializedName("Power")
        @Expose
        public String power;
        @SerializedName("PowerNo")
        @Expose
        public String powerNo;
        @SerializedName("PowerType")
        @Expose
        public String powerType;

        public String getEntity() {
            return entity;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getPOADocNumber() {
            return pOADocNumber;
        }

        public void setPOADocNumber(String pOADocNumber) {
            this.pOADocNumber = pOADocNumber;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getPowerNo() {
            return powerNo;
        }

        public void setPowerNo(String powerNo) {
            this.powerNo = powerNo;
        }

        public String getPowerType() {
            return powerType;
        }

        public void setPowerType(String powerType) {
            this.powerType = powerType;
        }

    }

    public class Requeststatus {

        @SerializedName("ActionBy")
        @Expose
        public String actionBy;
        /**
         * Kept as raw text, so ordering entries by this value compares strings rather than dates.
         */
        @SerializedName("ActionDate")
        @Expose
        public String actionDate;
        @SerializedName("Status")
        @Expose
        public String status;

        public String getActionBy() {
            return actionBy;
        }

        public void setActionBy(String actionBy) {
            this.actionBy = actionBy;
        }

        public String getActionDate() {
            return actionDate;
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
