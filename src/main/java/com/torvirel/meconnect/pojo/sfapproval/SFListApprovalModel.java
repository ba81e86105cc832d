/*
 * Pairs sSubjectFullName with sSubjectId as two public strings with accessors. Neither field has
 * Gson annotations, so nothing here maps them from JSON keys.
 */
package com.torvirel.meconnect.pojo.sfapproval;

public class SFListApprovalModel {
    public String sSubjectFullName;

    public String getsSubjectFullName() {
        return sSubjectFullName;
    }

    public String getsSubjectId() {
        return sSubjectId;
    }

    public void setsSubjectFullName(String sSubjectFullName) {
        this.sSubjectFullName = sSubjectFullName;
    }

    public void setsSubjectId(String sSubjectId) {
        this.sSubjectId = sSubjectId;
    }

    /**
     * Declared after the accessors, which has no effect in Java. Like sSubjectFullName, it starts
     * as null.
     */
    public String sSubjectId;
}
