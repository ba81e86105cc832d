/*
 * Carries one colleague's leave record as six strings, all set together by the constructor and
 * then read or replaced one at a time through the getters and setters.
 */
package com.torvirel.meconnect.pojo;

public class ColleagueleavePOJO {

    /**
     * Each field starts as an empty string, but the constructor overwrites all six with its
     * arguments, so a null argument leaves that field null.
     */
    public String name = "";
    public String permanentNo = "";
    public String leaveType = "";
    public String begDate = "";
    public String endDate = "";
    /**
     * Stored as given and never built from begDate and endDate, so changing either date through
     * its setter leaves this text unchanged.
     */
    public String fromToDate = "";

    public ColleagueleavePOJO(String name, String permanentNo, String leaveType, String begDate, String endDate, String fromToDate) {
        this.name = name;
        this.permanentNo = permanentNo;
        this.leaveType = leaveType;
        this.begDate = begDate;
        this.endDate = endDate;
        this.fromToDate = fromToDate;
    }

    public String getBegDate() {
        return begDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFromToDate() {
        return fromToDate;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getName() {
        return name;
    }

    public String getPermanentNo() {
        return permanentNo;
    }

    public void setBegDate(String begDate) {
        this.begDate = begDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFromToDate(String fromToDate) {
        this.fromToDate = fromToDate;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermanentNo(String permanentNo) {
        this.permanentNo = permanentNo;
    }
}
