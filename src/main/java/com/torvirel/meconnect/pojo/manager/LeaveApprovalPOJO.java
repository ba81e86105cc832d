/*
 * Carries one leave request for approval as a set of Strings, filled through a single
 * fourteen-argument constructor. The class implements Serializable and has only String fields, so
 * an instance can be serialized whole. No field is computed from another.
 */
package com.torvirel.meconnect.pojo.manager;

import java.io.Serializable;

public class LeaveApprovalPOJO  implements Serializable{
    /**
     * The "" initializers are all overwritten by the constructor, which is the only one the class
     * has. A field is null only if null is passed in.
     */
    public String name="",empID="",leave_days="",leave_hours="",requestID="",leavedesc="",str_date="",end_date="",note="",change_date="",currentBal="",info_type="",version="",leave_type="";

    /**
     * The parameter order does not follow the field order. For example, new
     * LeaveApprovalPOJO("Ann","R7","E2",...) stores "R7" in requestID and "E2" in empID. Notes,
     * changeDate and currBal land in note, change_date and currentBal, which are assigned in a
     * different order than they are passed.
     */
    public LeaveApprovalPOJO(String name, String id, String empID, String leave_days, String leave_hours, String str_date,
                             String end_date, String leavedesc, String infoType, String leave_type, String notes, String changeDate, String currBal,String version){
        this.name=name;
        this.requestID=id;
        this.empID=empID;
        this.leave_days=leave_days;
        this.leave_hours=leave_hours;
        this.str_date=str_date;
        this.end_date=end_date;
        this.leavedesc=leavedesc;
        this.info_type=infoType;
        this.leave_type=leave_type;
        this.note=notes;
        // The balance is stored as text with no parsing.
        this.currentBal=currBal;
        this.change_date=changeDate;
        this.version=version;
    }
    
    

    public String getChange_date() {
        return change_date;
    }

    public String getCurrentBal() {
        return currentBal;
    }



    public String getEmpID() {
        return empID;
    }

    public String getEnd_date() {
        return end_date;
    }
    
     public String getInfo_type()
    {
        return info_type;
    }

    public String getLeave_days() {
        return leave_days;
    }

    public String getLeave_hours() {
        return leave_hours;
    }

    public String getLeave_type()
    {
        return leave_type;
    }
    public String getLeavedesc() {
        return leavedesc;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getStr_date() {
        return str_date;
    }

    public String getVersion() {
        return version;
    }

    public void setChange_date(String change_date) {
        this.change_date = change_date;
    }

    public void setCurrentBal(String currentBal) {
        this.currentBal = currentBal;
    }



    public void setEmpID(String empID) {
        this.empID = empID;
    }

    public void setEnd_date(String end_date)
    {
        this.end_date = end_date;
    }
    
    /**
     * The parameter is named info but is stored in info_type.
     */
    public void setInfo_type(String info)
            
    {
        this.info_type=info;
    }

            
    public void setLeave_days(String leave_days)
    {
        this.leave_days = leave_days;
    }

    public void setLeave_hours(String leave_hours) {
        this.leave_hours = leave_hours;
    }

    
    /**
     * The parameter type is stored in leave_type. The class keeps leave_type separate from
     * leavedesc and does not derive one from the other.
     */
    public void setLeave_type (String type)
    {
        this.leave_type=type;
    }
    
    public void setLeavedesc(String leavedesc) {
        this.leavedesc = leavedesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setStr_date(String str_date)
    {
        this.str_date = str_date;
    }

    public void setVersion(String version) {
        this.version = version;
    }






}
