/*
 * Models one employee's time in/out requests as a parent record holding a list of child entries,
 * each with its own selection flag. Selecting the parent pushes the same flag onto every child
 * currently in the list, while selecting a child leaves the parent's flag as it was.
 */
package com.torvirel.meconnect.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeInOutPOJO implements Serializable{
    public String empName = "";
    public String emp_pernr = "";
    public boolean selected = false;
    /**
     * Starts as an empty list, so setSelected works on a new instance; passing null to
     * setChildList makes the next setSelected throw NullPointerException.
     */
    public ArrayList<TimeInOutChildPOJO> childList = new ArrayList<>();

    public ArrayList<TimeInOutChildPOJO> getChildList() {
        return childList;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmp_pernr() {
        return emp_pernr;
    }

    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setChildList(ArrayList<TimeInOutChildPOJO> childList) {
        this.childList = childList;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmp_pernr(String emp_pernr) {
        this.emp_pernr = emp_pernr;
    }
    // Selecting the employee also selects every child entry
    public void setSelected(boolean selected)
    {
        this.selected = selected;
        // Walks the list by index at call time, so children added afterwards keep their own flag
        // until setSelected runs again.
        for(int i=0;i<childList.size();i++)
            childList.get(i).setSelected(selected);
    }
    /**
     * Non-static inner class: each child is created through an outer instance, as in parent.new
     * TimeInOutChildPOJO(...), and serializing a child also writes that enclosing parent.
     */
    public class TimeInOutChildPOJO implements Serializable
    {
        public String reason = "";
        public String revised_tag = "";
        public String time = "";
        public String date = "";
        public String request_id = "";
        public boolean selected = false;

        /**
         * Arguments arrive as request id, reason, time, date, revised tag, a different order from
         * the field declarations, and selected always starts false.
         */
        public TimeInOutChildPOJO(String request_id, String reason, String time, String date, String revised_tag) {
            this.date = date;
            this.time = time;
            this.reason = reason;
            this.request_id = request_id;
            this.revised_tag = revised_tag;
            this.selected=false;
        }

        public String getDate() {
            return date;
        }

        public String getReason() {
            return reason;
        }

        public String getRequest_id() {
            return request_id;
        }

        public String getRevised_tag() {
            return revised_tag;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelected()
        {
            return selected;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public void setRevised_tag(String revised_tag) {
            this.revised_tag = revised_tag;
        }

        public void setSelected(boolean selected)
        {
            this.selected = selected;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
