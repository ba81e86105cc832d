package com.torvirel.meconnect.REWARDS.model;

/**
 * One person that the CC lookup found: name, token number and the address that goes into the CC list.
 */
public class CCMails {
    public String firstName, lastName, token, ccMailsList;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCcMailsList() {
        return ccMailsList;
    }

    public void setCcMailsList(String ccMailsList) {
        this.ccMailsList = ccMailsList;
    }
}
