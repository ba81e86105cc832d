/*
 * Holds three display strings and a boxed day count, all null until set, with only the default
 * constructor.
 */
package com.torvirel.meconnect.pojo;

public class RecyclerThreeTextPojo {
    /**
     * Boxed Double, so it can be null; unboxing it into a double while unset throws
     * NullPointerException.
     */
    public Double dNoOfDays;
    public String sFirstText,sSecondText,sThirdText;

    public Double getdNoOfDays() {
        return dNoOfDays;
    }

    public String getsFirstText() {
        return sFirstText;
    }

    public String getsSecondText() {
        return sSecondText;
    }

    public String getsThirdText() {
        return sThirdText;
    }

    public void setdNoOfDays(Double dNoOfDays) {
        this.dNoOfDays = dNoOfDays;
    }

    public void setsFirstText(String sFirstText) {
        this.sFirstText = sFirstText;
    }

    public void setsSecondText(String sSecondText) {
        this.sSecondText = sSecondText;
    }

    public void setsThirdText(String sThirdText) {
        this.sThirdText = sThirdText;
    }
}
