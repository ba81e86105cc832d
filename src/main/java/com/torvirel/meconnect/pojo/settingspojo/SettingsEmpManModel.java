/*
 * Holds one settings row as three strings: sDescription, sNotificationFor and sEnableDisable. It
 * can be built empty and filled through setters, or filled in one step through the three-argument
 * constructor. toString prints all three values.
 */
package com.torvirel.meconnect.pojo.settingspojo;

public class SettingsEmpManModel {
    public String sDescription;
    public String sNotificationFor;
    public String sEnableDisable;

    /**
     * Leaves every field null, for code that creates the object first and fills it through
     * setters.
     */
    public SettingsEmpManModel(){

    }

    /**
     * The arguments run description, notification-for, enable-disable. All three are String, so
     * swapping two of them still compiles and goes unnoticed.
     */
    public SettingsEmpManModel(String sDescription, String sNotificationFor, String sEnableDisable) {
        this.sDescription = sDescription;
        this.sNotificationFor = sNotificationFor;
        this.sEnableDisable = sEnableDisable;
    }

    public String getsDescription() {
        return sDescription;
    }

    public String getsEnableDisable() {
        return sEnableDisable;
    }

    public String getsNotificationFor() {
        return sNotificationFor;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public void setsEnableDisable(String sEnableDisable) {
        this.sEnableDisable = sEnableDisable;
    }

    public void setsNotificationFor(String sNotificationFor) {
        this.sNotificationFor = sNotificationFor;
    }

    /**
     * Wraps each value in single quotes, so a null field prints as 'null' and an empty one prints
     * as ''.
     */
    @Override
    public String toString() {
        return "SettingsEmpManModel{" +
                "sDescription='" + sDescription + '\'' +
                ", sNotificationFor='" + sNotificationFor + '\'' +
                ", sEnableDisable='" + sEnableDisable + '\'' +
                '}';
    }
}
