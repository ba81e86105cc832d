/*
 * Wraps one city string; toString returns that field unchanged, so an unset instance yields null.
 */
package com.torvirel.meconnect.pojo.clubmembership;

public class ClubCitiesPojo {
    public String Cities;

    public String getCities() {
        return Cities;
    }

    public void setCities(String Cities) {
        this.Cities = Cities;
    }

    @Override
    public String toString() {
        return Cities;
    }
}
