/*
 * Carries one status record as five strings (rid, flag, wid, pid, comment), all defaulting to "",
 * so an unfilled instance never returns null.
 */
package com.torvirel.meconnect.pojo.emergencyhospital;

public class TravelStatusDetailsPojo {
    public String rid = "";
    public String flag = "";
    public String wid = "";
    public String pid = "";
    public String comment = "";

    public TravelStatusDetailsPojo() {
    }

    /**
     * Arguments are all String, so the order rid, flag, wid, pid, comment must be kept; a swap
     * still compiles.
     */
    public TravelStatusDetailsPojo(String rid, String flag, String wid, String pid, String comment) {
        this.rid = rid;
        this.flag = flag;
        this.wid = wid;
        this.pid = pid;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Accessor names differ from field names: getPersonalNo reads pid, getRequestId reads rid and
     * getWorkItemId reads wid.
     */
    public String getPersonalNo() {
        return pid;
    }

    public String getRequestId() {
        return rid;
    }

    public String getWorkItemId() {
        return wid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPersonalNo(String pid) {
        this.pid = pid;
    }

    public void setRequestId(String rid) {
        this.rid = rid;
    }

    public void setWorkItemId(String wid) {
        this.wid = wid;
    }
}
