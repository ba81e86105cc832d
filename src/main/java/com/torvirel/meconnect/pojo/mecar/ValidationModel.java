package com.torvirel.meconnect.pojo.mecar;

/**
 * The status that the claim validation service gives a transaction; "E" means a claim may not be
 * intimated now.
 */
public class ValidationModel {

    public String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
