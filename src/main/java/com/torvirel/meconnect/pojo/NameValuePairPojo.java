package com.torvirel.meconnect.pojo;

/**
 * A name and its value, such as a policy and its document or a contact and a number.
 */
public class NameValuePairPojo {

    public String name;
    public String value;

    public NameValuePairPojo() {
    }

    public NameValuePairPojo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
