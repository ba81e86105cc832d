/*
 * Holds one day's sign-in and sign-out record: user id, date, both times, the coordinates at each
 * event and a status flag, all as Strings. Every field starts as an empty string, so an object
 * from the no-argument constructor returns "" rather than null from each getter. The nine-argument
 * constructor assigns its parameters by position, and the accessors only read or assign fields.
 */
package com.torvirel.meconnect.pojo.timeinout;

public class TimeInOutPojo {
    /**
     * Despite the KEY_ prefix, these are mutable per-instance values rather than constants, and
     * each object carries its own copy.
     */
    public String KEY_USER_ID = "";
    public String KEY_DATE = "";
    public String KEY_SIGN_IN_TIME = "";
    public String KEY_SIGN_OUT_TIME = "";
    /**
     * Latitude and longitude are stored as text, so a caller must parse them before any numeric
     * use.
     */
    public String KEY_SIGN_IN_LATITUDE = "";
    public String KEY_SIGN_IN_LONGITUDE = "";
    public String KEY_SIGN_OUT_LATITUDE = "";
    public String KEY_SIGN_OUT_LONGITUDE = "";
    public String KEY_STATUS_FLAG = "";

    /**
     * Keeps the empty-string defaults for all nine fields.
     */
    public TimeInOutPojo() {

    }

    /**
     * Arguments map to fields in declaration order. A null argument replaces the empty-string
     * default with null, so the matching getter can then return null.
     */
    public TimeInOutPojo(String KEY_USER_ID, String KEY_DATE, String KEY_SIGN_IN_TIME, String KEY_SIGN_OUT_TIME, String KEY_SIGN_IN_LATITUDE, String KEY_SIGN_IN_LONGITUDE, String KEY_SIGN_OUT_LATITUDE, String KEY_SIGN_OUT_LONGITUDE, String KEY_STATUS_FLAG) {


        this.KEY_USER_ID = KEY_USER_ID;
        this.KEY_DATE = KEY_DATE;
        this.KEY_SIGN_IN_TIME = KEY_SIGN_IN_TIME;
        this.KEY_SIGN_OUT_TIME = KEY_SIGN_OUT_TIME;
        this.KEY_SIGN_IN_LATITUDE = KEY_SIGN_IN_LATITUDE;
        this.KEY_SIGN_IN_LONGITUDE = KEY_SIGN_IN_LONGITUDE;
        this.KEY_SIGN_OUT_LATITUDE = KEY_SIGN_OUT_LATITUDE;
        this.KEY_SIGN_OUT_LONGITUDE = KEY_SIGN_OUT_LONGITUDE;
        this.KEY_STATUS_FLAG = KEY_STATUS_FLAG;
    }

    public String getKEY_DATE() {
        return KEY_DATE;
    }

    public String getKEY_SIGN_IN_LATITUDE() {
        return KEY_SIGN_IN_LATITUDE;
    }

    public String getKEY_SIGN_IN_LONGITUDE() {
        return KEY_SIGN_IN_LONGITUDE;
    }

    public String getKEY_SIGN_IN_TIME() {
        return KEY_SIGN_IN_TIME;
    }

    public String getKEY_SIGN_OUT_LATITUDE() {
        return KEY_SIGN_OUT_LATITUDE;
    }

    public String getKEY_SIGN_OUT_LONGITUDE() {
        return KEY_SIGN_OUT_LONGITUDE;
    }

    public String getKEY_SIGN_OUT_TIME() {
        return KEY_SIGN_OUT_TIME;
    }

    public String getKEY_STATUS_FLAG() {
        return KEY_STATUS_FLAG;
    }

    public String getKEY_USER_ID() {
        return KEY_USER_ID;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }

    public void setKEY_SIGN_IN_LATITUDE(String KEY_SIGN_IN_LATITUDE) {
        this.KEY_SIGN_IN_LATITUDE = KEY_SIGN_IN_LATITUDE;
    }

    public void setKEY_SIGN_IN_LONGITUDE(String KEY_SIGN_IN_LONGITUDE) {
        this.KEY_SIGN_IN_LONGITUDE = KEY_SIGN_IN_LONGITUDE;
    }

    public void setKEY_SIGN_IN_TIME(String KEY_SIGN_IN_TIME) {
        this.KEY_SIGN_IN_TIME = KEY_SIGN_IN_TIME;
    }

    public void setKEY_SIGN_OUT_LATITUDE(String KEY_SIGN_OUT_LATITUDE) {
        this.KEY_SIGN_OUT_LATITUDE = KEY_SIGN_OUT_LATITUDE;
    }

    public void setKEY_SIGN_OUT_LONGITUDE(String KEY_SIGN_OUT_LONGITUDE) {
        this.KEY_SIGN_OUT_LONGITUDE = KEY_SIGN_OUT_LONGITUDE;
    }

    public void setKEY_SIGN_OUT_TIME(String KEY_SIGN_OUT_TIME) {
        this.KEY_SIGN_OUT_TIME = KEY_SIGN_OUT_TIME;
    }

    public void setKEY_STATUS_FLAG(String KEY_STATUS_FLAG) {
        this.KEY_STATUS_FLAG = KEY_STATUS_FLAG;
    }

    public void setKEY_USER_ID(String KEY_USER_ID) {
        this.KEY_USER_ID = KEY_USER_ID;
    }

}
