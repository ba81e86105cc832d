/*
 * Carries one clarification task record as 23 public String fields with matching getters and
 * setters, and is Serializable so it can be written through Java object serialization; since every
 * field is a String, the whole object serializes without extra work. Accessors only read or
 * assign, so a field written directly and one written through its setter behave the same, and
 * nothing checks format, presence or consistency between fields. No constructor is declared, so
 * the implicit one leaves every field null.
 */
package com.torvirel.meconnect.pd.model;

import java.io.Serializable;

/**
 * Several field names also appear in MyCurrentTask and SeekClarificationDetail, but no code here
 * converts between these classes, so a change to one class is not carried to the others.
 */
public class MyClarificationTask implements Serializable {
    public String state;
    public String instanceId;
    public String sourceInstanceId;
    public String taskid;
    public String type;
    /**
     * refno, subRefno and pr_refno are three separate fields; none is derived from another, so
     * each must be set on its own.
     */
    public String subRefno;
    public String refno;
    public String prDescription;
    /**
     * requestedDate and receivedDate are text, so ordering them compares characters rather than
     * times unless the stored format sorts that way.
     */
    public String requestedDate;
    public String advisor;
    public String advisorStatus;
    public String parentid;
    /**
     * The getter and setter keep this exact spelling, so bean-based mappers see the property as
     * "clarificatinType"; renaming the field alone leaves the accessor names as they are.
     */
    public String clarificatinType;
    /**
     * The underscore carries into getPr_refno and setPr_refno, so the bean property name is
     * "pr_refno", not a camel-case form.
     */
    public String pr_refno;
    public String receivedDate;
    public String requestorDetails;
    public String requestorQuery;
    public String processname;
    public String projectType;
    /**
     * The four empdsSeek fields are independent Strings with their own accessors; setting one
     * leaves the others null.
     */
    public String empdsSeekRemarks;
    public String empdsSeekRefno;
    public String empdsSeekToMe;
    public String empdsSeekTaskName;

    public String getAdvisor() {
        return advisor;
    }

    public String getAdvisorStatus() {
        return advisorStatus;
    }

    public String getClarificatinType() {
        return clarificatinType;
    }

    public String getEmpdsSeekRefno() {
        return empdsSeekRefno;
    }

    public String getEmpdsSeekRemarks() {
        return empdsSeekRemarks;
    }

    public String getEmpdsSeekTaskName() {
        return empdsSeekTaskName;
    }

    public String getEmpdsSeekToMe() {
        return empdsSeekToMe;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getParentid() {
        return parentid;
    }

    public String getPrDescription() {
        return prDescription;
    }

    public String getPr_refno() {
        return pr_refno;
    }

    public String getProcessname() {
        return processname;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public String getRefno() {
        return refno;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public String getRequestorDetails() {
        return requestorDetails;
    }

    public String getRequestorQuery() {
        return requestorQuery;
    }

    public String getSourceInstanceId() {
        return sourceInstanceId;
    }

    public String getState() {
        return state;
    }

    public String getSubRefno() {
        return subRefno;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getType() {
        return type;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setAdvisorStatus(String advisorStatus) {
        this.advisorStatus = advisorStatus;
    }

    public void setClarificatinType(String clarificatinType) {
        this.clarificatinType = clarificatinType;
    }

    public void setEmpdsSeekRefno(String empdsSeekRefno) {
        this.empdsSeekRefno = empdsSeekRefno;
    }

    public void setEmpdsSeekRemarks(String empdsSeekRemarks) {
        this.empdsSeekRemarks = empdsSeekRemarks;
    }

    public void setEmpdsSeekTaskName(String empdsSeekTaskName) {
        this.empdsSeekTaskName = empdsSeekTaskName;
    }

    public void setEmpdsSeekToMe(String empdsSeekToMe) {
        this.empdsSeekToMe = empdsSeekToMe;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPrDescription(String prDescription) {
        this.prDescription = prDescription;
    }

    public void setPr_refno(String pr_refno) {
        this.pr_refno = pr_refno;
    }

    public void setProcessname(String processname) {
        this.processname = processname;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public void setRequestorDetails(String requestorDetails) {
        this.requestorDetails = requestorDetails;
    }

    public void setRequestorQuery(String requestorQuery) {
        this.requestorQuery = requestorQuery;
    }

    public void setSourceInstanceId(String sourceInstanceId) {
        this.sourceInstanceId = sourceInstanceId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubRefno(String subRefno) {
        this.subRefno = subRefno;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
