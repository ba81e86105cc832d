/*
 * Holds one employee's flexi-time entry, with name, employee number, date and a start and end
 * time, plus a selection flag. The selection flag is the only field the constructor does not take
 * from its arguments.
 */
package com.torvirel.meconnect.pojo.manager;

public class FlexiTimePOJO {
    
    /**
     * The "" initializers are overwritten by the constructor, so these fields are null only when
     * null is passed in.
     */
    public String emp_name="",emp_pernr="",start_date="",start_time="",end_time="";
    /**
     * Defaults to unselected. setSelected flips it, for example when an entry in a list is ticked.
     */
    public boolean selected=false;
    
    /**
     * The arguments map in order to name, employee number, date, start time and end time. The
     * fourth parameter, strt_time, is stored in start_time.
     */
    public FlexiTimePOJO(String emp_name,String emp_pernr,String start_date,String strt_time,String end_time){
        
        this.emp_name=emp_name;
        this.emp_pernr=emp_pernr;
        this.start_date=start_date;
        this.start_time=strt_time;
        this.end_time=end_time;
        // Each new entry begins unselected, whatever state another instance holds.
        selected=false;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_pernr() {
        return emp_pernr;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEmp_pernr(String emp_pernr) {
        this.emp_pernr = emp_pernr;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    
    

}
