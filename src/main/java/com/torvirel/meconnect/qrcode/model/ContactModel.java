/*
 * Mutable holder for eleven string fields, each with a getter and a setter. There are no name
 * annotations, so any reflective JSON mapping uses the field names as keys, and renaming a field
 * changes the key that saved contacts are read back under.
 */
package com.torvirel.meconnect.qrcode.model;

/**
 * The user's contact card, saved as JSON under "contact" after login and shared as a QR code.
 */
public class ContactModel {

    public String name;
    public String title;
    public String company;
    public String personalArea;
    public String email;
    public String phoneno;
    /**
     * The spelling is part of the key under which the value is saved, so changing it would leave
     * earlier saved cards without this value.
     */
    public String emergancymobnumber;
    /**
     * Free text; no set of allowed values is checked here.
     */
    public String gender;
    public String website;
    public String address;
    /**
     * Kept apart from address, so a card can carry both a home and an office address.
     */
    public String officeaddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPersonalArea() {
        return personalArea;
    }

    public void setPersonalArea(String personalArea) {
        this.personalArea = personalArea;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getEmergancymobnumber() {
        return emergancymobnumber;
    }

    public void setEmergancymobnumber(String emergancymobnumber) {
        this.emergancymobnumber = emergancymobnumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOfficeaddress() {
        return officeaddress;
    }

    public void setOfficeaddress(String officeaddress) {
        this.officeaddress = officeaddress;
    }
}
