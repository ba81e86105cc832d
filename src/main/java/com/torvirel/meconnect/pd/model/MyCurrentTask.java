/*
 * Holds one current task row as nine public Strings, built either empty or all at once through the
 * positional constructor, with getters and setters over the same fields; it is Serializable, and
 * as every field is a String nothing extra is needed to serialize it.
 */
package com.torvirel.meconnect.pd.model;

import java.io.Serializable;

public class MyCurrentTask implements Serializable {
    public String project_type;
    public String received_date;
    public String processname;
    /**
     * prno and pr_refno are separate fields; nothing here fills one from the other.
     */
    public String prno;
    public String state;
    public String pr_refno;
    public String pr_description;
    public String taskid;
    public String parentid;

    /**
     * Leaves all nine fields null, for callers that fill them in afterwards.
     */
    public MyCurrentTask(){

    }

    /**
     * Arguments follow the field declaration order: new MyCurrentTask(a,b,c,d,e,f,g,h,i) sets
     * project_type a, received_date b and so on through parentid i; with nine Strings in a row,
     * swapped arguments still compile.
     */
    public MyCurrentTask(String project_type, String received_date, String processname,String prno,String state,String pr_refno,String pr_description,String taskid,String parentid ) {
        this.project_type = project_type;
        this.received_date = received_date;
        this.processname=processname;
        this.prno=prno;
        this.state=state;
        this.pr_refno=pr_refno;
        this.pr_description=pr_description;
        this.taskid=taskid;
        this.parentid=parentid;

    }

    public String  getParentid() {
        return parentid;
    }

    public String getPr_description() {
        return pr_description;
    }

    public String getPr_refno() {
        return pr_refno;
    }

    public String getPrno() {
        return prno;
    }

    public String getProcessname() {
        return processname;
    }

    public String getProject_type() {
        return project_type;
    }

    public String getReceived_date() {
        return received_date;
    }

    public String getState() {
        return state;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPr_description(String pr_description) {
        this.pr_description = pr_description;
    }

    public void setPr_refno(String pr_refno) {
        this.pr_refno = pr_refno;
    }

    public void setPrno(String prno) {
        this.prno = prno;
    }

    public void setProcessname(String processname) {
        this.processname = processname;
    }

    public void setProject_type(String project_type) {
        this.project_type = project_type;
    }

    public void setReceived_date(String received_date) {
        this.received_date = received_date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
