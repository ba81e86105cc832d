/*
 * Models a claim awaiting approval as a parent header with a list of child line items. Each child
 * can in turn hold a list of exception entries. Both nested classes are non-static inner classes,
 * so each child or exception object carries a hidden reference to the ClaimApprovalParentPOJO that
 * created it. All three classes implement Serializable, so a parent can be written out with its
 * children and their exceptions in one pass.
 */
package com.torvirel.meconnect.pojo.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serializable works here because every field is a String, ArrayList or HashMap, and those are all
 * serializable.
 */
public class ClaimApprovalParentPOJO implements Serializable{

    /**
     * Each header field starts as an empty string, so its getter returns "" rather than null until
     * a setter or direct assignment replaces it.
     */
    public String name="",subdate="",curr="",totalamt="",id="",personalno="";
    /**
     * Starts as an empty list, so callers can add children without a null check.
     */
    public ArrayList<ClaimApprovalChildPOJO> childList=new ArrayList<ClaimApprovalChildPOJO>();

    public ArrayList<ClaimApprovalChildPOJO> getChildList() {
        return childList;
    }

    public String getCurr() {
        return curr;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPersonalno() {
        return personalno;
    }

    public String getSubdate() {
        return subdate;
    }

    public String getTotalamt() {
        return totalamt;
    }

    /**
     * Stores the caller's list reference itself. Later changes the caller makes to that list show
     * up through getChildList.
     */
    public void setChildList(ArrayList<ClaimApprovalChildPOJO> childList) {
        this.childList = childList;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalno(String personalno) {
        this.personalno = personalno;
    }

    public void setSubdate(String subdate) {
        this.subdate = subdate;
    }

    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }


    /**
     * A non-static inner class, so it can only be created from a parent, as in parent.new
     * ClaimApprovalChildPOJO(). Serializing a child also serializes the enclosing parent through
     * that hidden reference.
     */
    public class ClaimApprovalChildPOJO implements Serializable{
        /**
         * The first eight fields, reqid through locval, default to "". The rest, belnr through
         * show_trends, default to null, so their getters can return null.
         */
        public String reqid="",frmdate="",actualamt="",exptype="",workitem="",narrval="",recpdate="",locval="",belnr,PersonalNumber,show_attach,expenseCode,show_trends;
        /**
         * Starts as an empty HashMap of string pairs. setMap replaces it with the caller's own map
         * instance.
         */
        public HashMap<String,String> map=new HashMap<String,String>();
        /**
         * Every new child starts with flag set to true until setFlag changes it.
         */
        public boolean flag=true;

        public String getActualamt() {
            return actualamt;
        }

        public String getBelnr() {
            return belnr;
        }

        /**
         * Returns the list declared at the bottom of the class. That field is initialized when the
         * object is built, so this getter never returns null unless setExceptionPojoList is given
         * null.
         */
        public ArrayList<ExceptionPojo> getExceptionPojoList() {
            return exceptionPojoList;
        }

        public String getExpenseCode() {
            return expenseCode;
        }

        public String getExptype() {
            return exptype;
        }

        public String getFrmdate() {
            return frmdate;
        }

        public String getLocval() {
            return locval;
        }

        public HashMap<String, String> getMap() {
            return map;
        }

        public String getNarrval() {
            return narrval;
        }

        public String getPersonalNumber() {
            return PersonalNumber;
        }

        public String getRecpdate() {
            return recpdate;
        }

        public String getReqid() {
            return reqid;
        }

        public String getShow_attach() {
            return show_attach;
        }

        public String getShow_trends() {
            return show_trends;
        }

        public String getWorkitem() {
            return workitem;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setActualamt(String actualamt) {
            this.actualamt = actualamt;
        }

        public void setBelnr(String belnr) {
            this.belnr = belnr;
        }

        public void setExceptionPojoList(ArrayList<ExceptionPojo> exceptionPojoList) {
            this.exceptionPojoList = exceptionPojoList;
        }

        public void setExpenseCode(String expenseCode) {
            this.expenseCode = expenseCode;
        }

        public void setExptype(String exptype) {
            this.exptype = exptype;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setFrmdate(String frmdate) {
            this.frmdate = frmdate;
        }

        public void setLocval(String locval) {
            this.locval = locval;
        }

        public void setMap(HashMap<String, String> map) {
            this.map = map;
        }

        public void setNarrval(String narrval) {
            this.narrval = narrval;
        }

        /**
         * The parameter name differs from the field PersonalNumber only in case, so the assignment
         * needs no "this." to reach the field.
         */
        public void setPersonalNumber(String personalNumber) {
            PersonalNumber = personalNumber;
        }

        public void setRecpdate(String recpdate) {
            this.recpdate = recpdate;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        public void setShow_attach(String show_attach) {
            this.show_attach = show_attach;
        }

        public void setShow_trends(String show_trends) {
            this.show_trends = show_trends;
        }

        public void setWorkitem(String workitem) {
            this.workitem = workitem;
        }

        /**
         * Declared after the methods but still initialized, as an empty list, before any
         * constructor code runs.
         */
        public ArrayList<ExceptionPojo> exceptionPojoList=new ArrayList<ExceptionPojo>();
    }

    /**
     * Also a non-static inner class of the parent, so each instance needs an enclosing parent. All
     * five String fields default to null.
     */
    public class ExceptionPojo implements Serializable{
        public String getReqId() {
            return reqId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public String reqId;
        public String seqNo;
        public String exceptionValue;
        public String personalNumber;
        public String id;

        public String getExceptionValue() {
            return exceptionValue;
        }

        public String getId() {
            return id;
        }

        public String getPersonalNumber() {
            return personalNumber;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setExceptionValue(String exceptionValue) {
            this.exceptionValue = exceptionValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPersonalNumber(String personalNumber) {
            this.personalNumber = personalNumber;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }



    }
}
