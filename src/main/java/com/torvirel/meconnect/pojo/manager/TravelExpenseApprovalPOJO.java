/*
 * Holds one travel expense entry awaiting approval: employee name and number, trip, claimed
 * amount, date and a wi_id value, plus a selection flag. All values come in through the single
 * constructor and are exposed through plain getters and setters; the fields are also public, so
 * they can be read or changed directly.
 */
package com.torvirel.meconnect.pojo.manager;

import java.io.Serializable;

public class TravelExpenseApprovalPOJO implements Serializable{
    public String empName = "";
    public String emp_pernr = "";
    public String wi_id = "";
    public String claimed_amount = "";
    public String trip_id = "";
    public String date = "";
    public boolean selected = false;

    /**
     * Parameter order differs from field order: trip_id comes before claimed_amount and wi_id is
     * last, so swapping two string arguments still compiles but stores values in the wrong fields.
     * Arguments are stored as given, including null, and selected starts false.
     */
    public TravelExpenseApprovalPOJO(String empName, String emp_pernr, String trip_id, String claimed_amount, String date, String wi_id) {
        this.wi_id = wi_id;
        this.claimed_amount = claimed_amount;
        this.trip_id = trip_id;
        this.date = date;
        this.emp_pernr = emp_pernr;
        this.empName = empName;
        this.selected = false;
    }

    public String getClaimed_amount() {
        return claimed_amount;
    }

    public String getDate() {
        return date;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmp_pernr() {
        return emp_pernr;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public String getWi_id() {
        return wi_id;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setClaimed_amount(String claimed_amount) {
        this.claimed_amount = claimed_amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmp_pernr(String emp_pernr) {
        this.emp_pernr = emp_pernr;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setWi_id(String wi_id) {
        this.wi_id = wi_id;
    }
}
