/*
 * Carries a notification's title, text and deletion id as three public strings with matching
 * accessors. Nothing is checked, so each field is null until it is set.
 */
package com.torvirel.meconnect.pojo.pendingnotification;

public class PendingNotificationModel {
    public String sTitle;
    /**
     * Stored as a string, so an id that looks numeric keeps its exact text form, including any
     * leading zeros.
     */
    public String sDeletionId;
    public String sNotification;

    public String getsDeletionId() {
        return sDeletionId;
    }

    public String getsNotification() {
        return sNotification;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsDeletionId(String sDeletionId) {
        this.sDeletionId = sDeletionId;
    }

    public void setsNotification(String sNotification) {
        this.sNotification = sNotification;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }
}
