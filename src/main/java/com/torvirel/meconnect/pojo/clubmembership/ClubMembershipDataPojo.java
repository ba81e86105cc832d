/*
 * Holds one row keyed by CLUB_CODE, where FIELD_NAME names an attribute and FIELD_VALUE holds its
 * text. A club with several attributes therefore spans several instances. All fields start null.
 */
package com.torvirel.meconnect.pojo.clubmembership;

public class ClubMembershipDataPojo {

    public String CLUB_CODE;
    public String FIELD_NAME;
    public String FIELD_VALUE;

    public String getCLUB_CODE() {
        return CLUB_CODE;
    }

    public String getFIELD_NAME() {
        return FIELD_NAME;
    }

    public String getFIELD_VALUE() {
        return FIELD_VALUE;
    }

    public void setCLUB_CODE(String CLUB_CODE) {
        this.CLUB_CODE = CLUB_CODE;
    }

    public void setFIELD_NAME(String FIELD_NAME) {
        this.FIELD_NAME = FIELD_NAME;
    }

    public void setFIELD_VALUE(String FIELD_VALUE) {
        this.FIELD_VALUE = FIELD_VALUE;
    }

}
