/*
 * Mutable holder of three strings with a getter and a setter each; it has the same field names as
 * FlyerDetails.
 */
package com.torvirel.meconnect.pojo.whatsnew;

/**
 * A frequent-flyer card: its key, airline name and card number.
 */
public class Flyers {

    public String key1;
    public String fnam;
    /**
     * The card number is kept as text, so leading zeros are preserved.
     */
    public String fval;

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getFnam() {
        return fnam;
    }

    public void setFnam(String fnam) {
        this.fnam = fnam;
    }

    public String getFval() {
        return fval;
    }

    public void setFval(String fval) {
        this.fval = fval;
    }
}
