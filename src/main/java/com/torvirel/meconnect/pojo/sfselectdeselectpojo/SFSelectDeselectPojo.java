/*
 * Holds the state of one selectable item: a subject id string and two separate boolean flags,
 * isChecked and dummyCheck, which both start false. Code can read and write them through the plain
 * getters and setters or directly as public fields.
 */
package com.torvirel.meconnect.pojo.sfselectdeselectpojo;

public class SFSelectDeselectPojo {

    public boolean isChecked;
    public String sSubjectId;
    public boolean dummyCheck;

    public String getsSubjectId() {
        return sSubjectId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDummyCheck() {
        return dummyCheck;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDummyCheck(boolean dummyCheck) {
        this.dummyCheck = dummyCheck;
    }

    public void setsSubjectId(String sSubjectId) {
        this.sSubjectId = sSubjectId;
    }



}
