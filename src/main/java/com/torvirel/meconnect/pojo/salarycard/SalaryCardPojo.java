/*
 * Holds one salary card line as five strings with accessors. Each field starts as an empty string,
 * so an unset field reads as "" rather than null. A setter can still store null.
 */
package com.torvirel.meconnect.pojo.salarycard;

public class SalaryCardPojo {
    public String shortText = "";
    /**
     * Amounts stay text, and net is stored as given, never computed from grossAmo and dedAmo.
     */
    public String grossAmo = "";
    public String dedAmo = "";
    public String net = "";
    public String seqnum = "";

    public String getDedAmo() {
        return dedAmo;
    }

    public String getGrossAmo() {
        return grossAmo;
    }

    public String getNet() {
        return net;
    }

    public String getSeqnum() {
        return seqnum;
    }

    public String getShortText() {
        return shortText;
    }

    public void setDedAmo(String dedAmo) {
        this.dedAmo = dedAmo;
    }

    public void setGrossAmo(String grossAmo) {
        this.grossAmo = grossAmo;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setSeqnum(String seqnum) {
        this.seqnum = seqnum;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }
}
