/*
 * Bundles a membership check result as four strings: membership, not_a_mem_msg, cities and
 * blocked. Its getters and setters only read or assign them.
 */
package com.torvirel.meconnect.pojo.clubmembership;

public class ClubMembershipValidationPojo {
    public String membership;
    public String not_a_mem_msg;
    public String cities;
    public String blocked;

    /**
     * Leaves all four fields null; callers must set each one before reading it.
     */
    public ClubMembershipValidationPojo() {
        super();
    }

    /**
     * All parameters are String, so passing them out of order (for instance cities before
     * not_a_mem_msg) compiles and silently misfiles values.
     */
    public ClubMembershipValidationPojo(String membership, String not_a_mem_msg, String cities, String blocked) {
        this.membership = membership;
        this.not_a_mem_msg = not_a_mem_msg;
        this.cities = cities;
        this.blocked = blocked;
    }

    public String getBlocked() {
        return blocked;
    }

    public String getCities() {
        return cities;
    }

    public String getMembership() {
        return membership;
    }

    public String getNot_a_mem_msg() {
        return not_a_mem_msg;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setNot_a_mem_msg(String not_a_mem_msg) {
        this.not_a_mem_msg = not_a_mem_msg;
    }

}
