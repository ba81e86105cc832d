/*
 * Carries the server's reply to a declaration save or status lookup, as MWCApi declares both calls
 * to return it. Besides status, color and message, it holds the form's fields as a string map.
 * Fields missing from the reply stay null.
 */
package com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class FormResponseClass implements Serializable {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Gson fills this from a JSON object whose values must be strings or convertible to them. A
     * missing "formData" key leaves the map null, not empty.
     */
    @SerializedName("formData")
    @Expose
    public HashMap<String, String> formData;


    public String getColor() {
        return color;
    }

    public HashMap<String, String> getFormData() {
        return formData;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFormData(HashMap<String, String> formData) {
        this.formData = formData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
