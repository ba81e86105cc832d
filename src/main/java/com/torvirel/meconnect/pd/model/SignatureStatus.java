/*
 * Holds one remarks entry as eight public Strings with getters and setters that read and assign
 * them directly; nothing validates or converts any value, and with no declared constructor every
 * field starts null.
 */
package com.torvirel.meconnect.pd.model;

/**
 * It does not implement Serializable, so Java object serialization of an instance fails with
 * NotSerializableException.
 */
public class SignatureStatus {
    /**
     * id is a String, so two ids match only through equals; the class itself defines no equals or
     * hashCode, so two instances with identical fields are still unequal.
     */
    public String id;
    public String remarksComments;
    public String remarksDate;
    public String remarksRefno;
    public String remarksRequestorId;
    public String remarksRequestorName;
    public String remarksRole;
    public String remarksStatus;

    public String getId() {
        return id;
    }

    public String getRemarksComments() {
        return remarksComments;
    }

    public String getRemarksDate() {
        return remarksDate;
    }

    public String getRemarksRefno() {
        return remarksRefno;
    }

    public String getRemarksRequestorId() {
        return remarksRequestorId;
    }

    public String getRemarksRequestorName() {
        return remarksRequestorName;
    }

    public String getRemarksRole() {
        return remarksRole;
    }

    public String getRemarksStatus() {
        return remarksStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemarksComments(String remarksComments) {
        this.remarksComments = remarksComments;
    }

    public void setRemarksDate(String remarksDate) {
        this.remarksDate = remarksDate;
    }

    public void setRemarksRefno(String remarksRefno) {
        this.remarksRefno = remarksRefno;
    }

    public void setRemarksRequestorId(String remarksRequestorId) {
        this.remarksRequestorId = remarksRequestorId;
    }

    public void setRemarksRequestorName(String remarksRequestorName) {
        this.remarksRequestorName = remarksRequestorName;
    }

    public void setRemarksRole(String remarksRole) {
        this.remarksRole = remarksRole;
    }

    public void setRemarksStatus(String remarksStatus) {
        this.remarksStatus = remarksStatus;
    }
}
