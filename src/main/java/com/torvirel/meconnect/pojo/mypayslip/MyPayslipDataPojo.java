/*
 * Holds one payslip row as eight plain strings, each with a getter and setter. No field is parsed,
 * checked or given a default, so amounts and dates stay in the text form the caller set, and every
 * field starts as null.
 */
package com.torvirel.meconnect.pojo.mypayslip;

public class MyPayslipDataPojo {
    /**
     * The accessors keep this field's odd casing (getsEQUENCENUMBER and setsEQUENCENUMBER), so
     * callers must match that exact spelling.
     */
    public String sEQUENCENUMBER;
    public String payDate;
    public String payrollType;
    public String position;
    /**
     * grossPay and amount are separate strings with no link in code, so setting one never updates
     * the other.
     */
    public String grossPay;
    public String amount;
    public String currency;
    public String personnelAssignment;

    public String getsEQUENCENUMBER() {
        return sEQUENCENUMBER;
    }

    public void setsEQUENCENUMBER(String sEQUENCENUMBER) {
        this.sEQUENCENUMBER = sEQUENCENUMBER;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayrollType() {
        return payrollType;
    }

    public void setPayrollType(String payrollType) {
        this.payrollType = payrollType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGrossPay() {
        return grossPay;
    }

    public void setGrossPay(String grossPay) {
        this.grossPay = grossPay;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPersonnelAssignment() {
        return personnelAssignment;
    }

    public void setPersonnelAssignment(String personnelAssignment) {
        this.personnelAssignment = personnelAssignment;
    }

}
