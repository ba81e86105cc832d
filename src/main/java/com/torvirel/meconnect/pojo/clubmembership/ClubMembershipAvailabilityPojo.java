/*
 * Holds one club's availability as six strings: city, code, membership, name, status and
 * vacancies. Each has a getter and setter that only read or assign it. Vacancies is text, so
 * callers must parse any count themselves, and an empty or non-numeric value is not caught here.
 */
package com.torvirel.meconnect.pojo.clubmembership;

public class ClubMembershipAvailabilityPojo {

    /**
     * Fields are public and start null, so code can bypass the accessors.
     */
    public String ClubCity;
    public String ClubCode;
    public String ClubMembership;
    public String ClubName;
    public String ClubStatus;
    public String ClubVacancies;

    public String getClubCity() {
        return ClubCity;
    }

    public String getClubCode() {
        return ClubCode;
    }

    public String getClubMembership() {
        return ClubMembership;
    }

    public String getClubName() {
        return ClubName;
    }

    public String getClubStatus() {
        return ClubStatus;
    }

    public String getClubVacancies() {
        return ClubVacancies;
    }

    public void setClubCity(String ClubCity) {
        this.ClubCity = ClubCity;
    }

    public void setClubCode(String ClubCode) {
        this.ClubCode = ClubCode;
    }

    public void setClubMembership(String ClubMembership) {
        this.ClubMembership = ClubMembership;
    }

    public void setClubName(String ClubName) {
        this.ClubName = ClubName;
    }

    public void setClubStatus(String ClubStatus) {
        this.ClubStatus = ClubStatus;
    }

    public void setClubVacancies(String ClubVacancies) {
        this.ClubVacancies = ClubVacancies;
    }

}
