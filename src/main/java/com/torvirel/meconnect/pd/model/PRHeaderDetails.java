/*
 * Holds the header of one record as 24 public fields, 22 Strings and 2 Integers, with getters and
 * setters that only read and assign; it is Serializable, and String and Integer both serialize, so
 * the whole object can be written as is. Values arrive and leave unconverted: nothing parses the
 * value or date fields or checks that the budget figures agree with each other. No constructor is
 * declared, so every field starts null.
 */
package com.torvirel.meconnect.pd.model;

import java.io.Serializable;

public class PRHeaderDetails implements Serializable {
    public String amendmentRemarks;
    /**
     * budgetBalance, cumRelReqAmt, cumTentReqAmt, estimatedValue, totalBudget and totalValue are
     * text, so comparing or adding them needs parsing by the caller; as Strings, "100" sorts
     * before "99".
     */
    public String budgetBalance;
    /**
     * budget_code and general_remarks keep their underscores in the accessor names, so their bean
     * property names are "budget_code" and "general_remarks".
     */
    public String budget_code;
    public String cumRelReqAmt;
    public String cumTentReqAmt;
    /**
     * dated and initiationDate are plain text; ordering or date arithmetic on them depends on the
     * caller parsing an agreed format.
     */
    public String dated;
    public String department;
    public String description;
    public String estimatedValue;
    public String general_remarks;
    public String initiationDate;
    public String initiatorName;
    public String instanceId;
    public String justificationNote;
    public String location;
    public String plant;
    public String prApp;
    public String prdAmendmentVersion;
    /**
     * Boxed Integer, so it can be null; unboxing an unset value, as in int n =
     * getReferenceNumber(), throws NullPointerException.
     */
    public Integer referenceNumber;
    public String requestor;
    public String requisitionNo;
    /**
     * Also a boxed Integer that starts null; comparing two statuses with == compares Integer
     * objects, and only values cached by Integer.valueOf, -128 to 127 by default, reliably match
     * that way, so equals is the value comparison.
     */
    public Integer status;
    public String totalBudget;
    public String totalValue;

    public String getAmendmentRemarks() {
        return amendmentRemarks;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public String getBudget_code() {
        return budget_code;
    }

    public String getCumRelReqAmt() {
        return cumRelReqAmt;
    }

    public String getCumTentReqAmt() {
        return cumTentReqAmt;
    }

    public String getDated() {
        return dated;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getEstimatedValue() {
        return estimatedValue;
    }

    public String getGeneral_remarks() {
        return general_remarks;
    }

    public String getInitiationDate() {
        return initiationDate;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getJustificationNote() {
        return justificationNote;
    }

    public String getLocation() {
        return location;
    }

    public String getPlant() {
        return plant;
    }

    public String getPrApp() {
        return prApp;
    }

    public String getPrdAmendmentVersion() {
        return prdAmendmentVersion;
    }

    public Integer getReferenceNumber() {
        return referenceNumber;
    }

    public String getRequestor() {
        return requestor;
    }

    public String getRequisitionNo() {
        return requisitionNo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setAmendmentRemarks(String amendmentRemarks) {
        this.amendmentRemarks = amendmentRemarks;
    }

    public void setBudgetBalance(String budgetBalance) {
        this.budgetBalance = budgetBalance;
    }

    public void setBudget_code(String budget_code) {
        this.budget_code = budget_code;
    }

    public void setCumRelReqAmt(String cumRelReqAmt) {
        this.cumRelReqAmt = cumRelReqAmt;
    }

    public void setCumTentReqAmt(String cumTentReqAmt) {
        this.cumTentReqAmt = cumTentReqAmt;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstimatedValue(String estimatedValue) {
        this.estimatedValue = estimatedValue;
    }

    public void setGeneral_remarks(String general_remarks) {
        this.general_remarks = general_remarks;
    }

    public void setInitiationDate(String initiationDate) {
        this.initiationDate = initiationDate;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setJustificationNote(String justificationNote) {
        this.justificationNote = justificationNote;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public void setPrApp(String prApp) {
        this.prApp = prApp;
    }

    public void setPrdAmendmentVersion(String prdAmendmentVersion) {
        this.prdAmendmentVersion = prdAmendmentVersion;
    }

    /**
     * Accepts null, which clears the number; no range check is applied.
     */
    public void setReferenceNumber(Integer referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setRequestor(String requestor) {
        this.requestor = requestor;
    }

    public void setRequisitionNo(String requisitionNo) {
        this.requisitionNo = requisitionNo;
    }

    /**
     * Accepts any Integer, null included; no set of allowed codes is enforced here.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
