/*
 * Holds one upcoming milestone notice as plain strings: year, date, description, department, a
 * flag, a day count and an amount. The fields are public and are also reachable through getters
 * and setters with no validation.
 */
package com.torvirel.meconnect.milestones.model;

public class UpcomingNotificationModel {

    public String mileStoneYear,mileStoneDate,description,department,zflag,zDays,amount;

    public String getAmount() {
        return amount;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getMileStoneDate() {
        return mileStoneDate;
    }

    public String getMileStoneYear() {
        return mileStoneYear;
    }

    public String getZflag() {
        return zflag;
    }

    /**
     * The accessor keeps the field's lowercase z after "get", so code that looks it up by name
     * must use getzDays and setzDays exactly.
     */
    public String getzDays() {
        return zDays;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMileStoneDate(String mileStoneDate) {
        this.mileStoneDate = mileStoneDate;
    }

    public void setMileStoneYear(String mileStoneYear) {
        this.mileStoneYear = mileStoneYear;
    }

    public void setZflag(String zflag) {
        this.zflag = zflag;
    }

    public void setzDays(String zDays) {
        this.zDays = zDays;
    }
}
