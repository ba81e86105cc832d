/*
 * Holds one team member's milestone row as plain strings: token number, name, years, remaining
 * days, date and comments. The fields are public and are also reachable through getters and
 * setters that do no checks.
 */
package com.torvirel.meconnect.milestones.model;

public class MyTeamModel {
    /**
     * Years and remaining days are kept as text, so callers must parse them before comparing or
     * sorting. A field that was never set reads as null.
     */
    public String tokenNo,employeeName,years,remainingDays,mileStoneDate,comments;

    public String getComments() {
        return comments;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getMileStoneDate() {
        return mileStoneDate;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public String getYears() {
        return years;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setMileStoneDate(String mileStoneDate) {
        this.mileStoneDate = mileStoneDate;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
