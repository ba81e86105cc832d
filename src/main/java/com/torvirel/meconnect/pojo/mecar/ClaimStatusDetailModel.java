/*
 * Holds the details of one vehicle insurance claim: claim and vehicle numbers, submit date,
 * declared value, survey and surveyor details, repair status, settlement type and payment
 * reference, and a set of deduction, liability and amount values. Every value is a String with a
 * getter and setter that only reads or writes the field. Nothing here computes one value from
 * another, so derived figures are whatever the caller stored. No constructor is declared, so
 * objects come from the default one and are filled in afterwards.
 */
package com.torvirel.meconnect.pojo.mecar;

public class ClaimStatusDetailModel {

    /**
     * These fields have no initializers, so each starts as null, unlike the empty-string defaults
     * in the travel classes; readers must handle null for any value never set.
     */
    public String claimNumber;
    public String vehicleNumber;
    public String submitDate;
    public String insuredDeclaredValue;
    public String vehicleSurveyDetail;
    public String ChequeOrNEFTNumber;
    public String claimSettlementType;
    public String surveyorContact;
    public String surveyorName;
    public String repairWorkStatus;
    public String depreciation;

    /**
     * Most values from here down are amounts, deductions or liabilities, still kept as text with
     * no numeric parsing, rounding or checks.
     */
    public String compulsoryExcess;
    public String consumables;
    public String others;
    public String salvageValue;
    public String excess;
    public String ChequeOrNEFTAmount;
    public String ChequeOrNEFTDate;
    public String insuranceClaimAmount;
    public String insuranceLiability;
    public String customerLiability;
    /**
     * Stored as given; it is not summed from the liabilities or deductions above.
     */
    public String totalReceivable;
    public String billAmount;

    /**
     * The getter and setter pairs below do no conversion or validation.
     */
    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getChequeOrNEFTAmount() {
        return ChequeOrNEFTAmount;
    }

    /**
     * The assignment has no this. prefix and still reaches the field only because Java names are
     * case-sensitive: the parameter starts lowercase, the field uppercase. Renaming the parameter
     * to match the field exactly would turn this into a self-assignment that leaves the field
     * unchanged.
     */
    public void setChequeOrNEFTAmount(String chequeOrNEFTAmount) {
        ChequeOrNEFTAmount = chequeOrNEFTAmount;
    }

    public String getChequeOrNEFTDate() {
        return ChequeOrNEFTDate;
    }

    /**
     * Same case-only distinction between parameter and field as in setChequeOrNEFTAmount.
     */
    public void setChequeOrNEFTDate(String chequeOrNEFTDate) {
        ChequeOrNEFTDate = chequeOrNEFTDate;
    }

    public String getChequeOrNEFTNumber() {
        return ChequeOrNEFTNumber;
    }

    /**
     * Relies on the same case difference; keep parameter and field names distinct.
     */
    public void setChequeOrNEFTNumber(String chequeOrNEFTNumber) {
        ChequeOrNEFTNumber = chequeOrNEFTNumber;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getClaimSettlementType() {
        return claimSettlementType;
    }

    public void setClaimSettlementType(String claimSettlementType) {
        this.claimSettlementType = claimSettlementType;
    }

    public String getCompulsoryExcess() {
        return compulsoryExcess;
    }

    public void setCompulsoryExcess(String compulsoryExcess) {
        this.compulsoryExcess = compulsoryExcess;
    }

    public String getConsumables() {
        return consumables;
    }

    public void setConsumables(String consumables) {
        this.consumables = consumables;
    }

    public String getCustomerLiability() {
        return customerLiability;
    }

    public void setCustomerLiability(String customerLiability) {
        this.customerLiability = customerLiability;
    }

    public String getDepreciation() {
        return depreciation;
    }

    public void setDepreciation(String depreciation) {
        this.depreciation = depreciation;
    }

    public String getExcess() {
        return excess;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public String getInsuranceClaimAmount() {
        return insuranceClaimAmount;
    }

    public void setInsuranceClaimAmount(String insuranceClaimAmount) {
        this.insuranceClaimAmount = insuranceClaimAmount;
    }

    public String getInsuranceLiability() {
        return insuranceLiability;
    }

    public void setInsuranceLiability(String insuranceLiability) {
        this.insuranceLiability = insuranceLiability;
    }

    public String getInsuredDeclaredValue() {
        return insuredDeclaredValue;
    }

    public void setInsuredDeclaredValue(String insuredDeclaredValue) {
        this.insuredDeclaredValue = insuredDeclaredValue;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getRepairWorkStatus() {
        return repairWorkStatus;
    }

    public void setRepairWorkStatus(String repairWorkStatus) {
        this.repairWorkStatus = repairWorkStatus;
    }

    public String getSalvageValue() {
        return salvageValue;
    }

    public void setSalvageValue(String salvageValue) {
        this.salvageValue = salvageValue;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getSurveyorContact() {
        return surveyorContact;
    }

    public void setSurveyorContact(String surveyorContact) {
        this.surveyorContact = surveyorContact;
    }

    public String getSurveyorName() {
        return surveyorName;
    }

    public void setSurveyorName(String surveyorName) {
        this.surveyorName = surveyorName;
    }

    public String getTotalReceivable() {
        return totalReceivable;
    }

    public void setTotalReceivable(String totalReceivable) {
        this.totalReceivable = totalReceivable;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleSurveyDetail() {
        return vehicleSurveyDetail;
    }

    public void setVehicleSurveyDetail(String vehicleSurveyDetail) {
        this.vehicleSurveyDetail = vehicleSurveyDetail;
    }
}
