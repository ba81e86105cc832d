/*
 * Holds one line of a travel expense claim awaiting approval: employee and trip keys, trip title
 * and description, claimed and eligible amounts as text, a line number and a selection flag.
 * Instances are built with all seven text values at once and read through plain getters. Every
 * field also has a public setter and is itself public, so callers can change any value afterwards,
 * not only the flag.
 */
package com.torvirel.meconnect.pojo.manager;

import java.io.Serializable;

public class TravelExpenseApprovalChildPOJO implements Serializable{
    public String emp_pernr = "";
    public String trip_id = "";
    public String trip_title = "";
    public String trip_desc = "";
    /**
     * Both amounts are kept as plain text; nothing here parses, compares or formats them, so
     * numeric checks fall to the code that reads them.
     */
    public String claimed_amount = "";
    public String eligible_amount = "";
    public String lineNum = "";
    /**
     * The only field without a constructor argument; it changes only through setSelected or direct
     * assignment to the public field.
     */
    public boolean selected = false;

    /**
     * Stores each argument exactly as given, so a null argument replaces the empty-string default
     * with null; the selection flag starts false.
     */
    public TravelExpenseApprovalChildPOJO(String emp_pernr, String trip_id, String trip_title, String trip_desc,
                                          String claimed_amount, String eligible_amount, String lineNum) {
        this.emp_pernr = emp_pernr;
        this.trip_id = trip_id;
        this.trip_title = trip_title;
        this.trip_desc = trip_desc;
        this.claimed_amount = claimed_amount;
        this.eligible_amount = eligible_amount;
        this.lineNum = lineNum;
        this.selected = false;
    }

    public String getClaimed_amount() {
        return claimed_amount;
    }

    public String getEligible_amount() {
        return eligible_amount;
    }

    public String getEmp_pernr() {
        return emp_pernr;
    }

    public String getLineNum() {
        return lineNum;
    }

    public String getTrip_desc() {
        return trip_desc;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public String getTrip_title() {
        return trip_title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClaimed_amount(String claimed_amount) {
        this.claimed_amount = claimed_amount;
    }

    public void setEligible_amount(String eligible_amount) {
        this.eligible_amount = eligible_amount;
    }

    public void setEmp_pernr(String emp_pernr) {
        this.emp_pernr = emp_pernr;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTrip_desc(String trip_desc) {
        this.trip_desc = trip_desc;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrip_title(String trip_title) {
        this.trip_title = trip_title;
    }
}
